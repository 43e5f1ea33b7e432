package app.component.manager

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.config.foundation.command.ApiGroup
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.logging.Logger
import com.obreno.pims.core.v2.models.ConfigurationComponent
import com.obreno.pims.core.v2.models.ConfigurationService
import app.config.foundation.core.ErrorFactory
import app.config.foundation.command.failureCommand
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Component manager manage components lifecycle, build requests and dispatch them to components.
 */
internal class ComponentManager(
    context: Context,
    configurationService: ConfigurationService,
) : SdkBridge {

    // Provider which is capable of providing connectivity service corresponding to a name
    private var componentProvider: ProviderLookup = ComponentFactory(context)
    // List of active components
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var activeComponents = mutableListOf<BaseConnectivityService>()

    // List of handlers mapped by action --> executer1, executer2...
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var handlersByApi = mutableMapOf<String, MutableList<BaseConnectivityService>>()

    // List of all components found in config
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var components: List<ConfigurationComponent> = configurationService.components
    // Service name specified in config
    val serviceName = configurationService.name

    /**
     * Initialize component manager:
     * - Start all components specified in config
     * - Map actions to handler components
     *
     * @result Error unable to load one of the component
     */
    override suspend fun initialize(
        context: Context,
        parameters: Map<String, Any>,
    ): AuthError? {
        // Start all components that are specified the config
        for (component in components) {
            // The first component that fails stops the loop, so later components are never
            // started, while those already started stay in activeComponents.
            startComponent(component, context, parameters)?.let {
                return it
            }
        }

        return null
    }

    /**
     * Start one components specify in config.
     * Once the component started if a component provide the api add it to the handler's list.
     */
    private suspend fun startComponent(
        component: ConfigurationComponent,
        context: Context,
        parameters: Map<String, Any>,
    ): AuthError? =
        suspendCancellableCoroutine { continuation ->
            componentProvider.findProvider(component.name)?.let {
                // The continuation resumes only inside the connect callback, so initialize waits
                // for each component in config order before starting the next.
                it.connect(context, parameters) { result ->

                    // List of APIs the component supports
                    val supportedAPIs = result["apis"] as? List<*>

                    // Register supported api if any
                    if (supportedAPIs != null) {
                        // Lookups use the "prefix:api" form, so entries in "apis" are found only
                        // if they carry the same group prefix.
                        supportedAPIs.forEach { api ->
                            registerHandler(it, api as String)
                        }
                    } else {
                        Logger.warning("supportedApis is null, result: $result")
                    }
                    // The component is kept even when it reports no APIs, so release still
                    // disconnects it.
                    activeComponents.add(it)

                    continuation.resume(null)
                }
            } ?: run {
                // The error is resumed as a value rather than thrown, so initialize returns it to
                // the caller.
                ErrorFactory.componentNotLoadedError(serviceName).let { error ->
                    Logger.warning(error.toString())
                    continuation.resume(error)
                }
            }
        }

    /**
     * Add service to handler list
     */
    private fun registerHandler(connectivityService: BaseConnectivityService, action: String) {
        Logger.debug("${connectivityService::class.java.simpleName} --> $action")

        // Get all handlers attached to action
        val executeList = if (handlersByApi.isNotEmpty() && handlersByApi.containsKey(action)) {
            // Handlers are appended in start order, and findComponent returns the first one whose
            // actionType matches.
            handlersByApi[action]?.toMutableList()
        } else {
            mutableListOf()
        }

        executeList?.add(connectivityService)
        handlersByApi[action] = executeList!!
    }

    /**
     * Disconnect active components
     */
    override fun release() {
        activeComponents.forEach {
            it.disconnect()
        }

        // The configured components are kept, so initialize can run again after release and
        // rebuild both collections.
        activeComponents = mutableListOf()
        handlersByApi = mutableMapOf()
    }

    /**
     * Process request command
     *
     * @param api name of the command to dispatch
     * @param parameters arguments that are forwarded to the service
     * @param callback returns the result of the request
     */
    override fun request(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("$api, parameters: $parameters")

        return try {
            // This API goes to ServiceDispatcher with every registered handler, which may be null,
            // instead of one handler chosen by actionType.
            if (api == "pims.vehicle.services") {
                val handlers = handlersByApi[ApiGroup.Services.prefix + ":" + api]
                ServiceDispatcher(handlers).dispatch(
                    parameters, callback
                )
            } else {
                // The lookup key has the group prefix, but the component receives the bare api
                // name.
                findComponent(ApiGroup.Services.prefix + ":" + api, parameters).request(
                    api, parameters, callback
                )
            }
        } catch (error: AuthError) {
            Logger.error(error)
            // Only AuthError, whether from the lookup or from the component, is turned into a
            // failure callback. Any other exception reaches the caller.
            failureCommand(api, ApiGroup.Services, parameters, error, callback)
        }


    }

    /**
     * Async command
     *
     * @param api name of the command to dispatch
     * @param parameters arguments that are forwarded to the service
     * @param callback returns the result of the request
     */
    override fun requestAsync(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("$api, parameters: $parameters")

        return try {
            findComponent(ApiGroup.Commands.prefix + ":" + api, parameters).requestAsync(
                api, parameters, callback
            )
        } catch (error: AuthError) {
            Logger.error(error)
            failureCommand(api, ApiGroup.Commands, parameters, error, callback)
        }

    }

    /**
     * Execute an event command.
     *
     * @param api name of the command to dispatch
     * @param parameters arguments that are forwarded to the service
     * @param callback returns the result of the request
     */
    override fun execute(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("$api, parameters: $parameters")

        return try {
            findComponent(ApiGroup.Events.prefix + ":" + api, parameters).execute(api, parameters, callback)

        } catch (error: AuthError) {
            Logger.error(error)
            failureCommand(api, ApiGroup.Events, parameters, error, callback)
        }

    }

    /**
     * Perform an action command.
     *
     * @param api name of the command to dispatch
     * @param parameters arguments that are forwarded to the service
     * @param callback returns the result of the request
     */
    override fun perform(
        api: String,
        parameters: Map<String, Any>,
        callback: (Map<String, Any>) -> Unit
    ): String {
        Logger.debug("$api, parameters: $parameters")

        return try {
            findComponent(ApiGroup.Actions.prefix + ":" + api, parameters).perform(api, parameters, callback)
        } catch (error: AuthError) {
            Logger.error(error)
            failureCommand(api, ApiGroup.Actions, parameters, error, callback)
        }
    }

    /**
     * Find the supported service from the available components
     * If an command is supported by more than one service
     *
     * @param api gets executer responsible for this action
     * @param parameters extract 'actionType' to get targeted component as this will specify in which mode to
     * run the service.
     *
     * @throws throws an error if the api is not supported, if action-type is specified and not found /
     * action-type is not specified whenever multiple services support the api
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun findComponent(
        api: String,
        parameters: Map<String, Any>?,
    ): BaseConnectivityService {
        Logger.debug("supportedComponent: $api, parameters: $parameters")

        // Get service handlers
        val executers = handlersByApi[api]

        // An absent key and an empty list are both reported as unsupported.
        if (executers.isNullOrEmpty()) {
            throw ErrorFactory.apiNotSupportedError(api)
        }

        // If only one executer handles the action return it.
        if (executers.size == 1) {
            // With a single handler, actionType is ignored, even if it is given.
            return executers.first()
        } else if (executers.size > 1) {
            try {
                // Without an actionType, "" is used, so only a handler whose actionType is "" can
                // match.
                val actionType = parameters?.getOrDefault("actionType", "") as String
                executers.forEach { executer ->
                    if (executer.actionType == actionType) {
                        // This return leaves findComponent from inside the forEach lambda.
                        return executer
                    }
                }
                // Not find action-type return action type not found error.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            } catch (exception: NoSuchElementException) {
                // A missing actionType and one that matches no handler both become the same
                // missing-parameter error.
                throw ErrorCodes.missingParameterError("actionType")
            }
        } else {
            throw ErrorCodes.missingParameterError("actionType")
        }
    }
}
