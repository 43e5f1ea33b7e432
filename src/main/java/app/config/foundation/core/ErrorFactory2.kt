package app.config.foundation.core

/**
 * Errors of the request parameters: 2101 when a parameter is absent or blank, 2102 when it has a
 * value that can't be used.
 */
object ErrorFactory2 {
    const val MISSING_PARAMETER = 2101
    const val INVALID_PARAMETER = 2102

    @JvmStatic
    fun create(code: Int, message: String?) = AuthError(code, message.orEmpty())

    /** An error with the server's own code and message in its details. */
    @JvmStatic
    fun create(errorCode: Int, message: String?, details: app.common.error.ErrorDetails) =
        AuthError(errorCode, message.orEmpty(), mapOf("code" to details.code, "message" to details.message))

    @JvmStatic
    fun missingParameter(key: String) = AuthError(MISSING_PARAMETER, ErrorMessages.missing(key), mapOf("parameter" to key))

    @JvmStatic
    fun invalidParameter(key: String) = AuthError(INVALID_PARAMETER, ErrorMessages.invalidValue(key), mapOf("parameter" to key))

    @JvmStatic
    fun invalidParameterType(key: String) = AuthError(INVALID_PARAMETER, "Invalid type for parameter $key", mapOf("parameter" to key))
}

/** Texts of the parameter errors. */
object ErrorMessages {
    @JvmStatic
    fun missing(key: String) = "Missing parameter $key"

    @JvmStatic
    fun invalidValue(key: String) = "Invalid value for parameter $key"
}
