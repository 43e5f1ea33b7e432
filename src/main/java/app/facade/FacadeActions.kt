package app.facade

import app.config.foundation.core.AuthError
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.core.v2.messageBroker.InitState

/** sendCommand: the api through the gateway's callApi. */
class SendCommandAction(
    private val facade: PimsFacadeImpl,
    private val api: String,
    private val parameters: Map<String, Any>?,
    private val callback: (Map<String, Any>) -> Unit,
) : () -> String {
    override fun invoke() = facade.commandGateway.callApi(api, parameters ?: emptyMap(), callback)
}

/** sendRequest: the api through the gateway's callRequest. */
class SendRequestAction(
    private val facade: PimsFacadeImpl,
    private val api: String,
    private val parameters: Map<String, Any>?,
    private val callback: (Map<String, Any>) -> Unit,
) : () -> String {
    override fun invoke() = facade.commandGateway.callRequest(api, parameters ?: emptyMap(), callback)
}

/** sendSubscription: the api through the gateway's callSubscribe. */
class SendSubscriptionAction(
    private val facade: PimsFacadeImpl,
    private val api: String,
    private val parameters: Map<String, Any>?,
    private val callback: (Map<String, Any>) -> Unit,
) : () -> String {
    override fun invoke() = facade.commandGateway.callSubscribe(api, parameters ?: emptyMap(), callback)
}

/** sendQuery: the api through the gateway's callFetch. */
class SendQueryAction(
    private val facade: PimsFacadeImpl,
    private val api: String,
    private val parameters: Map<String, Any>?,
    private val callback: (Map<String, Any>) -> Unit,
) : () -> String {
    override fun invoke() = facade.commandGateway.callFetch(api, parameters ?: emptyMap(), callback)
}

/**
 * Ends the facade's initialization: with no error the facade is Initialized and the caller hears
 * success with its parameters; with an error it goes back to NotInitialized and the caller hears
 * the failure.
 */
class InitializeCallback(
    private val facade: PimsFacadeImpl,
    private val callback: (Map<String, Any>) -> Unit,
    private val parameters: Map<String, Any>,
) : (AuthError?) -> Unit {
    override fun invoke(error: AuthError?) {
        if (error == null) {
            facade.initState = InitState.Initialized
            callback(mapOf("status" to CommandStatus.SUCCEEDED.name, "parameters" to parameters))
        } else {
            facade.initState = InitState.NotInitialized
            callback(facade.responseMapper.mapFailure(error, parameters))
        }
    }
}
