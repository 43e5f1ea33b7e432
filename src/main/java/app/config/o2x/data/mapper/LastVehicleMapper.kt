package app.config.o2x.data.mapper

import app.config.o2x.model.vehicle.Vehicle

/** The last vehicle saved, as a reply: {"vehicle": ...}, or an empty map when none was saved. */
object LastVehicleMapper {
    fun toMap(vehicle: Vehicle?): Map<String, Any> = vehicle?.let { mapOf("vehicle" to it.toMap()) } ?: emptyMap()
}
