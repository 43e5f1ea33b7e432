/*
 * Drives a voice PIN reset through a one-time code: on creation it requests a code over the
 * notification channel taken from saved state, then validates the code the user enters. Both
 * requests share one submitting flag, so while either runs, further calls are ignored. Results
 * reach the screen as single-use LiveData events: a send failure, a reset of code entry, or the
 * returned token.
 */
package app.voicecode.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.TextHelper
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.NOTIF_PREFERENCE
import com.zaldetra.global.myuconnect.model.OTP_SCOPE
import com.zaldetra.global.myuconnect.model.Otp
import com.zaldetra.global.myuconnect.model.OtpToken
import com.zaldetra.global.myuconnect.model.OtpValidate
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Collections
import kotlinx.coroutines.launch

class VoicePinResetViewModel @JvmOverloads constructor(handle: SavedStateHandle, repository: VehicleRepository = FcaApplication.Companion.vehicleRepository()) : BaseViewModel(repository) {

    /**
     * Channel read from the saved-state arguments; when absent, no code is ever requested.
     */
    val notifPreference = handle.get<NOTIF_PREFERENCE?>(StringDecryptor.decrypt("", ""))

    /**
     * Only EMAIL selects the first localized text; every other value, null included, takes the
     * second.
     */
    val title = when (notifPreference) {
        NOTIF_PREFERENCE.EMAIL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        else -> TextHelper.localize(StringDecryptor.decrypt("", ""))
    }

    val progress = MutableLiveData<Boolean>()

    /**
     * Raised for the whole of each request, so repeated taps or a validate during a send are
     * dropped.
     */
    private val submittingFlag = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> = submittingFlag

    private val resetEventMutable = MutableLiveData<ConsumableValue<Unit>>()
    val resetEvent: LiveData<ConsumableValue<Unit>> = resetEventMutable

    /**
     * Fires only when sending the code fails; a successful send emits nothing.
     */
    private val sendEventMutable = MutableLiveData<ConsumableValue<Unit>>()
    val sendEvent: LiveData<ConsumableValue<Unit>> = sendEventMutable

    private val tokenMutable = MutableLiveData<ConsumableValue<OtpToken>>()
    val token: LiveData<ConsumableValue<OtpToken>> = tokenMutable

    init {
        sendOtp()
    }

    fun sendOtp() {
        notifPreference ?: return
        val otp = Otp(Collections.singletonList(notifPreference), OTP_SCOPE.RESET_VOICE_PIN)
        if (submittingFlag.value == true) return
        submittingFlag.value = true
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so LiveData values can be set directly here.
            if(repository.sendOtp(session.userId(), otp) is Result2.Failure) {
                sendEventMutable.value = ConsumableValue(Unit)
            }
            submittingFlag.value = false
        }
    }

    fun validateOtp(code: String) {
        if(submittingFlag.value == true) return
        submittingFlag.value = true
        viewModelScope.launch {
            val otp = OtpValidate().apply {
                otpScope = OTP_SCOPE.RESET_VOICE_PIN
                this.otp = code
            }
            val result = repository.validateOtp(session.userId(), otp)
            when {
                // A success carrying null data falls through to the reset branch, like a failure.
                result is Result2.Success<OtpToken?> && result.data != null -> {
                    tokenMutable.value = ConsumableValue(result.data!!)
                }
                // any other outcome asks the screen to reset the code entry
                else -> resetEventMutable.value = ConsumableValue(Unit)
            }
            // Cleared after either branch, so the next submission is accepted.
            submittingFlag.value = false
        }
    }
}
