/*
 * Validates a two-factor enrollment code, either from a scanned QR code or from an SMS one-time
 * code, through the vehicle repository, and publishes loading state, the accepted response and
 * errors to observers. Both validation methods share one loading flag, so only one request runs at
 * a time. A valid response updates validationResult, which feeds validatedEvent, and records the
 * code that was sent. An invalid response changes neither result nor error. A failed call posts a
 * one-shot error, and loading is cleared after each handled outcome.
 */
package app.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.util.ResultUtils
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCodeValidateResponse
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentSMSOTPCodeOperation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

class SmsEnrollmentViewModel @JvmOverloads constructor(
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {
    /**
     * Also acts as the busy guard: it is set before the coroutine launches, so a second call made
     * before the first request returns sees true and is dropped.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableValidationResult = MutableLiveData<EnrollmentQRCodeValidateResponse>()
    val validationResult: LiveData<EnrollmentQRCodeValidateResponse> = mutableValidationResult

    /** A valid code, handed once: the screen that sent it moves on, and does not again when it is shown anew. */
    val validatedEvent: LiveData<ConsumableValue<EnrollmentQRCodeValidateResponse>> = validationResult.map { ConsumableValue(it) }

    /**
     * Holds the last accepted code, or a value set by setEnteredCode; it stays null until one of
     * those happens.
     */
    private val mutableEnteredCode = MutableLiveData<String>()

    /**
     * Each error is wrapped so that it is handled only once.
     */
    private val mutableError = MutableLiveData<ConsumableValue<Throwable>>()
    val error: LiveData<ConsumableValue<Throwable>> = mutableError

    fun validateQrCode(qrCodeData: EnrollmentQRCode2FACode) {
        if (mutableLoading.value == true) {
            return  // Ignore if a validation is already in progress
        }
        mutableLoading.value = true

        viewModelScope.launch {
            when (val result = repository.validateQrCode2FA(session.userId(), qrCodeData)) {
                is Result2.Success -> {
                    // When valid is false, only loading changes, so observers see no result and no
                    // error.
                    if (result.data.valid) {
                        mutableValidationResult.value = result.data
                        mutableEnteredCode.value = qrCodeData.code
                    } else {
                        DebugLog.log(StringDecryptor.decrypt("", ""))
                    }
                }

                else -> {
                    DebugLog.log(StringDecryptor.decrypt("", ""))
                    // If no Throwable can be taken from the result, its text is wrapped in a
                    // VolleyError, so observers always receive a Throwable.
                    mutableError.value = ConsumableValue(ResultUtils.getErrorOrNull(result) ?: VolleyError(result.toString()))
                }
            }
            mutableLoading.value = false
        }
    }

    fun validateSmsOtp(smsOtpOperation: EnrollmentSMSOTPCodeOperation) {
        if (mutableLoading.value == true) {
            return  // Ignore if a validation is already in progress
        }
        mutableLoading.value = true

        viewModelScope.launch {
            DebugLog.log(StringDecryptor.decrypt("", "") + smsOtpOperation.code)
            // Unlike the QR path, no user id is passed here; the operation object is sent as it
            // is.
            val apiResponse = repository.validateSmsOtpCode(smsOtpOperation)
            when (apiResponse) {
                is Result2.Success -> {
                    if (apiResponse.data.valid) {
                        mutableValidationResult.value = apiResponse.data
                        mutableEnteredCode.value = smsOtpOperation.code
                    } else {
                        DebugLog.log(StringDecryptor.decrypt("", ""))
                    }
                }

                else -> {
                    DebugLog.log(StringDecryptor.decrypt("", ""))
                    mutableError.value = ConsumableValue(ResultUtils.getErrorOrNull(apiResponse) ?: VolleyError(apiResponse.toString()))
                }
            }
            mutableLoading.value = false
        }
    }

    fun getEnteredCode(): String? {
        return mutableEnteredCode.value
    }

    /**
     * Replaces the stored code without any validation.
     */
    fun setEnteredCode(value: String) {
        this.mutableEnteredCode.value = value
    }
}
