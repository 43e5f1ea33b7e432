package com.zaldetra.global.myuconnect.data.local

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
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
        val odometer: String? = null,
        val distanceToService: ValueUnit? = null,
        val daysToService: Int? = null,
        val tripsInfo: TripsInfo? = null,
        /** The vehicle said whether it monitors tyre pressures (null: it didn't say). */
        @get:JvmName("tpmsFlag")
        val isTPMSVehicle: Boolean? = null
    ) {
        /** The vehicle monitors its tyre pressures (when it didn't say: it does when pressures come in). */
        fun isTPMSVehicle(): Boolean = isTPMSVehicle ?: hasTirePressures()

        fun hasTirePressures(): Boolean = tyrePressure?.any { it != null } == true
    }

    /** The last trips the vehicle reported, as it sent them. */
    data class TripsInfo(val trips: List<JsonObject>? = null)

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
