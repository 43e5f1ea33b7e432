package com.zaldetra.global.myuconnect.model.event

import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.VehiclesServices

/** EventBus event: a PIN was obtained (or refused, with [error]) for a service of a vehicle. */
data class PinEvent(
    val vin: String?,
    val vehiclesServices: VehiclesServices?,
    val error: String?,
    val errorName: String?,
    val fromFingerprint: Boolean = false,
    val vehicleZalteTor: VehicleZalteTor? = null
)
