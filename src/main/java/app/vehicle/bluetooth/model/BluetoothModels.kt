package app.vehicle.bluetooth.model

import com.obreno.mmx.foundation.tools.Brand

/**
 * What the vehicle connection answered. Failure carries the vehicle's answer (the request went
 * through), ErrorResult the error that stopped it, Empty a request with nothing to report.
 */
sealed class PrivacyResult<out T> {
    abstract val value: Any?

    fun value(): Any? = value

    /** The payload under the name the error paths read it by. */
    val error: Any? get() = value

    fun cause(): Any? = value

    data class ErrorResult<out T>(override val value: Any?) : PrivacyResult<T>()
    data class Failure<out T>(override val value: T) : PrivacyResult<T>()
    data class Empty<out T>(override val value: T) : PrivacyResult<T>()
}

/** Whose vehicles are connected: the brand and environment of the user's configuration. */
interface UserProvider {
    val brand: Brand?
    val environment: String?
}

/** The vehicle of a connection event. */
data class ConnectedVehicle(val vin: String)

/** The events of the vehicle connection. */
sealed class VehicleEvent {
    data class VehicleConnected(val vehicle: ConnectedVehicle) : VehicleEvent()
    data class VehicleDisconnected(val vin: String?) : VehicleEvent()
    data class VehicleError(val error: Any?) : VehicleEvent()
}
