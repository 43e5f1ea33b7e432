package app.vehicle.viewmodel

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.alerts.util.AlertUtils
import app.alerts.util.ConsumableValue
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.VehiclesServices
import kotlinx.coroutines.launch

/**
 * The gate in front of the PIN screen: a command that needs the PIN first asks the backend whether
 * the user has set one up. If so, the host gets [pinSetEvent] with the PinActivity request to start;
 * if not, [pinNotSetEvent] (the host offers to create one); when the check fails,
 * [pinConfiguredErrorEvent]. [isPinConfiguredProgress] is true while the check runs.
 */
class PinViewModel : BaseViewModel() {

    private val pinSet = MutableLiveData<ConsumableValue<ScreenNavigation>>()
    private val pinNotSet = MutableLiveData<ConsumableValue<ScreenNavigation>>()
    private val pinConfiguredError = MutableLiveData<ConsumableValue<Any>>()
    private val progress = MutableLiveData(false)
    private var pinConfigured = false

    fun pinSetEvent(): LiveData<ConsumableValue<ScreenNavigation>> = pinSet

    fun pinNotSetEvent(): LiveData<ConsumableValue<ScreenNavigation>> = pinNotSet

    fun pinConfiguredErrorEvent(): LiveData<ConsumableValue<Any>> = pinConfiguredError

    fun isPinConfiguredProgress(): LiveData<Boolean> = progress

    /** The last check found the user's PIN set up. */
    fun isPinConfigured(): Boolean = pinConfigured

    /** The selected vehicle books service appointments through the service scheduler. */
    fun isSchedulerActive(): Boolean = isSchedulingAvailable

    /**
     * Asks whether the user's PIN is set up for the selected vehicle, then hands [intent] (the
     * PinActivity request for [service], answered with [requestCode]) to the host through
     * [pinSetEvent], or tells it that no PIN exists.
     */
    fun checkIsPinConfigured(
        service: VehiclesServices? = null,
        intent: Intent? = null,
        requestCode: Int? = null,
        animationId: Int = R.anim.slide_in_up,
        currentFragment: Fragment? = null
    ) {
        if (progress.value == true) return
        val navigation = ScreenNavigation(
            intent = intent,
            requestCode = requestCode,
            animationId = animationId,
            fragment = currentFragment
        )
        val session = FcaApplication.sessionHandler()
        val sdp = repository.getVehicleDetails().value?.vehicle?.sdp.orEmpty()
        progress.value = true
        viewModelScope.launch {
            when (val result = repository.fetchConfiguredPin(session.userId(), sdp)) {
                is Result2.Success -> {
                    pinConfigured = result.data.pinConfigured
                    if (pinConfigured) pinSet.value = ConsumableValue(navigation)
                    else pinNotSet.value = ConsumableValue(navigation)
                }
                is Result2.Failure -> pinConfiguredError.value = ConsumableValue(result.error ?: result)
                Result2.Loading -> Unit
            }
            progress.value = false
        }
    }

    /** A remote command of [vehiclesServices] asked from [fragment]: its PIN request (code 100). */
    fun startPinFlow(vehiclesServices: VehiclesServices, fragment: Fragment) {
        val intent = pinIntent(fragment).putExtra("vehiclesServices", vehiclesServices)
        checkIsPinConfigured(vehiclesServices, intent, 100, currentFragment = fragment)
    }

    /** A setting of [fragment] that is saved behind the PIN: its PIN request (code 105). */
    fun checkPin(fragment: Fragment) {
        checkIsPinConfigured(intent = pinIntent(fragment), requestCode = 105,
            animationId = R.anim.anim_slide_in_left, currentFragment = fragment)
    }

    /** A drive alert (valet) change of [fragment]: its PIN request (code 101) with a copy of [zalteTor]. */
    fun requestPin(zalteTor: VehicleZalteTor?, fragment: Fragment) {
        val intent = pinIntent(fragment).putExtra("driveAlert", AlertUtils.deepCopy(zalteTor))
        checkIsPinConfigured(intent = intent, requestCode = 101, currentFragment = fragment)
    }

    private fun pinIntent(fragment: Fragment): Intent =
        Intent(fragment.requireContext(), PinActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("CURRENT_FRAGMENT", fragment::class.java.canonicalName)

    // p3: the security settings screen (SecuritySettingsFragment).
    private val actions = MutableLiveData<List<Boolean>>()
    private val voiceCode = MutableLiveData<ConsumableValue<com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse>>()

    /** What the user can do with the PIN, indexed by PinPossibleActions ordinal: create it without one, else change, reset or unlock it by fingerprint. */
    val pinActions: LiveData<List<Boolean>> = actions

    /** The voice code state of the selected vehicle, once [requestVirtualCode] fetched it. */
    val voiceCodeStatus: LiveData<ConsumableValue<com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse>> = voiceCode

    /** The calendar sync row shows when a vehicle of the account has calendar integration. */
    val calendarVisibility: LiveData<Boolean> = repository.getAllVehicleDetails().map { list ->
        list.any { app.util.VehicleHelper.isNavCalIntEnabled(it) }
    }

    /** The voice code row shows when the selected vehicle takes voice remote commands. */
    val virtualCodeVisibility: LiveData<Boolean> = vehicleDetailsLiveData.map {
        app.util.VehicleHelper.hasServiceEnabled(it?.vehicle, com.fca.myconnect.utils.VehicleServiceType.VRC)
    }

    /** The selected vehicle has the secure delivery service. */
    fun isSecureDeliveryEnabled(): Boolean =
        app.util.VehicleHelper.hasServiceEnabled(vehicleDetailsLiveData.value?.vehicle, com.fca.myconnect.utils.VehicleServiceType.SDV)

    /** Asks whether the user's PIN is set up and updates [pinActions]; [showLoader] shows the check's progress. */
    fun refreshPinStatus(showLoader: Boolean) {
        val sdp = vehicleDetailsLiveData.value?.vehicle?.sdp.orEmpty()
        if (showLoader) progress.value = true
        viewModelScope.launch {
            val result = repository.fetchConfiguredPin(FcaApplication.sessionHandler().userId(), sdp)
            if (result is Result2.Success) {
                pinConfigured = result.data.pinConfigured
                actions.value = com.zaldetra.global.myuconnect.viewmodel.PinPossibleActions.values().map {
                    if (it == com.zaldetra.global.myuconnect.viewmodel.PinPossibleActions.CreatePin) !pinConfigured else pinConfigured
                }
            }
            if (showLoader) progress.value = false
        }
    }

    /** Fetches the selected vehicle's voice code state for [voiceCodeStatus]. */
    fun requestVirtualCode() {
        val vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: return
        viewModelScope.launch {
            val result = repository.fetchVoiceCodeStatus(vin)
            if (result is Result2.Success) voiceCode.value = ConsumableValue(result.data)
        }
    }
}
