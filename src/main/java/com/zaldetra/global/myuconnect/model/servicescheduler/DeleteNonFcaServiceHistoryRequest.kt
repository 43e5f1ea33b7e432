package com.zaldetra.global.myuconnect.model.servicescheduler

/** Body that deletes a hand-entered service record, named by its remarks key. */
data class DeleteNonFcaServiceHistoryRequest(
    val remarks: String?
)
