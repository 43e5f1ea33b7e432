package app.config.foundation.core

/** Errors of the components' own state: not ready, no session, no profile, no permission. */
object ErrorCodes {
    @JvmStatic fun unknownError() = AuthError(2000, "Unknown error")
    @JvmStatic fun notInitialized() = AuthError(2001, "Component not initialized")
    @JvmStatic fun connectionUnavailable() = AuthError(2002, "Connection unavailable")
    @JvmStatic fun noSession() = AuthError(2003, "No session")
    @JvmStatic fun missingProfile() = AuthError(2004, "Missing profile")
    @JvmStatic fun vehicleProfileMissing() = AuthError(2004, "Missing vehicle profile")
    @JvmStatic fun permissionMissing() = AuthError(2005, "Permission missing")
    @JvmStatic fun bluetoothDisabled() = AuthError(2006, "Bluetooth disabled")
    @JvmStatic fun missingParameterError(key: String) = ErrorFactory2.missingParameter(key)
    @JvmStatic fun missingField(key: String) = AuthError(ErrorFactory2.MISSING_PARAMETER, "Missing field $key", mapOf("field" to key))
    @JvmStatic fun invalidField(key: String) = AuthError(ErrorFactory2.INVALID_PARAMETER, "Invalid field $key", mapOf("field" to key))
}
