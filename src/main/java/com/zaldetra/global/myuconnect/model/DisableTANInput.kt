package com.zaldetra.global.myuconnect.model

/** Request to suppress ([disable] true, for [suppressionDuration]) or restore theft alarm notifications. */
data class DisableTANInput(
    val disable: Boolean,
    val suppressionDuration: SuppressionTime?,
    val pin: String
)
