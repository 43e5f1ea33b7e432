package app.config.vehiclemedia.results

import app.config.foundation.core.AuthError

/** What the vehicle answered: its value, or the error that stopped the call. */
sealed class VehicleResult<out T> {
    class VehicleSuccess<out T>(private val value: T) : VehicleResult<T>() {
        fun value(): T = value
    }

    class VehicleError(private val error: AuthError) : VehicleResult<Nothing>() {
        fun error(): AuthError = error
    }
}
