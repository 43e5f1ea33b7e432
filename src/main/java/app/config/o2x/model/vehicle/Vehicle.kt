package app.config.o2x.model.vehicle

import app.config.foundation.json.JsonMapper
import app.config.o2x.data.ServiceException
import com.google.gson.JsonParseException

/**
 * The vehicle as the dongle describes it. Each packet updates the values it carries; isModified
 * tells whether the last packet changed any.
 */
class Vehicle(val vin: String? = null) {
    var soc: Int? = null
    var range: Int? = null
    var plugged: Boolean? = null
    var charging: Boolean? = null

    @Transient
    var isModified: Boolean = false

    /** "charging", "plugged", "unplugged", or "unknown" before any packet. */
    fun status(): String = when {
        charging == true -> "charging"
        plugged == true -> "plugged"
        plugged == false -> "unplugged"
        else -> "unknown"
    }

    /** Plugged in, not charging and not full. */
    fun isCantCharge(): Boolean = plugged == true && charging == false && (soc ?: 0) < 100

    /** Reads the packet payload (a JSON object, as text or map) as the given data class and takes its values. */
    fun update(payload: Any?, type: Class<*>) {
        val json = payload as? String ?: JsonMapper.gson().toJson(payload)
        val values = try {
            JsonMapper.gson().fromJson(json, type)
        } catch (e: JsonParseException) {
            throw ServiceException("Invalid ${type.simpleName} payload", e)
        } ?: throw ServiceException("Empty ${type.simpleName} payload")
        val before = toMap()
        when (values) {
            is PeriodicData -> take(values.soc, values.range, values.plugged, values.charging)
            is EventData -> take(values.soc, values.range, values.plugged, values.charging)
            else -> throw ServiceException("Unknown packet data ${type.simpleName}")
        }
        isModified = toMap() != before
    }

    private fun take(soc: Int?, range: Int?, plugged: Boolean?, charging: Boolean?) {
        soc?.let { this.soc = it }
        range?.let { this.range = it }
        plugged?.let { this.plugged = it }
        charging?.let { this.charging = it }
    }

    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>("status" to status())
        vin?.let { map["vin"] = it }
        soc?.let { map["soc"] = it }
        range?.let { map["range"] = it }
        plugged?.let { map["plugged"] = it }
        charging?.let { map["charging"] = it }
        return map
    }

    override fun toString() = "Vehicle${toMap()}"
}
