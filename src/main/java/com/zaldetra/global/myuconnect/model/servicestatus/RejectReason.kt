package com.zaldetra.global.myuconnect.model.servicestatus

import app.util.TextHelper

/** Why the owner declines a recommended service; [rejectReason] is the reason as shown. */
enum class RejectReason(private val labelKey: String) {
    TOO_EXPENSIVE("SS_REJECT_TOO_EXPENSIVE"),
    NOT_NOW("SS_REJECT_NOT_NOW"),
    SECOND_OPINION("SS_REJECT_SECOND_OPINION"),
    OTHER("SS_REJECT_OTHER");

    val rejectReason: String get() = TextHelper.localize(labelKey)
}
