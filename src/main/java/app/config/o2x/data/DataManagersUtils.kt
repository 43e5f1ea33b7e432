package app.config.o2x.data

import android.content.Context
import app.config.foundation.json.JsonMapper
import app.config.o2x.model.vehicle.Vehicle

/**
 * What the dongle service keeps between runs, in its own preferences: the VIN it serves, the last
 * vehicle it read and the status of the last connection.
 */
class DataManagersUtils(context: Context) {
    private val preferences = context.getSharedPreferences("o2x", Context.MODE_PRIVATE)

    fun savedVin(): String? = preferences.getString(KEY_VIN, null)

    fun savedVehicle(): Vehicle? =
        preferences.getString(KEY_VEHICLE, null)?.let { JsonMapper.gson().fromJson(it, Vehicle::class.java) }

    /** Keeps the status data of a connection; its "vin" becomes the saved VIN. */
    fun store(data: Map<String, Any?>) {
        preferences.edit()
            .putString(KEY_STATUS, JsonMapper.gson().toJson(data))
            .apply { (data["vin"] as? String)?.let { putString(KEY_VIN, it) } }
            .apply()
    }

    /** Keeps the vehicle as the last one read. */
    fun sendVehicle(vehicle: Vehicle) {
        preferences.edit().putString(KEY_VEHICLE, JsonMapper.gson().toJson(vehicle)).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_VIN = "vin"
        const val KEY_VEHICLE = "vehicle"
        const val KEY_STATUS = "status"
    }
}
