package app.config.foundation.core

/**
 * Turns errors into the map that goes back to the app in a reply: {"code", "message", "details"}.
 */
object ErrorSerializer {
    @JvmStatic
    fun serialize(error: AuthError): Map<String, Any> {
        val map = mutableMapOf<String, Any>("code" to error.code, "message" to error.message)
        error.details?.let { details -> map["details"] = details.filterValues { it != null } }
        return map
    }

    /** Any failure as an AuthError: an AuthError as it is, another throwable or value as an unknown error. */
    @JvmStatic
    fun wrap(error: Any?): AuthError = when (error) {
        is AuthError -> error
        is Throwable -> AuthError(2000, error.message ?: error.javaClass.simpleName)
        null -> ErrorCodes.unknownError()
        else -> AuthError(2000, error.toString())
    }

    /** Logs [value] (a result on its way) and hands it on. */
    @JvmStatic
    fun <T> inspect(value: T): T {
        app.config.foundation.core.logging.Logger.debug("result: $value")
        return value
    }

    /** Logs [message] under the name of [source]'s class. */
    @JvmStatic
    fun log(source: Any, message: String) = app.config.foundation.core.logging.Logger.debug("${source.javaClass.simpleName}: $message")
}

fun AuthError.serialize(): Map<String, Any> = ErrorSerializer.serialize(this)
