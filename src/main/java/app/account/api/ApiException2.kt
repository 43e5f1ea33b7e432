/*
 * Exception that can carry an optional GigyaError, or be built like a plain exception from a
 * message and/or a cause.
 */
package app.account.api

import com.gigya.android.sdk.network.GigyaError

class ApiException2 : Exception {

    var error: GigyaError? = null

    @JvmOverloads
    constructor(error: GigyaError? = null) {
        this.error = error
    }

    constructor(msg: String) : super(msg)
    constructor(msg: String, cause: Throwable) : super(msg, cause)
    constructor(cause: Throwable) : super(cause)
}
