package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alerts.util.ConsumableValue
import app.network.ActivityBinding
import app.network.SessionHandler
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.UpdatePin
import com.zaldetra.global.myuconnect.utils.StringUtils

/**
 * The PIN change of ChangePinActivity: the current PIN is checked with the backend as soon as it has
 * four digits ([pinAccepted] or [pinError]); then a new PIN (four digits, not the current one) is sent
 * on confirm ([successEvent] or [errorEvent]).
 */
class PinChangeViewModel @JvmOverloads constructor(
    private val api: ActivityBinding = FcaApplication.activityBinding(),
    private val session: SessionHandler = FcaApplication.sessionHandler()
) : ViewModel() {

    private val currentPin = MutableLiveData<String?>()
    private val newPinText = MutableLiveData<String?>()
    private val newPinValid = MutableLiveData(false)
    private val accepted = MutableLiveData<ConsumableValue<Unit>>()
    private val currentPinError = MutableLiveData<ConsumableValue<VolleyError>>()
    private val success = MutableLiveData<ConsumableValue<Unit>>()
    private val updateError = MutableLiveData<ConsumableValue<VolleyError>>()

    fun pinText(): LiveData<String?> = currentPin
    fun newPin(): LiveData<String?> = newPinText
    fun isNewPinValid(): LiveData<Boolean> = newPinValid
    fun pinAccepted(): LiveData<ConsumableValue<Unit>> = accepted
    fun pinError(): LiveData<ConsumableValue<VolleyError>> = currentPinError
    fun successEvent(): LiveData<ConsumableValue<Unit>> = success
    fun errorEvent(): LiveData<ConsumableValue<VolleyError>> = updateError

    fun onPinChanged(pin: String?) {
        if (currentPin.value != pin) currentPin.value = pin
    }

    fun onPinTextChanged(pin: String?) {
        if (newPinText.value != pin) newPinText.value = pin
        newPinValid.value = isValidNewPin(pin, currentPin.value)
    }

    /** Checks the current PIN with the backend. */
    fun verifyPin() {
        val pin = currentPin.value ?: return
        api.validatePin(session.getAccessToken(), StringUtils.encodeBase64(pin), session.selectedVehicle().sdp,
            { accepted.value = ConsumableValue(Unit) },
            { error -> currentPinError.value = ConsumableValue(error ?: VolleyError()) })
    }

    /** Sends the new PIN. */
    fun onConfirmClicked() {
        val old = currentPin.value ?: return
        val new = newPinText.value ?: return
        if (!isValidNewPin(new, old)) return
        api.updatePin(session.getAccessToken(), UpdatePin(StringUtils.encodeBase64(old), StringUtils.encodeBase64(new)),
            session.selectedVehicle().sdp,
            { success.value = ConsumableValue(Unit) },
            { error -> updateError.value = ConsumableValue(error ?: VolleyError()) })
    }

    companion object {
        /** A new PIN has four digits and differs from the current one. */
        fun isValidNewPin(pin: String?, current: String?) =
            pin != null && pin.length == 4 && pin.all { it.isDigit() } && pin != current
    }
}
