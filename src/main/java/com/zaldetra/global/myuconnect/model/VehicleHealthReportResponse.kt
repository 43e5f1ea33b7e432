package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** The backend's vehicle health report (VHR) of [vin]: when it was made and its groups of checked items. */
data class VehicleHealthReportResponse(
    val vin: String? = null,
    val healthReportCard: HealthReportCard? = null
) : Serializable {
    data class HealthReportCard(
        val timestamp: Long = 0L,
        val health: List<Health>? = null
    ) : Serializable
}
