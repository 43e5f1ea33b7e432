package app.config.o2x

import android.bluetooth.BluetoothManager
import android.content.Context
import app.bluetooth.service.ApplySettings
import app.bluetooth.service.ConnectHandler
import app.bluetooth.service.DisconnectHandler
import app.bluetooth.service.LastVehicleHandler
import app.bluetooth.service.ReleaseHandler
import app.bluetooth.service.ReportStatus
import app.bluetooth.service.ResetHandler
import app.bluetooth.service.SetLogLevelCommand
import app.bluetooth.service.StartServiceCommand
import app.bluetooth.service.StoreVinCommand
import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.messaging.subscription.SubscriptionManager
import app.config.o2x.data.DataManagersUtils
import app.config.o2x.data.StatusHolder
import app.config.o2x.dunasys.Dunasys
import app.service.contract.ScanService
import app.service.contract.ServiceController
import com.obreno.pims.o2x.commands.LogLevel

/**
 * The O2X component ("PIMSO2X"): the service that finds the vehicle's dongle over Bluetooth LE,
 * reads its packets and publishes the vehicle's status to the app. Its timings (scan timeout,
 * loose-connection timeout, status-change delay, in milliseconds) can be set by the app.
 */
class ConnectionSession(context: Context, dunasys: Dunasys = Dunasys(context)) : BaseConnectivityService(context) {
    override var category: String? = "o2x"
    override var appName: String? = "PIMSO2X"
    override var version: String? = "1.0.0"

    /** Whether the component is started (connected and not disconnected). */
    class Config(var enabled: Boolean = false) {
        fun isEnabled() = enabled
    }

    private val config = Config()
    private val dataManagers = DataManagersUtils(context)
    private val subscriptions = SubscriptionManager()
    private val status = StatusHolder()
    private var scan = DEFAULT_SCAN
    private var looseConnection = DEFAULT_LOOSE_CONNECTION
    private var changeStatus = DEFAULT_CHANGE_STATUS
    private var logLevel = LogLevel.LOW

    var controller: ServiceController? = ScanService(this, dataManagers, dunasys)

    init {
        val router = requestRouter()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        router.register(StartServiceCommand(dataManagers, adapter), CommandName("pims.o2x.start"), ApiGroup.Service)
        router.register(ReleaseHandler(), CommandName("pims.o2x.stop"), ApiGroup.Service)
        router.register(DisconnectHandler(controller), CommandName("pims.o2x.release"), ApiGroup.Service)
        router.register(ConnectHandler(), CommandName("pims.o2x.subscribe"), ApiGroup.Service)
        router.register(ResetHandler(), CommandName("pims.o2x.reset"), ApiGroup.Service)
        router.register(ApplySettings(), CommandName("pims.o2x.settings"), ApiGroup.Settings)
        router.register(SetLogLevelCommand(), CommandName("pims.o2x.logLevel"), ApiGroup.Settings)
        router.register(ReportStatus(), CommandName("pims.o2x.status"), ApiGroup.Service)
        router.register(LastVehicleHandler(dataManagers), CommandName("pims.o2x.lastVehicle"), ApiGroup.Vehicle)
        router.register(StoreVinCommand(dataManagers), CommandName("pims.o2x.vin"), ApiGroup.Vehicle)
    }

    override fun connect(context: Context, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        config.enabled = true
        super.connect(context, parameters, callback)
    }

    override fun disconnect() {
        config.enabled = false
        controller?.release()
        super.disconnect()
    }

    fun context(): Context = context

    fun config() = config

    fun statusHolder() = status

    fun subscriptionManager() = subscriptions

    fun defaultScan() = DEFAULT_SCAN
    fun defaultLooseConnection() = DEFAULT_LOOSE_CONNECTION
    fun defaultChangeStatus() = DEFAULT_CHANGE_STATUS

    fun setScan(value: Long) { scan = value }
    fun setLooseConnection(value: Long) { looseConnection = value }
    fun setChangeStatus(value: Long) { changeStatus = value }

    fun scanTimeout() = scan
    fun looseConnectionTimeout() = looseConnection
    fun changeStatusDelay() = changeStatus

    fun setLogLevel(level: LogLevel) { logLevel = level }
    fun logLevel() = logLevel

    companion object {
        const val DEFAULT_SCAN = 60_000L
        const val DEFAULT_LOOSE_CONNECTION = 30_000L
        const val DEFAULT_CHANGE_STATUS = 2_000L
    }
}
