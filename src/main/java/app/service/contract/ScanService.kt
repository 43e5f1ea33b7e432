/*
 * Runs one vehicle scan session. start records the VIN in the status holder, arms a scan timeout
 * in NORMAL mode, and connects through dunasys using the VIN from its tenth character on. Each
 * device response goes through handleResponse, which moves the state to ADVERTISING and, while no
 * earlier response has set isConnectionLost, cancels the scan timer and stores the status data.
 * processResponse then applies the packet to vehicle, publishes status and events, and re-arms the
 * loose-connection timer. Timers come from launchDelayed on the shared scope, and the running flag
 * and status holder are shared by callbacks and timers.
 */
package app.service.contract

import androidx.annotation.VisibleForTesting
import app.bluetooth.BleLayerCallback
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.dispatch.DispatcherSource
import app.config.foundation.dispatch.NotificationDispatcher
import app.config.foundation.request.BaseRequest
import app.config.o2x.ConnectionSession
import app.config.o2x.dunasys.Dunasys
import app.config.o2x.dunasys.DunasysCallback
import app.config.o2x.dunasys.DunasysResponse
import app.config.o2x.model.vehicle.EventData
import app.config.o2x.model.vehicle.PeriodicData
import app.config.o2x.model.vehicle.Vehicle
import app.config.o2x.data.DataManagersUtils
import app.config.o2x.data.ServiceException
import app.config.o2x.data.SessionHolder
import app.config.o2x.data.Topic
import app.config.o2x.data.TopicParams
import app.config.o2x.data.payload.PayloadFactory
import com.obreno.pims.o2x.commands.LogLevel
import com.obreno.pims.o2x.commands.Reception
import com.obreno.pims.o2x.models.ServiceState
import com.obreno.pims.o2x.models.StartServiceMode
import com.obreno.pims.o2x.models.VehicleEventType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * Controller for managing vehicle scanning and data handling services.
 *
 *
 * @property component The connection session component providing configuration and services.
 * @property dataManagersUtils Utility class for managing vehicle data.
 * @property dunasys The Dunasys instance for connecting to and communicating with devices.
 * @property dispatchers for dispatchers.
 */
class ScanService(
    val component: ConnectionSession,
    val dataManagersUtils: DataManagersUtils,
    val dunasys: Dunasys,
    private val dispatchers: DispatcherSource = NotificationDispatcher(),
) : ServiceController {
    /**
     * Current vehicle model, first taken from the saved vehicle or a new empty one. It is replaced
     * on stop, on a loose-connection timeout and on the error callback.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var vehicle: Vehicle = dataManagersUtils.savedVehicle()?: Vehicle()

    /**
     * Scan timeout job. It is set only in NORMAL mode and cancelled by the first response, stop
     * and stopScan.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var scanJob: Job? = null

    /**
     * Cancelled and re-armed after every processed response, so it fires only when no response
     * arrives within looseConnectionTimeout.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var looseConnectionJob: Job? = null

    /**
     * Gates handleResponse. stop sets it to false, and start or a loose-connection timeout sets it
     * back to true.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var running: Boolean = true

    /**
     * Attached under the key "reception" to every error published by this class.
     */
    var receptionValue: String = ""

    private var connectionJob: CompletableJob = SupervisorJob()
    /**
     * Logs uncaught coroutine failures in scope instead of letting them propagate.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception -> Logger.exception(exception) }

    /**
     * Every timer and publish coroutine in this class runs as a child of this scope.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var scope = CoroutineScope(Dispatchers.IO + connectionJob + exceptionHandler)

    @Suppress("SwallowedException")

    override fun start(
        vin: String,
        mode: StartServiceMode,
        reception: Reception,
        command: BaseRequest,
        callback: () -> Unit,
    ) {
        Logger.info(
            "vin: $vin, mode: $mode, looseConnectionTimeout: ${component.looseConnectionTimeout()}, " +
                    "scanTimeout: ${component.scanTimeout()}, changeStatusDelay: ${component.changeStatusDelay()}, logLevel: ${component.logLevel()}",
        )
        // Marks the session as scanning before connecting, so handleResponse sees SCAN on the
        // first response.
        component.statusHolder().apply {
            this.vin = vin
            state = ServiceState.SCAN
            isScanning = true
        }
        receptionValue = reception.value
        running = true
        // Outside NORMAL mode no scan timeout exists, so scanning lasts until stop or release.
        if (mode == StartServiceMode.NORMAL) {
            scheduleScanTimer(command, callback)
        }
        // Drops the first nine characters of the VIN. substring throws if vin is shorter than nine
        // characters.
        dunasys.connect((vin.substring(9)), object : DunasysCallback {
            override fun onError(code: Int) {
                // Only error code 10 while the status holder is active is handled: it resets
                // vehicle to the VIN, cancels the loose-connection timer and publishes the
                // connection error. Other codes are ignored.
                if ((code == 10) && (component.statusHolder().isActive)) {
                    vehicle = Vehicle(vin)
                    looseConnectionJob?.cancel()
                    val error = SessionHolder.connectionAuthError()
                    Logger.warn("$error")
                    component.subscriptionManager().publishError(
                        Topic.status(),
                        error,
                        mapOf("reception" to receptionValue),
                    )
                }
            }

            override fun onResponse(response: DunasysResponse) {
                handleResponse(
                    response = response,
                    reception = reception,
                )
            }
        })
    }

    @Suppress("SwallowedException")
    private fun handleResponse(
        response: DunasysResponse,
        reception: Reception,
    ) {
        // After stop, responses are dropped until start or a loose-connection timeout sets running
        // again.
        if (running) {
            // A response in SCAN or OFF switches to ADVERTISING. Any later response cancels the
            // pending loose-connection timer, which processResponse re-arms.
            if ((component.statusHolder().state == ServiceState.SCAN) || (component.statusHolder().state == ServiceState.OFF)) {
                component.statusHolder().isScanning = true
                component.statusHolder().state = ServiceState.ADVERTISING
            } else {
                looseConnectionJob?.cancel()
            }
            // Runs once per connection: the first response cancels the scan timeout and stores the
            // status data.
            if (!component.statusHolder().isConnectionLost) {
                component.statusHolder().isConnectionLost = true
                scanJob?.cancel()
                dataManagersUtils.store(component.statusHolder().data())
            }
            // Packets are processed only in ADVERTISING, so no processing happens if the state has
            // meanwhile changed.
            if (component.statusHolder().state == ServiceState.ADVERTISING) {
                try {
                    processResponse(
                        response = response,
                        reception = reception,
                    )
                } catch (e: ServiceException) {
                    // A ServiceException from processing is published as a status error rather
                    // than thrown into the Dunasys callback.
                    val error = SessionHolder.processingAuthError()
                    Logger.warn("$error")
                    component.subscriptionManager().publishError(
                        Topic.status(),
                        error,
                        mapOf("reception" to receptionValue),
                    )
                }
            }
        }
    }

    /**
     * Cancels both timers before stopScan, then resets vehicle to a new one holding only the saved
     * VIN.
     */
    override fun stop() {
        Logger.debug("service is stopped")
        running = false
        looseConnectionJob?.cancel()
        scanJob?.cancel()
        vehicle = Vehicle(dataManagersUtils.savedVin())
        stopScan()
    }

    /**
     * An IllegalArgumentException from stop is logged, so clear still runs. Other exceptions
     * propagate and skip clear.
     */
    override fun release() {
        Logger.info("")
        try {
            stop()
        } catch (ex: IllegalArgumentException) {
            Logger.error(ex.stackTraceToString())
        }
        dataManagersUtils.clear()
    }

    /**
     * Updates vehicle synchronously, then publishes from a launched coroutine, so this returns
     * before anything is published.
     */
    fun processResponse(
        response: DunasysResponse,
        reception: Reception,
    ) {
        Logger.info("response: $response, reception: $reception")
        // Captured before dispatchPacket mutates vehicle, so the later comparison detects a status
        // change caused by this packet.
        val initialStatus = vehicle.status()
        dispatchPacket(response)
        scope.launch(dispatchers.dispatcher()) {
            // INFORMATION receptions publish the payload at once, on every packet.
            if (reception == Reception.INFORMATION) {
                component.subscriptionManager().publish(
                    Topic.status(),
                    PayloadFactory.create(vehicle),
                    TopicParams.infoParams(),
                )
            }
            // A change is reported only after changeStatusDelay, through scheduleStatusUpdate.
            if (initialStatus != vehicle.status() || vehicle.isModified) {
                Logger.info("$vehicle")
                scheduleStatusUpdate(reception)
            }
            if (vehicle.isCantCharge()) {
                component.subscriptionManager().publish(
                    Topic.event(),
                    mapOf("event" to VehicleEventType.CantCharge.value),
                )
            }
            // Every processed packet restarts the loose-connection countdown.
            scheduleLooseConnectionTimer()
        }
    }

    private fun scheduleStatusUpdate(reception: Reception) {
        launchDelayed(component.changeStatusDelay()) {
            sendVehicleInfo()
            // Checked after the delay. If the state became OFF meanwhile, no status is published,
            // although sendVehicleInfo has already run.
            if ((component.statusHolder().state != ServiceState.OFF) && (reception == Reception.STATUS)) {
                scope.launch(dispatchers.dispatcher()) {
                    component.subscriptionManager().publish(
                        Topic.status(),
                        PayloadFactory.create(vehicle),
                        TopicParams.statusParams(),
                    )
                }
            }
        }
    }

    @Suppress("SwallowedException")
    private fun dispatchPacket(packet: DunasysResponse) {
        try {
            // Only periodic and event packets change vehicle. Other packet types are ignored.
            when (packet.packetType()) {
                BleLayerCallback.PacketType.periodic -> {
                    if (component.logLevel() == LogLevel.HIGH) {
                        Logger.info(packet.payload().toString())
                    }
                    vehicle.update(packet.payload(), PeriodicData::class.java)
                }

                BleLayerCallback.PacketType.event -> {
                    if (component.logLevel() == LogLevel.HIGH) {
                        Logger.info(packet.payload().toString())
                    }
                    vehicle.update(packet.payload(), EventData::class.java)
                }

                else -> {}
            }
        } catch (e: ServiceException) {
            // Handled here, so a ServiceException from vehicle.update never reaches
            // handleResponse's catch.
            val error = SessionHolder.processingAuthError()
            Logger.warn("$error")
            component.subscriptionManager().publishError(
                Topic.status(),
                error,
                mapOf("reception" to receptionValue),
            )
        }
    }

    private fun sendVehicleInfo() {
        Logger.info("vehicle: $vehicle")
        dataManagersUtils.sendVehicle(vehicle)
    }

    /**
     * Disconnects, resets the status holder and cancels both timers. It is used by stop and by the
     * scan timeout.
     */
    private fun stopScan() {
        Logger.debug("stop scan")
        dunasys.disconnect()
        component.statusHolder().reset()
        scanJob?.cancel()
        looseConnectionJob?.cancel()
    }

    /**
     * In NORMAL mode with a scanTimeout of 30000, if no response has cancelled scanJob within 30
     * s, the scan is stopped and the scan error is written to command before callback runs.
     */
    private fun scheduleScanTimer(
        command: BaseRequest,
        callback: () -> Unit,
    ) {
        Logger.debug("schedule scan timer")
        scanJob =
            launchDelayed(component.scanTimeout()) {
                scope.launch(dispatchers.dispatcher()) {
                    stopScan()
                    val error = SessionHolder.scanAuthError()
                    Logger.warn("$error")
                    // The error travels back to the caller through command.error, not through the
                    // return value.
                    command.error = ErrorSerializer.serialize(error)
                    callback()
                }
            }
        scanJob?.start()
    }

    private fun scheduleLooseConnectionTimer() {
        Logger.debug("schedule loose connection timer")
        // Cancels the previous countdown so only one timer is pending at a time.
        looseConnectionJob?.cancel()
        connectionJob = SupervisorJob()
        looseConnectionJob =
            launchDelayed(component.looseConnectionTimeout()) {
                scope.launch(dispatchers.dispatcher()) {
                    // Skips the disconnect handling if this job was cancelled while the inner
                    // launch was queued.
                    if (looseConnectionJob?.isCancelled == false) {
                        Logger.warn("connection with dongle is loosed")
                        // The vehicle is reset to the saved VIN and the state returns to SCAN, so
                        // the next response re-enters ADVERTISING.
                        vehicle = Vehicle(dataManagersUtils.savedVin())
                        component.statusHolder().state = ServiceState.SCAN
                        looseConnectionJob?.cancel()
                        // Keeps responses accepted after the timeout, so a reconnect resumes
                        // processing without another start.
                        running = true
                        component.subscriptionManager().publish(
                            Topic.event(),
                            mapOf("event" to VehicleEventType.Disconnected.value),
                        )
                    }
                }
            }
        looseConnectionJob?.start()
    }

    /**
     * Launch a block with a delay in the coroutine scope.
     *
     * @param delayMillis The delay in milliseconds.
     * @param action The block of code to execute after the delay.
     * @return The launched job.
     */
    private fun launchDelayed(
        delayMillis: Long,
        action: () -> Unit,
    ): Job =
        scope.launch(Dispatchers.Default) {
            // delay is cancellable, so cancelling the job before the delay ends means action never
            // runs.
            delay(delayMillis)
            // The action itself is plain code; work that must go on the notification dispatcher is
            // launched again inside it.
            action()
        }
}
