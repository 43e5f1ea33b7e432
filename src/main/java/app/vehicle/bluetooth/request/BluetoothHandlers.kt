package app.vehicle.bluetooth.request

import android.bluetooth.BluetoothAdapter
import android.content.Context
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.connectivity.ConfigProvider
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.request.BaseRequest
import app.vehicle.bluetooth.model.PrivacyResult
import app.vehicle.connection.VehicleConnectionHandler
import com.obreno.mmx.foundation.vehicleSession.VehicleResponse
import com.obreno.pims.btconnectivity.commands.Action

/**
 * The service command ("pims.vehicle.service"): "action" start (with "vins": a list of VINs, or of
 * {"vin", "subscribe"} maps) connects to the vehicles, stop disconnects. Bluetooth must be on and a
 * configuration present.
 */
class ServiceHandler(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val configProvider: ConfigProvider,
    private val connectionHandler: VehicleConnectionHandler,
) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val params = parameters.orEmpty()
        val action = when (params["action"]) {
            "start" -> Action.Start
            "stop" -> Action.Stop
            null -> return fail(ErrorFactory2.missingParameter("action")).also { callback() }
            else -> return fail(ErrorFactory2.invalidParameter("action")).also { callback() }
        }
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) return fail(ErrorCodes.bluetoothDisabled()).also { callback() }
        if (action == Action.Start && configProvider.currentConfig()?.environment() == null) return fail(ErrorCodes.missingProfile()).also { callback() }
        val vins = (params["vins"] as? List<*>)?.mapNotNull { entry ->
            when (entry) {
                is String -> entry to true
                is Map<*, *> -> (entry["vin"] as? String)?.let { it to (entry["subscribe"] as? Boolean ?: true) }
                else -> null
            }
        }
        if (action == Action.Start && vins == null) return fail(ErrorFactory2.missingParameter("vins")).also { callback() }
        when (val result = connectionHandler.execute(action, vins)) {
            is PrivacyResult.ErrorResult -> fail(ErrorCodes.unknownError().let { (result.value as? app.config.foundation.core.AuthError) ?: it })
            else -> complete(mapOf("action" to action.name))
        }
        callback()
    }
}

/** The connection status ("pims.vehicle.connection", connection group): the connected VIN, if any. */
class ConnectionCommandHandler : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val host = viewHostRef?.get() as? BaseConnectivityService
        if (host == null) fail(ErrorCodes.connectionUnavailable())
        else host.vehicleSessionManager().getConnectedVIN().let { complete(mapOf("vin" to it, "connected" to (it != null))) }
        callback()
    }
}

/** The privacy status ("pims.vehicle.connection", privacy group): the connected vehicle's last privacy answer. */
class PrivacyServiceHandler : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val host = viewHostRef?.get() as? BaseConnectivityService
        when (val privacy = host?.vehicleSessionManager()?.privacy()) {
            null -> fail(if (host == null) ErrorCodes.connectionUnavailable() else ErrorCodes.noSession())
            is VehicleResponse.Success -> complete(mapOf("privacy" to privacy.value))
            is VehicleResponse.Failure -> fail(app.config.foundation.core.ErrorSerializer.wrap(privacy.cause))
        }
        callback()
    }
}
