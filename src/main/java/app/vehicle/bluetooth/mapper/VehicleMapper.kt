package app.vehicle.bluetooth.mapper

import com.obreno.mmx.foundation.tools.Brand

/** The configuration's brand and environment as the vehicle connection names them. */
object VehicleMapper {
    fun toBrand(brand: Brand?): String? = brand?.name?.lowercase()

    /** The environment in lower case; null when none is configured. */
    fun toEnvironment(environment: String?): String? = environment?.lowercase()
}
