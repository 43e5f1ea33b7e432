/*
 * Bridges a Bluetooth vehicle service into the command routing framework. Construction registers
 * five request handlers with the router, most of them sharing one ConnectionController. connect
 * subscribes to Connection and Privacy notifications before handing off to the base class. A
 * Connection notification triggers a VIN-based privacy lookup, and a Privacy notification triggers
 * a car data fetch; each result is written into the vehicle session manager. Each sync
 * unsubscribes its own notification while it works and resubscribes at the end, so that
 * notification kind has no listener from this class during the fetch.
 */
package app.vehicle.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import app.config.ConnectionState
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.logging.Logger
import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.model.Notification.Session.Connection
import app.config.foundation.model.Notification.Vehicle.Privacy
import app.config.foundation.model.NotificationDispatcher
import app.vehicle.bluetooth.provider.ConnectionController
import app.vehicle.bluetooth.model.PrivacyResult
import app.vehicle.bluetooth.model.UserProvider
import app.vehicle.bluetooth.request.ConnectionCommandHandler
import app.vehicle.bluetooth.request.PrivacyServiceHandler
import app.vehicle.bluetooth.request.ServiceHandler
import app.vehicle.bluetooth.request.VcProviderRequest
import app.vehicle.bluetooth.request.VinPrivacyRequest
import app.vehicle.connection.InfoFetcher
import app.vehicle.connection.VehicleConnectionHandler
import app.vehicle.connection.VinRequester
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.vehicleSession.VehicleResponse
import kotlinx.coroutines.runBlocking

internal class BluetoothConnectivity(context: Context) : BaseConnectivityService(context),
    UserProvider {

    /**
     * Read from the current config on every access, so it is null whenever no config is current.
     */
    override val brand: Brand? get() = configProvider().currentConfig()?.brand()
    override val environment get() = configProvider().currentConfig()?.environment()
    override var appName: String? = "PIMSBTConnectivity"
    override var version: String? = "1.1.5"
    var initialized = false
    val pendingVins = mutableListOf<String>()
    private val notifications = NotificationDispatcher()
    /**
     * A val, so this class never changes it after passing it to the controller.
     */
    private val sessionState = ConnectionState.NONE
    /**
     * Built on first access, which is the VinRequester initializer below. That runs after
     * notifications is assigned, so notifications must stay declared above this point.
     */
    private val connectionController by lazy {
        ConnectionController(
            this,
            notifications,
            sessionState,
            notificationCenter(),
            configProvider()
        )
    }

    /**
     * First accessed in init, when ServiceHandler is registered.
     */
    private val vehicleConnectionHandler by lazy {
        VehicleConnectionHandler(
            connectionController,
            this
        )
    }

    /**
     * The non-null cast throws during construction if the system service comes back null.
     */
    private val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Both providers wrap the same controller instance that the request handlers use.
     */
    private val privacyProvider = VinRequester(connectionController)
    private val dataProvider = InfoFetcher(connectionController)

    //Request handling setup
    init {
        val registry = requestRouter()

        // "pims.vehicle.connection" is registered three times, here and in the last two calls,
        // with the Vehicle, Connection and Privacy groups.
        registry.register(
            request = VcProviderRequest(connectionController),
            cmdName = CommandName("pims.vehicle.connection"),
            apiGroup = ApiGroup.Vehicle
        )

        // This handler and ServiceHandler both get the adapter read once at construction.
        registry.register(
            request = VinPrivacyRequest(
                context,
                privacyProvider,
                bluetoothManager.adapter
            ),
            cmdName = CommandName("pims.vehicle.privacy"),
            apiGroup = ApiGroup.Vehicle
        )

        registry.register(
            request = ServiceHandler(
                context,
                bluetoothManager.adapter,
                configProvider(),
                vehicleConnectionHandler
            ),
            cmdName = CommandName("pims.vehicle.service"),
            apiGroup = ApiGroup.Service
        )

        registry.register(
            request = ConnectionCommandHandler(),
            cmdName = CommandName("pims.vehicle.connection"),
            apiGroup = ApiGroup.Connection
        )

        registry.register(
            request = PrivacyServiceHandler(),
            cmdName = CommandName("pims.vehicle.connection"),
            apiGroup = ApiGroup.Privacy
        )
    }

    override fun connect(context: Context, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        // Subscriptions complete before super.connect runs, so the listeners are in place for
        // the first events.
        runBlocking {
            registerConnectionListener()
            registerPrivacyListener()
        }

        super.connect(context, parameters, callback)

    }

    /**
     * Drops the Connection subscription before the base class disconnects.
     */
    override fun disconnect() {
        Logger.trace("")
        notificationCenter()
            .unsubscribe(listOf(Connection))
        super.disconnect()
    }

    /**
     * The callback uses runBlocking, so syncPrivacyData runs to completion on whatever thread
     * delivers the notification.
     */
    suspend fun registerConnectionListener() {
        Logger.trace("")
        notificationCenter()
            .subscribe(listOf(Connection)) { notification ->
                runBlocking {
                    when (notification) {
                        Connection -> syncPrivacyData()
                        else -> Logger.warn("${notification.name()} not handled")
                    }
                }
            }
    }

    suspend fun registerPrivacyListener() {
        Logger.trace("")
        notificationCenter()
            .subscribe(listOf(Privacy)) { notification ->
                runBlocking {
                    when (notification) {
                        Privacy -> syncCarData()
                        else -> Logger.warn("${notification.name()} not handled")
                    }
                }

            }
    }

    /**
     * Unsubscribes first, so another Connection event during the request does not start a second
     * sync. It then requests privacy data for the connected VIN, stores the mapped result and
     * resubscribes.
     */
    suspend fun syncPrivacyData() {
        Logger.trace("")

        notificationCenter()
            .unsubscribe(listOf(Connection))

        // When no VIN is connected, the request still goes out with a blank VIN.
        val result = privacyProvider.requestByVin(vehicleSessionManager().getConnectedVIN() ?: "")
        Logger.info(result.toString())
        // A result that matches neither branch leaves the session's privacy value unchanged, but
        // the listener is still re-registered below.
        when {
            result is PrivacyResult.Failure -> vehicleSessionManager().setPrivacy(VehicleResponse.Success(result.value() as String?))
            result is PrivacyResult.ErrorResult -> vehicleSessionManager().setPrivacy(VehicleResponse.Failure(result.cause()))
        }
        // Listen again for the next connection event
        registerConnectionListener()
    }

    /**
     * Same unsubscribe, fetch, store and resubscribe cycle as syncPrivacyData, but for car data.
     * fetchInfo takes no VIN.
     */
    suspend fun syncCarData() {
        Logger.trace("")
        notificationCenter()
            .unsubscribe(listOf(Privacy))

        val result = dataProvider.fetchInfo()
        Logger.info(result.toString())
        // Results are classified with the same PrivacyResult cases, and other results leave the
        // car data untouched.
        when {
            result is PrivacyResult.Failure -> vehicleSessionManager().setCarData(VehicleResponse.Success(result.value() as String?))
            result is PrivacyResult.ErrorResult -> vehicleSessionManager().setCarData(VehicleResponse.Failure(result.cause()))
        }
        // Listen again for the next privacy event
        registerPrivacyListener()
    }
}
