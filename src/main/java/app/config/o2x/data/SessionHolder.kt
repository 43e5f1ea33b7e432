package app.config.o2x.data

import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory2

/**
 * The errors of the dongle service. Each factory remembers the error it made, so a handler that
 * finds no session can report the last one (lastAuthError).
 */
object SessionHolder {
    @Volatile
    private var last: AuthError? = null

    private fun remember(error: AuthError) = error.also { last = it }

    fun lastAuthError(): AuthError = last ?: missingSessionError()

    fun missingSessionError() = remember(AuthError(2401, "No dongle service session"))
    fun noActiveSessionError() = remember(AuthError(2402, "No active dongle service session"))
    fun processingAuthError() = remember(AuthError(2403, "Dongle packet could not be processed"))
    fun scanAuthError() = remember(AuthError(2404, "No dongle found before the scan timeout"))
    fun connectionAuthError() = remember(AuthError(2405, "Connection with the dongle failed"))
    fun serviceAlreadyRunningError() = remember(AuthError(2406, "Service already running"))
    fun bluetoothUnavailableError() = remember(AuthError(2407, "Bluetooth unavailable"))
    fun bluetoothPermissionError() = remember(AuthError(2408, "Bluetooth permission missing"))
    fun locationPermissionError() = remember(AuthError(2409, "Location permission missing"))
    fun requiredParameterError(key: String) = remember(ErrorFactory2.missingParameter(key))
    fun invalidFormatError(key: String) = remember(AuthError(ErrorFactory2.INVALID_PARAMETER, "Invalid format for $key", mapOf("parameter" to key)))
}
