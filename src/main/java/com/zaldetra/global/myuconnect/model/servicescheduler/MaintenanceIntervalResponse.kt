package com.zaldetra.global.myuconnect.model.servicescheduler

/** One interval of a maintenance plan: due at [distance] or after [years], with the indexes of its services. */
data class MaintenanceIntervalResponse(
    val distance: String? = null,
    val years: String? = null,
    val services: List<String>? = null
)
