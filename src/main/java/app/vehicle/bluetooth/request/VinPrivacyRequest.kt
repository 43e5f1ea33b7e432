/*
 * Checks a VIN privacy request in a fixed order, then queries the requester with the VIN taken
 * from the request parameters. execute checks the host, the profile VIN, Bluetooth state and, from
 * Android 12 on, the connect permission, and only then reads "vin". Each failed check logs an
 * error, records it through fail, calls callback and returns. The requester's PrivacyResult then
 * ends in fail, a map under "privacy", or a null completion.
 */
package app.vehicle.bluetooth.request

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.request.BaseRequest
import app.config.foundation.core.ErrorFactory
import app.config.foundation.util.PermissionHelper
import app.config.foundation.core.extractResult
import app.config.foundation.core.logged
import app.config.foundation.core.toAuthError
import app.config.foundation.vehicle.VinValidator
import app.vehicle.bluetooth.BluetoothConnectivity
import app.vehicle.connection.VinRequester
import app.vehicle.bluetooth.model.PrivacyResult

/**
 * Requests VIN privacy data through [privacyInteractor].
 * Checks the host, the vehicle profile, Bluetooth state and the "vin" parameter first.
 */
class VinPrivacyRequest(
    private val context: Context,
    private val privacyInteractor: VinRequester,
    private val bluetoothAdapter: BluetoothAdapter?,
) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val host = viewHostRef?.get() as? BluetoothConnectivity
        if (host == null) { fail(toAuthError(logged(ErrorCodes.connectionUnavailable()))); callback(); return }

        // Only the presence of a profile VIN is required here. It is never compared with the "vin"
        // parameter.
        val profileVin = host.getCarData().getVehicleProfile()?.getVin()
        if (profileVin.isNullOrBlank()) { fail(toAuthError(logged(ErrorCodes.vehicleProfileMissing()))); callback(); return }

        // A null adapter skips this check, so the request moves on to the permission check.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) { fail(toAuthError(logged(ErrorCodes.bluetoothDisabled()))); callback(); return }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelper.hasBluetoothConnectPermission(context)) { fail(toAuthError(logged(ErrorCodes.permissionMissing()))); callback(); return }
        }

        // The catch below handles any AuthError raised here. For example, {"vin": 123} gives
        // invalidParamType, while {"vin": "  "} or a missing key gives missingParam.
        val vin = try {
            val p = parameters
            if (p == null) throw ErrorFactory.missingParam("vin")
            else {
                if (p.isEmpty()) throw ErrorFactory.missingParam("vin")
                if (!p.containsKey("vin")) throw ErrorFactory.missingParam("vin")
                if (p["vin"] !is String) throw ErrorFactory.invalidParamType("vin")
                if (p["vin"] is String && (p["vin"] as String).isBlank()) throw ErrorFactory.missingParam("vin")
                if (p["vin"] !is String) throw ErrorFactory.missingParam("vin")
                p["vin"] as String
            }
        } catch (e: AuthError) { fail(toAuthError(logged(e))); callback(); return }

        if (!VinValidator.isValid(vin)) { fail(toAuthError(logged(ErrorCodes.invalidField("vin")))); callback(); return }
        // Initialization is checked last, so bad input is reported even when the host is not
        // initialized.
        if (!host.isInitialized()) { fail(toAuthError(logged(ErrorCodes.notInitialized()))); callback(); return }

        val result = privacyInteractor.requestByVin(vin)
        // Failure completes with the extracted error wrapped under "privacy", whereas ErrorResult
        // goes through fail.
        when (result) {
            is PrivacyResult.ErrorResult -> fail(toAuthError(logged(result.error)))
            is PrivacyResult.Failure -> complete(mapOf("privacy" to extractResult(result.error)))
            is PrivacyResult.Empty -> complete(null)
        }
        callback()
    }
}
