package app.vehicle.bluetooth.provider

import app.config.ConnectionState
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.connectivity.ConfigProvider
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.model.Notification
import app.config.foundation.model.NotificationCenter
import app.config.foundation.model.NotificationDispatcher
import app.vehicle.bluetooth.model.ConnectedVehicle
import app.vehicle.bluetooth.model.PrivacyResult
import app.vehicle.bluetooth.model.VehicleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import java.util.concurrent.ConcurrentHashMap

/**
 * The Bluetooth connectivity's link to the vehicles: which VINs it connects to (and which of
 * them the app subscribed), the link's state, and what a connected vehicle sent (its
 * information, privacy and car data). The transport reports a vehicle through [onVehicleConnected]
 * / [onVehicleData] / [onVehicleDisconnected]; each is dispatched as a [VehicleEvent] and posted
 * to the components' notification center.
 */
class ConnectionController(
    private val connectivity: BaseConnectivityService,
    private val dispatcher: NotificationDispatcher,
    initialState: ConnectionState,
    private val notificationCenter: NotificationCenter,
    private val configProvider: ConfigProvider,
) {
    @Volatile
    var state: ConnectionState = initialState
        private set(value) { field = value; ConnectionState.current = value }

    private val wanted = mutableListOf<Pair<String, Boolean>>()
    private val info = ConcurrentHashMap<String, Any>()
    private val privacy = ConcurrentHashMap<String, String>()
    @Volatile private var carData: String? = null
    @Volatile private var connectedVin: String? = null

    val events: Flow<VehicleEvent> get() = dispatcher.events.filterIsInstance()

    fun subscribedVins(): List<Pair<String, Boolean>> = synchronized(wanted) { wanted.toList() }

    /** Starts connecting to [vins] (VIN, subscribed) for the configured [brand] and [environment]. */
    suspend fun connect(vins: List<Pair<String, Boolean>>, brand: String?, environment: String): PrivacyResult<Unit> {
        if (vins.isEmpty()) return PrivacyResult.ErrorResult(ErrorFactory2.missingParameter("vins"))
        synchronized(wanted) {
            wanted.clear()
            wanted.addAll(vins)
        }
        info["brand"] = brand ?: ""
        info["environment"] = environment
        state = ConnectionState.CONNECTING
        linked = this
        return PrivacyResult.Failure(Unit)
    }

    suspend fun disconnect(): PrivacyResult<Unit> {
        if (state == ConnectionState.NONE) return PrivacyResult.Empty(Unit)
        val vin = connectedVin
        onVehicleDisconnected(vin)
        synchronized(wanted) { wanted.clear() }
        return PrivacyResult.Failure(Unit)
    }

    /** The transport connected [vin]; [vehicleInfo] is what the vehicle told about itself. */
    fun onVehicleConnected(vin: String, vehicleInfo: Map<String, Any>) {
        connectedVin = vin
        info.putAll(vehicleInfo)
        info["vin"] = vin
        state = ConnectionState.CONNECTED
        connectivity.vehicleSessionManager().setConnectedVIN(vin)
        dispatcher.dispatch(VehicleEvent.VehicleConnected(ConnectedVehicle(vin)))
        notificationCenter.post(Notification.Session.Connection)
    }

    /** The connected vehicle sent its privacy setting for [vin] and/or its car data. */
    fun onVehicleData(vin: String, privacyValue: String?, carDataValue: String?) {
        privacyValue?.let { privacy[vin] = it }
        carDataValue?.let { carData = it }
        if (privacyValue != null) notificationCenter.post(Notification.Vehicle.Privacy)
    }

    fun onVehicleDisconnected(vin: String?) {
        connectedVin = null
        state = ConnectionState.DISCONNECTED
        connectivity.vehicleSessionManager().setConnectedVIN(null)
        dispatcher.dispatch(VehicleEvent.VehicleDisconnected(vin))
    }

    fun onError(error: Any?) = dispatcher.dispatch(VehicleEvent.VehicleError(error))

    /** The privacy setting of [vin]: Failure with it, Empty when the vehicle sent none yet, ErrorResult when no vehicle is connected. */
    suspend fun requestVehicle(vin: String): PrivacyResult<String> {
        if (state != ConnectionState.CONNECTED) return PrivacyResult.ErrorResult(ErrorCodes.connectionUnavailable())
        return privacy[vin]?.let { PrivacyResult.Failure(it) } ?: PrivacyResult.Empty("")
    }

    /** The connected vehicle's car data, as [requestVehicle]. */
    suspend fun requestInfo(): PrivacyResult<String> {
        if (state != ConnectionState.CONNECTED) return PrivacyResult.ErrorResult(ErrorCodes.connectionUnavailable())
        return carData?.let { PrivacyResult.Failure(it) } ?: PrivacyResult.Empty("")
    }

    /** What the connected vehicle told about itself (VIN, brand, environment ...). */
    fun vehicleInfo(): Map<String, Any> = HashMap(info)

    /** The link's state with the vehicle's information, for the app. */
    suspend fun fetchVcProvider(): Map<String, Any> = vehicleInfo() + ("state" to state.name)

    // p2
    companion object {
        /** The controller that last started connecting: the head unit's CEA session reports its link to it. */
        @Volatile
        private var linked: ConnectionController? = null

        /** The session reached the head unit: the vehicle that [connect] asked for is connected. */
        @JvmStatic
        fun sessionConnected() {
            linked?.let { c -> c.subscribedVins().firstOrNull()?.let { c.onVehicleConnected(it.first, emptyMap()) } }
        }

        /** The head unit sent its car data. */
        @JvmStatic
        fun sessionData(carData: String?) {
            linked?.let { c -> c.connectedVin?.let { c.onVehicleData(it, null, carData) } }
        }

        /** The link to the head unit is lost. */
        @JvmStatic
        fun sessionDisconnected() {
            linked?.let { c -> if (c.state == ConnectionState.CONNECTED) c.onVehicleDisconnected(c.connectedVin) }
        }
    }
}
