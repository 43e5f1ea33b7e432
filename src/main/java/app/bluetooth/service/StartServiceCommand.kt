/*
 * Validates a start request and, if the session, Bluetooth and permissions allow it, starts the
 * connection controller for a vehicle. execute reads firstTime, takes the VIN from the parameters
 * on a first start or from saved session data otherwise, parses reception and checks the VIN
 * before handing over to startService. The connection and context fields are filled by execute and
 * read by startService, so startService expects execute to have run first. Each failure is logged,
 * serialized into error and reported through callback.
 */
package app.bluetooth.service

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorMessages
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.vehicle.VinValidator
import app.config.o2x.ConnectionSession
import app.config.o2x.data.DataManagersUtils
import app.config.o2x.data.SessionHolder
import app.config.o2x.utils.permissions.PermissionChecker
import com.obreno.pims.o2x.commands.Reception
import com.obreno.pims.o2x.models.StartServiceMode

/**
 * Use case that starts the service.
 *
 * @param dataManagers App's session management.
 * @param bluetoothAdapter Android-specific class for device adapter management.
 */
class StartServiceCommand constructor(
    private val dataManagers: DataManagersUtils,
    private val bluetoothAdapter: BluetoothAdapter?) : BaseRequest() {
    /**
     * Set on each execute from the base request's host reference; null when that reference is
     * missing or is not a ConnectionSession.
     */
    private var connection: ConnectionSession? = null
    /**
     * Obtained from the connection; execute only goes on when both this and connection are
     * non-null.
     */
    private var context: Context? = null
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        Logger.debug("parameters: $parameters")

        connection = this.viewHostRef?.get() as? ConnectionSession
        context = connection?.context()

        if (connection != null && context != null) {
            val firstTime: Boolean
            try {
                val params = this.parameters
                if (params == null) {
                    throw ErrorFactory2.missingParameter("firstTime")
                }
                if (params.isEmpty()) {
                    throw ErrorFactory2.missingParameter("firstTime")
                }
                if (!params.containsKey("firstTime")) {
                    throw ErrorFactory2.missingParameter("firstTime")
                }
                // A string such as "true" is a type error; only a real Boolean is accepted.
                if (params["firstTime"] !is Boolean) {
                    throw ErrorFactory2.invalidParameterType("firstTime")
                }
                if (params["firstTime"] is String && (params["firstTime"] as String).isBlank()) {
                    throw ErrorFactory2.missingParameter("firstTime")
                }
                if (params["firstTime"] !is Boolean) {
                    throw ErrorFactory2.missingParameter("firstTime")
                }
                firstTime = params["firstTime"] as Boolean
            } catch (exception: AuthError) {
                Logger.error(exception.toString())
                this.error = ErrorSerializer.serialize(exception)
                callback()
                return
            }
            // A first start takes the VIN from the request and uses NORMAL mode; otherwise any vin
            // parameter is ignored and the saved VIN is used in AUTO mode, so {firstTime: false,
            // reception: ...} needs no vin key.
            val vin = if (firstTime) {
                try {
                    val params = this.parameters
                    if (params == null) {
                        throw ErrorFactory2.missingParameter("vin")
                    }
                    if (params.isEmpty()) {
                        throw ErrorFactory2.missingParameter("vin")
                    }
                    if (!params.containsKey("vin")) {
                        throw ErrorFactory2.missingParameter("vin")
                    }
                    // A null vin value passes these type checks and yields a null VIN, which is
                    // rejected later as a required parameter rather than here.
                    if (params["vin"] !is String?) {
                        throw ErrorFactory2.invalidParameterType("vin")
                    }
                    if (params["vin"] is String && (params["vin"] as String).isBlank()) {
                        throw ErrorFactory2.missingParameter("vin")
                    }
                    if (params["vin"] !is String?) {
                        throw ErrorFactory2.missingParameter("vin")
                    }
                    (params["vin"] as String?)?.trim()
                } catch (exception: AuthError) {
                    Logger.error(exception.toString())
                    this.error = ErrorSerializer.serialize(exception)
                    callback()
                    return
                }
            } else {
                // Whitespace is trimmed on both paths before validation, so a saved VIN made only
                // of spaces becomes blank.
                this.dataManagers.savedVin()?.trim()
            }
            //region reception
            val reception: Reception?
            try {
                // Reception is parsed after the VIN is chosen but before the VIN is checked, so a
                // bad reception is reported ahead of a missing or malformed VIN.
                val params = this.parameters
                if (params == null) {
                    throw ErrorFactory2.missingParameter("reception")
                }
                if (params.isEmpty()) {
                    throw ErrorFactory2.missingParameter("reception")
                }
                if (!params.containsKey("reception")) {
                    throw ErrorFactory2.missingParameter("reception")
                }
                if (params["reception"] !is String) {
                    throw ErrorFactory2.invalidParameterType("reception")
                }
                if (params["reception"] is String && (params["reception"] as String).isBlank()) {
                    throw ErrorFactory2.missingParameter("reception")
                }
                if (params["reception"] !is String) {
                    throw ErrorFactory2.missingParameter("reception")
                }
                val receptionStr = params["reception"] as String
                // The match ignores case on each Reception value; no match yields null and then
                // error code 2102.
                reception = Reception.values().find { it.value.equals(receptionStr, true) }
                if (reception == null) {
                    throw ErrorFactory2.create(2102, ErrorMessages.invalidValue("reception"))
                }
            } catch (exception: AuthError) {
                Logger.error(exception.toString())
                this.error = ErrorSerializer.serialize(exception)
                callback()
                return
            }
            //endregion
            if (vin.isNullOrBlank()) {
                val trunkError = SessionHolder.requiredParameterError("vin")
                Logger.error(trunkError.toString())
                this.error = ErrorSerializer.serialize(trunkError)
                callback()
                return
            }
            // A VIN that is not blank but fails VinValidator gets an invalid-format error instead
            // of a required-parameter one.
            if (!VinValidator.isValid(vin)) {
                val trunkError = SessionHolder.invalidFormatError("vin")
                Logger.error(trunkError.toString())
                this.error = ErrorSerializer.serialize(trunkError)
                callback()
                return
            }
            // reception is non-null here because a failed match returns early above, so the !!
            // below holds on this path.
            if (firstTime) {
                this.startService(
                    vin,
                    StartServiceMode.NORMAL,
                    reception!!,
                    callback
                )
            } else {
                Logger.debug("saved vin: $vin")
                startService(
                    vin,
                    StartServiceMode.AUTO,
                    reception!!,
                    callback
                )
            }
        } else {
            val trunkError = SessionHolder.noActiveSessionError()
            Logger.error(trunkError.toString())
            this.error = ErrorSerializer.serialize(trunkError)
            callback()
        }
    }

    /**
     * Runs the start-up checks in order: an already active service, then Bluetooth availability,
     * then permissions. Only after all of them pass does it subscribe and start the controller.
     * Each failing check ends with error set and callback invoked.
     */
    fun startService(
        vin: String,
        startServiceMode: StartServiceMode,
        reception: Reception,
        callback: () -> Unit
    ) {
        Logger.debug("vin: $vin")
        // A service that is already active is not restarted, and this check comes before any
        // Bluetooth or permission check.
        if (connection?.statusHolder()?.isActive == true) {
            val trunkError = SessionHolder.serviceAlreadyRunningError()
            Logger.error(trunkError.toString())
            this.error = ErrorSerializer.serialize(trunkError)
            callback()
        } else if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled || !context?.let { PermissionChecker.isBluetoothSupported(it) }!!) {
            val trunkError = SessionHolder.bluetoothUnavailableError()
            Logger.error(trunkError.toString())
            this.error = ErrorSerializer.serialize(trunkError)
            callback()
        } else {
            // Android 12 and later require runtime Bluetooth permissions
            if (Build.VERSION.SDK_INT >= 31) {
                // Comparing with false means a null context skips these checks instead of failing
                // them; both scan and connect permissions are required.
                if (context?.let {
                        PermissionChecker.hasPermission(
                            it,
                            Manifest.permission.BLUETOOTH_SCAN
                        )
                    } == false || context?.let {
                        PermissionChecker.hasPermission(
                            it,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    } == false
                ) {
                    val trunkError = SessionHolder.bluetoothPermissionError()
                    Logger.error(trunkError.toString())
                    this.error = ErrorSerializer.serialize(trunkError)
                    callback()
                    return
                }
            }
            // Fine location permission is checked on every API level, after the Bluetooth
            // permissions.
            if (context?.let {
                    PermissionChecker.hasPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                } == false) {
                val trunkError = SessionHolder.locationPermissionError()
                Logger.error(trunkError.toString())
                this.error = ErrorSerializer.serialize(trunkError)
                callback()
                return
            }
            // The command subscribes itself before start is called, then passes itself and the
            // callback to start.
            connection?.subscriptionManager()?.subscribe(this)
            connection?.controller?.start(
                vin = vin,
                startServiceMode = startServiceMode,
                reception = reception,
                command = this,
                callback = callback
            )
            // startService is not suspending, so start has already returned when the empty result
            // is set and callback is invoked here.
            this.result = emptyMap()
            callback()
        }
    }
}
