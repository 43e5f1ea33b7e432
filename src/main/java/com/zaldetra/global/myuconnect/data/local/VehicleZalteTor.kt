package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** The drive alerts (speed, curfew, geofence, valet) configured for one vehicle. */
data class VehicleZalteTor(
    val vin: String? = null,
    val zalteTor: ZalteTor? = null
) : Serializable
