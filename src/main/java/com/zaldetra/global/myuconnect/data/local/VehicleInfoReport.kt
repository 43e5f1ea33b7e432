package com.zaldetra.global.myuconnect.data.local

import com.google.gson.Gson
import com.zaldetra.global.myuconnect.model.VehicleInfoResponse

/**
 * The last status a vehicle reported ([timestamp] null: none yet): fuel, battery, oil, tyre
 * pressures and, for electrified vehicles, [phevInfo].
 */
data class VehicleInfoReport(
    val vin: String,
    val timestamp: Long? = null,
    val vehicleInfo: VehicleInfo? = null,
    val phevInfo: EvInfo? = null
) {
    data class VehicleInfo(
        val fuel: Fuel? = null,
        val batteryInfo: BatteryInfo? = null,
        val oilLevel: OilLevel? = null,
        val tyrePressure: ArrayList<TyrePressure?>? = null,
        val wheelCount: Int? = null,
        val tpmsVehicle: Boolean? = null
    ) {
        /** The vehicle has a tyre pressure monitoring system (unknown: it has when pressures come in). */
        fun isTPMSVehicle(): Boolean = tpmsVehicle ?: hasTirePressures()

        fun hasTirePressures(): Boolean = tyrePressure?.any { it != null } == true
    }

    companion object {
        private val gson = Gson()

        /** The report of [vin] from the backend's status answer. */
        fun from(vin: String, response: VehicleInfoResponse) = VehicleInfoReport(
            vin,
            response.timestamp,
            response.vehicleInfo?.let { gson.fromJson(it, VehicleInfo::class.java) },
            response.evInfo?.let { gson.fromJson(it, EvInfo::class.java) }
        )
    }
}
