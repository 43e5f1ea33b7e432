package app.config.foundation.request

import com.obreno.mmx.foundation.tools.CommandStatus

/*
 * The request handlers of the vehicle information feature (app.feature.vin) reach a request's host,
 * parameters and answer under these names: the host component, the call's parameters, and the result
 * or error that answers the call.
 */

/** The component that runs this request (its host), while it lives. */
fun BaseRequest.viewRef() = viewHostRef

/** The parameters the call was made with. */
fun BaseRequest.requestParams(): Map<String, Any>? = parameters

/** Answers the call with [data]. */
fun BaseRequest.publishResult(data: Map<String, Any?>) {
    result = data
    status = CommandStatus.SUCCEEDED
}

/** Answers the call with the serialized [error]. */
fun BaseRequest.publishError(error: Map<String, Any>) {
    this.error = error
    status = CommandStatus.FAILED
}

/** Answers the call with success and no data. */
fun BaseRequest.markSuccess() = publishResult(emptyMap())
