package com.zaldetra.global.myuconnect.model

import com.google.gson.JsonObject

/**
 * The backend's answer to the vehicle status request (MyUrlFactory.vehicleInfoUrl): when the
 * vehicle last reported ([timestamp], epoch milliseconds), its status ([vehicleInfo]: fuel,
 * battery, oil, tyres) and, for electrified vehicles, [evInfo]. VehicleInfoReport.from reads it.
 */
data class VehicleInfoResponse(
    val vin: String? = null,
    val timestamp: Long? = null,
    val vehicleInfo: JsonObject? = null,
    val evInfo: JsonObject? = null
)
