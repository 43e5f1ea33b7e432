package app.config.o2x.data.payload

import app.config.o2x.model.vehicle.Vehicle

/** The vehicle as a publication payload. */
object PayloadFactory {
    fun create(vehicle: Vehicle): Map<String, Any> = vehicle.toMap()
}
