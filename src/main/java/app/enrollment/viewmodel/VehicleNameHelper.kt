package app.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.alerts.util.ConsumableValue
import app.network.ActivityBinding
import app.network.SessionHandler
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.UpdatePin

/**
 * The PIN step of the enrollment (EnrollmentPinFragment): the user types the PIN that protects the remote
 * commands; a complete PIN ([PIN_LENGTH] digits) is sent as the account's new PIN.
 */
class VehicleNameHelper @JvmOverloads constructor(
    private val api: ActivityBinding = FcaApplication.activityBinding(),
    private val session: SessionHandler = FcaApplication.sessionHandler()
) : ViewModel() {

    private val pinData = MutableLiveData<String?>()
    private val loadingData = MutableLiveData(false)
    private val pinSaved = MutableLiveData<ConsumableValue<Unit>>()
    private val pinError = MutableLiveData<ConsumableValue<VolleyError>>()

    /** The PIN is complete: [PIN_LENGTH] digits. */
    val isValid: LiveData<Boolean> = pinData.map { it != null && it.length == PIN_LENGTH && it.all(Char::isDigit) }

    fun pin(): LiveData<String?> = pinData

    fun loading(): LiveData<Boolean> = loadingData

    /** The PIN was saved. */
    fun pinEvent(): LiveData<ConsumableValue<Unit>> = pinSaved

    /** The PIN could not be saved. */
    fun pinErrorEvent(): LiveData<ConsumableValue<VolleyError>> = pinError

    fun updatePin(pin: String?) {
        pinData.value = pin
    }

    /** Saves the typed PIN as the account's PIN for the selected vehicle's services. */
    fun submitPin() {
        val pin = pinData.value ?: return
        if (loadingData.value == true || isValid.value != true) return
        loadingData.value = true
        api.updatePin(session.getAccessToken(), UpdatePin(null, StringUtils.encodeBase64(pin)), session.selectedVehicle().sdp, {
            loadingData.postValue(false)
            pinSaved.postValue(ConsumableValue(Unit))
        }, {
            loadingData.postValue(false)
            pinError.postValue(ConsumableValue(it))
        })
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
