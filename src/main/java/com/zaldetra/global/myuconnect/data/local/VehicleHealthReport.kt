package com.zaldetra.global.myuconnect.data.local

import com.zaldetra.global.myuconnect.model.VehicleHealthReportResponse

/** The last health report of the vehicle [vin] as kept locally (no card: none was made). */
data class VehicleHealthReport(
    val vin: String,
    val healthReportCard: VehicleHealthReportResponse.HealthReportCard? = null
)
