/*
 * Declares the lifecycle: initialize, then send commands, requests, subscriptions and queries that
 * each return a String, then release. Unlike CommandGateway, the send methods accept null
 * parameters.
 */
package app.facade

/**
 * Stable lifecycle + command surface for PIMS.
 */
interface PimsFacade {
    fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit)

    fun sendCommand(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
    fun sendRequest(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
    fun sendSubscription(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String
    fun sendQuery(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String

    fun release()
}
