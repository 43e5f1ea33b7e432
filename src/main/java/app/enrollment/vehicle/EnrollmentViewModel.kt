/*
 * Drives the vehicle-enrollment scan screen by turning scanned barcodes, QR codes and shortened
 * links into repository calls and reporting each outcome as a one-shot ConsumableValue event,
 * exposed as LiveData or a flow. Two shared flags, loading and scanEnabled, gate the scan
 * handlers, so new scans are ignored while a request runs. A VIN barcode goes straight to
 * lookupVin. A QR auth code goes to qrAuth, and the VIN it returns is then looked up. A shortened
 * link is expanded, a code is taken from its query string, and that code is validated and then
 * used to verify the vehicle.
 */
package app.enrollment.vehicle

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.util.toFlow
import app.util.getOrThrow
import app.util.isNetworkError
import app.util.setValueSafely as setSafely
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.QRCodeAuthEvent
import com.zaldetra.global.myuconnect.model.cpa.CpaQrcodeAuthenticationResponse
import com.zaldetra.global.myuconnect.model.enrollment.BitlyURLRequestData
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.journeyapps.barcodescanner.BarcodeResult
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

class EnrollmentViewModel @JvmOverloads constructor(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    handle: SavedStateHandle
) : BaseViewModel(repository) {

    /**
     * Starts true in init. A barcode lookup sets it to false, and lookup or verify errors or
     * enableScanning set it back to true.
     */
    private val scanEnabled = MutableLiveData<Boolean>()
    val scanEnabledFlow = scanEnabled.asFlow()

    /**
     * True while a coroutine request is running. Every public handler except setAutoAuth returns
     * early while it is set.
     */
    private val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = loading

    /**
     * Results are wrapped in ConsumableValue so observers can handle each result once.
     */
    private val vehicleFound = MutableLiveData<ConsumableValue<VehicleDetailsFromVinResponse>>()
    val vehicleFoundFlow = vehicleFound.toFlow()
    private val verifiedVehicle = MutableLiveData<ConsumableValue<VehicleDetailsFromVinResponse>>()
    val verifiedVehicleFlow = verifiedVehicle.toFlow()
    private val verifyFailed = MutableLiveData<ConsumableValue<Unit>>()
    val verifyFailedFlow = verifyFailed.toFlow()
    private val vinNotFound = MutableLiveData<ConsumableValue<Unit>>()
    val vinNotFoundFlow = vinNotFound.toFlow()
    private val error = MutableLiveData<ConsumableValue<Unit>>()
    val errorLiveData: LiveData<ConsumableValue<Unit>> get() = error
    private val qrFailed = MutableLiveData<ConsumableValue<Unit>>()
    val qrFailedFlow = qrFailed.toFlow()

    /**
     * These two events carry responses handed in by the UI and publish them with no repository
     * call.
     */
    private val vehicleDetails = MutableLiveData<ConsumableValue<VehicleDetailsFromVinResponse>>()
    val vehicleDetailsEvent: LiveData<ConsumableValue<VehicleDetailsFromVinResponse>>
        get() = vehicleDetails
    private val manualVehicle = MutableLiveData<ConsumableValue<VehicleDetailsFromVinResponse>>()
    val manualVehicleLiveData: LiveData<ConsumableValue<VehicleDetailsFromVinResponse>> get() = manualVehicle
    private val autoAuth = MutableLiveData<Boolean>()
    val autoAuthLiveData: LiveData<Boolean> get() = autoAuth
    /**
     * Set before the saved-state check, so the raw scan text is published even when no lookup
     * follows.
     */
    private val scannedText = MutableLiveData<String>()
    val scannedTextLiveData: LiveData<String> get() = scannedText

    private val lookupKey = StringDecryptor.decrypt("", "")
    /**
     * Read from the SavedStateHandle under a decrypted key. It is null when absent, and only an
     * explicit true changes barcode handling.
     */
    private val fromSavedState = handle.get<Boolean>(StringDecryptor.decrypt("", ""))
    /**
     * Holds the code taken from an expanded link. It stays null when expansion fails or the query
     * parameter is missing.
     */
    var scanCode: String? = null

    init {
        scanEnabled.value = true
    }

    fun enableScanning() {
        // Ignored while loading, so a running lookup keeps scanning disabled until it finishes.
        if (loading.value == true) return
        scanEnabled.value = true
    }

    fun onVinDetails(response: VehicleDetailsFromVinResponse) {
        if (loading.value == true) return
        // With a masked VIN present, the response's vin and preciseImageURL are replaced by
        // maskedVin and imageUrl before it is published. Otherwise it is published unchanged.
        if (response.maskedVin != null) {
            response.vin = response.maskedVin
            response.preciseImageURL = response.imageUrl
            vehicleDetails.value = ConsumableValue(response)
        } else {
            vehicleDetails.value = ConsumableValue(response)
        }
    }

    fun onManualVehicle(response: VehicleDetailsFromVinResponse) {
        if (loading.value == true) return
        manualVehicle.value = ConsumableValue(response)
    }

    /**
     * Runs on the caller's coroutine and leaves loading to the caller. A success with a VIN emits
     * vehicleFound, and a success without one emits vinNotFound. Any other result emits error and
     * re-enables scanning so the user can scan again.
     */
    suspend fun lookupVin(vin: String) {
        when (val response = repository.getVehicleByVin(vin)) {
            is Result2.Success -> {
                if (response.data.vin != null) {
                    vehicleFound.value = ConsumableValue(response.data)
                } else {
                    vinNotFound.value = ConsumableValue(Unit)
                }
            }
            else -> {
                error.value = ConsumableValue(Unit)
                scanEnabled.value = true
            }
        }
    }

    fun onBarcodeScanned(result: BarcodeResult) {
        if (loading.value == true) return
        // A null value passes this guard, and only an explicit false blocks the scan.
        if (scanEnabled.value == false) return
        DebugLog.log(StringDecryptor.decrypt("", "") + (result.text ?: StringDecryptor.decrypt("", "")))
        // A null scan text ends handling after the log line, and scannedText keeps its old value.
        scannedText.value = result.text ?: return
        // With the saved-state flag set, only the scanned text is published
        if (fromSavedState == true) return
        // Both flags are set before the coroutine starts, so a second scan during the lookup is
        // dropped by the guards above.
        scanEnabled.value = false
        loading.value = true
        viewModelScope.launch {
            lookupVin(result.text)
            // Cleared after lookupVin returns, whatever the outcome.
            loading.value = false
        }
    }

    fun setAutoAuth(enabled: Boolean) {
        autoAuth.setSafely(enabled)
    }

    fun onQrScannedAuth(result: BarcodeResult) {
        if (loading.value == true) return
        if (scanEnabled.value == false) return
        val text = result.text ?: return
        // autoAuth that was never set is sent as false.
        val event = QRCodeAuthEvent(text, autoAuth.value ?: false)
        loading.value = true
        viewModelScope.launch {
            when (val response = repository.qrAuth(session.accountId, event)) {
                is Result2.Failure -> {
                    // Only a VolleyError classed as a network error becomes qrFailed. Every other
                    // failure becomes the generic error event.
                    if ((response.error as? VolleyError)?.isNetworkError() == true) {
                        qrFailed.value = ConsumableValue(Unit)
                    } else {
                        error.value = ConsumableValue(Unit)
                    }
                }
                else -> {
                    // Any non-failure result is unwrapped as a QR authentication response, and its
                    // VIN is reported through lookupVin's events.
                    val vin = response.getOrThrow<CpaQrcodeAuthenticationResponse>().vin
                    lookupVin(vin)
                }
            }
            loading.value = false
        }
    }

    fun onQrScannedBitly(result: BarcodeResult) {
        if (loading.value == true) return
        if (scanEnabled.value == false) return
        val text = result.text ?: return
        val request = BitlyURLRequestData(text.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        loading.value = true
        viewModelScope.launch {
            // expandBitlyUrl awaits validation and verification, so scanCode is assigned only
            // after the whole chain has finished.
            scanCode = expandBitlyUrl(request)
            loading.value = false
        }
    }

    /**
     * Applies two string replacements to long_url, then reads one query parameter as the code. The
     * code is returned even when validation later fails.
     */
    private suspend fun expandBitlyUrl(request: BitlyURLRequestData): String? {
        var code: String? = null
        when (val response = repository.expandBitlyUrl(request)) {
            is Result2.Success -> {
                if (response.data.long_url != null) {
                    val partialUrl = response.data.long_url?.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    val normalizedUrl = partialUrl?.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    code = Uri.parse(normalizedUrl).getQueryParameter(StringDecryptor.decrypt("", ""))
                    validateQrCode(EnrollmentQRCode2FACode(code.toString()), code)
                } else {
                    qrFailed.value = ConsumableValue(Unit)
                }
            }
            else -> qrFailed.value = ConsumableValue(Unit)
        }
        return code
    }

    /**
     * Verification runs only when the server marks the code valid and the code is non-null.
     * Otherwise qrFailed is emitted.
     */
    suspend fun validateQrCode(codeRequest: EnrollmentQRCode2FACode, code: String?) {
        when (val response = repository.validateQrCode(session.accountId, codeRequest)) {
            is Result2.Success -> {
                if (response.data.valid && code != null) {
                    // A null account id is passed as an empty string.
                    verifyVehicle(session.accountId.orEmpty(), code)
                } else {
                    qrFailed.value = ConsumableValue(Unit)
                }
            }
            else -> qrFailed.value = ConsumableValue(Unit)
        }
    }

    /**
     * On success with a masked VIN, the code is copied onto the response so observers of
     * verifiedVehicle receive it. A success without a masked VIN emits verifyFailed, and other
     * results emit error and re-enable scanning.
     */
    suspend fun verifyVehicle(accountId: String, code: String) {
        when (val response = repository.verifyVehicle(accountId, code)) {
            is Result2.Success -> {
                if (response.data.maskedVin != null) {
                    response.data.code = code
                    verifiedVehicle.value = ConsumableValue(response.data)
                } else {
                    verifyFailed.value = ConsumableValue(Unit)
                }
            }
            else -> {
                error.value = ConsumableValue(Unit)
                scanEnabled.value = true
            }
        }
    }

    /**
     * Reads a boolean preference and returns false when it has never been stored.
     */
    fun hasSavedAuth(): Boolean = FcaApplication.appPreferences().getBoolean(StringDecryptor.decrypt("", ""), false)
}
