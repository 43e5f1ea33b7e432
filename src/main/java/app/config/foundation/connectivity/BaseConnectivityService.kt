package app.config.foundation.connectivity

import android.content.Context
import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.command.failureCommand
import app.config.foundation.core.ErrorFactory
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A PIMS component: it registers a handler (a BaseRequest) for each command it serves, tells on
 * connect which apis it answers, and runs the handler of a command when it is called. Every call
 * kind (request, requestAsync, execute, perform) reaches the same handlers; where one command has
 * handlers in several groups, the call's "group" parameter picks one, else the first registered.
 */
abstract class BaseConnectivityService(val context: Context) {
    open var category: String? = null
    open var appName: String? = null
    open var version: String? = null

    /** Tells this component from others that answer the same api (ComponentManager's "actionType"). */
    open var actionType: String = ""

    private val router = RequestRouter()
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun requestRouter(): RequestRouter = router

    /** Starts the component; the callback gets its name, version and the apis it answers. */
    open fun connect(context: Context, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        Logger.debug("$appName connect")
        connected = true
        val answer = mutableMapOf<String, Any>("apis" to router.apis())
        appName?.let { answer["name"] = it }
        version?.let { answer["version"] = it }
        callback(answer)
    }

    open fun disconnect() {
        Logger.debug("$appName disconnect")
        connected = false
    }

    open fun request(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) = run(ApiGroup.Services, api, parameters, callback)

    open fun requestAsync(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) = run(ApiGroup.Commands, api, parameters, callback)

    open fun execute(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) = run(ApiGroup.Events, api, parameters, callback)

    open fun perform(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) = run(ApiGroup.Actions, api, parameters, callback)

    /** Runs the handler on the component's scope; returns the call's transaction id at once. */
    private fun run(kind: ApiGroup, api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit): String {
        val handler = router.find(api, parameters["group"] as? String)
            ?: return failureCommand(api, kind, parameters, ErrorFactory.apiNotSupportedError(api), callback)
        val transactionId = java.util.UUID.randomUUID().toString()
        scope.launch {
            synchronized(handler) {
                handler.parameters = parameters
                handler.viewHostRef = WeakReference(this@BaseConnectivityService)
                @Suppress("UNCHECKED_CAST")
                handler.publisher = { update -> callback(update.filterValues { it != null } as Map<String, Any>) }
            }
            handler.execute { callback(handler.response + ("transactionId" to transactionId)) }
        }
        return transactionId
    }

    /** The kind of sign-in this component provides ("basic" for the PIMS basic authentication), null for other components. */
    open var authType: String? = null

    /** The vehicle API's notification bus the components share. */
    fun vehicleApi(): app.core.vehicle.VehicleHttpApi = app.core.vehicle.VehicleHttpApi.shared

    /** The PIMS profile of the signed-in user, shared by the components. */
    fun sessionStore(): app.core.store.ProfileStore = app.core.store.ProfileStore.shared

    /** The brand and environment the components run with. */
    fun configProvider(): ConfigProvider = ConfigProvider()

    /** Where the components subscribe to the vehicle session's notifications. */
    fun notificationCenter(): app.config.foundation.model.NotificationCenter = app.config.foundation.model.NotificationCenter.shared

    /** The vehicle session the components share. */
    fun vehicleSessionManager(): com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager =
        com.obreno.mmx.foundation.vehicleSession.VehicleSessionManager.shared

    fun getCarData(): com.obreno.mmx.foundation.vehicleSession.CarData = vehicleSessionManager().getCarData()

    @Volatile
    private var connected = false

    /** Connected (connect ran) and not disconnected since. */
    fun isInitialized(): Boolean = connected

    /** This component's private store. */
    fun storage(): android.content.SharedPreferences =
        context.getSharedPreferences("pims_" + (appName ?: javaClass.simpleName), Context.MODE_PRIVATE)
}

/** The handlers of a component by command name, each in the group it was registered in. */
class RequestRouter {
    private val handlers = mutableListOf<Triple<CommandName, ApiGroup, BaseRequest>>()

    fun register(request: BaseRequest, cmdName: CommandName, apiGroup: ApiGroup) {
        request.command = cmdName
        request.api = apiGroup
        handlers.add(Triple(cmdName, apiGroup, request))
    }

    fun find(api: String, group: String?): BaseRequest? {
        val forApi = handlers.filter { it.first.value == api }
        return (forApi.firstOrNull { it.second.prefix == group } ?: forApi.firstOrNull())?.third
    }

    /** Each command under the prefix of every call kind, as ComponentManager looks them up. */
    fun apis(): List<String> =
        handlers.map { it.first.value }.distinct().flatMap { api ->
            listOf(ApiGroup.Services, ApiGroup.Commands, ApiGroup.Events, ApiGroup.Actions).map { it.key(api) }
        }
}
