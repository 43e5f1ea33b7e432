package com.zaldetra.global.myuconnect.model.servicestatus

/** The owner's answers to the estimate of a work order: the services approved, those declined and why. */
data class MpiReviewRequest(
    val workOrderId: String?,
    val approvedServices: List<String>,
    val rejectedServices: List<String>,
    val rejectReason: String?
)
