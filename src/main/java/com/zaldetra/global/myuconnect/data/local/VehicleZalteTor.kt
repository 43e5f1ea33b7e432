package com.zaldetra.global.myuconnect.data.local

/** The drive alerts (speed, curfew, geofence, valet) configured for one vehicle. */
data class VehicleZalteTor(
    val vin: String? = null,
    val zalteTor: ZalteTor? = null
)
