package com.zaldetra.global.myuconnect.model.servicestatus

/** What the status screen's timeline shows of a visit: its step, when it started and when it is expected to end. */
data class ServiceInfoProgressViewData(
    val status: ServiceStatusGlobal,
    val eventTimeStamp: String? = null,
    val completedDateTime: String? = null
)
