package app.config.foundation.core

import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.foundation.result.FetchResult

/** Any failure as an AuthError (see ErrorSerializer.wrap). */
fun toAuthError(error: Any?): AuthError = ErrorSerializer.wrap(error)

/** The error as the app's domain sees it: an AuthError, whatever failed. */
fun Any?.toDomainAuthError(): AuthError = ErrorSerializer.wrap(this)

/** Logs the error and hands it on. */
fun <T> logged(error: T): T {
    Logger.error(error)
    return error
}

/** Logs the value after the prefix and hands it on. */
fun <T> T.withPrefix(prefix: String): T {
    Logger.debug("$prefix$this")
    return this
}

/** The value of a successful fetch; the error of a failed one is thrown as an AuthError. */
fun <T, E> FetchResult<T, E>.unwrap(): T = when (this) {
    is FetchResult.Success -> value
    is FetchResult.Failure -> throw ErrorSerializer.wrap(error)
}

/** A value that is not a fetch result is its own value. */
fun <T> T.unwrap(): T = this

/** What a reply carries for a result: the value of a success, the serialized error of a failure, else the result itself. */
fun extractResult(result: Any?): Any? = when (result) {
    is FetchResult.Success<*> -> result.value
    is FetchResult.Failure<*> -> ErrorSerializer.wrap(result.error).serialize()
    is AuthError -> result.serialize()
    else -> result
}

/** Clears the answer of an earlier run before a request runs again. */
fun BaseRequest.resetErrors() {
    error = null
}
