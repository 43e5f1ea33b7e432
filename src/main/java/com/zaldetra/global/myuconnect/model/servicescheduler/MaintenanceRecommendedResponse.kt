package com.zaldetra.global.myuconnect.model.servicescheduler

/** The maintenance plans that the backend recommends for the vehicle. */
data class MaintenanceRecommendedResponse(
    val maintenancePlans: List<MaintenancePlansResponse>? = null
)
