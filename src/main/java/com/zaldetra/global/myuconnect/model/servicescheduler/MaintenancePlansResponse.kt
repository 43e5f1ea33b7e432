package com.zaldetra.global.myuconnect.model.servicescheduler

/** A maintenance plan of the vehicle (one per engine): its intervals, services and ancillary care. */
data class MaintenancePlansResponse(
    val title: String = "",
    val maintenance: Maintenance? = null,
    val ancillary: List<MaintenanceAncillaryResponse>? = null
) {
    data class Maintenance(
        val intervals: List<MaintenanceIntervalResponse>? = null,
        val services: List<MaintenanceServiceResponse>? = null
    )
}
