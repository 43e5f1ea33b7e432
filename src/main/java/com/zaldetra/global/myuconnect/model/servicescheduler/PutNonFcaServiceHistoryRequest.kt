package com.zaldetra.global.myuconnect.model.servicescheduler

/** Body that adds (or duplicates) a hand-entered service record; [checkedIds] joins the ticked categories' ids. */
data class PutNonFcaServiceHistoryRequest(
    val operation: String?,
    val remarks: String?,
    val reference: String?,
    val checkedIds: String?,
    val cost: String?,
    val provider: String?,
    val mileage: Number?,
    val dealer: String?
)
