package app.config.foundation.core.logging

/** Log helpers on values, for code that logs in a chain. */
fun String.logDebug() = Logger.debug(this)

fun String.logError() = Logger.error(this)

fun logData(data: Any?, message: String) = Logger.debug("$message: $data")

fun logException(throwable: Throwable?, message: String) = Logger.exception(throwable, message)
