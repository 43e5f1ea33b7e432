/*
 * Declares the four dispatch entry points. Each takes an api name, its parameters and a result
 * callback, and returns a String that CommandDispatcher fills with the service's transaction id or
 * with failureCommand's result.
 */
package app.command

/**
 * Dispatches PIMS commands to the service resolved for each api.
 */
interface CommandGateway {
    fun callApi(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String

    fun callRequest(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String

    fun callSubscribe(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String

    fun callFetch(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String
}
