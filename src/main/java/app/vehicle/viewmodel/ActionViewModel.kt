/*
 * Sends a command string by fetching the vehicle for it through the inherited fetchVehicleByVin,
 * and reports the outcome through two LiveData streams. send sets sendingState to true. The
 * callback then either saves the response when the view model is offline, or clears the session on
 * error, and in both cases posts a one-shot result and resets sendingState. While isLoading is
 * false, the shared sending flag makes a second send during a pending one return at once.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.LoadingIndicator
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.vehicle.viewmodel2.VehicleViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every dependency has a default, so callers can build it with no arguments or pass their own
 * repository, config or dispatcher.
 */
class ActionViewModel(
        loadingIndicator: LoadingIndicator? = FcaApplication.loadingIndicator(),
        repository: VehicleRepository = FcaApplication.vehicleRepository(),
        remote: FirebaseRemoteConfig = Firebase.remoteConfig,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VehicleViewModel(loadingIndicator, repository, remote, ioDispatcher){

    private val mutableSendingState = MutableLiveData<Boolean>()
    val sendingState: LiveData<Boolean> = mutableSendingState

    /**
     * true means a vehicle came back while isOffline was true; false means an online success, an
     * unknown offline state or an error.
     */
    private val mutableResult = MutableLiveData<ConsumableValue<Boolean>>()
    val result: LiveData<ConsumableValue<Boolean>> = mutableResult

    fun send(cmd: String) {
        // The duplicate guard runs only when isLoading is exactly false. When it is true or null,
        // the fetch still starts but sendingState is never set.
        if (isLoading.value == false) {
            if (mutableSendingState.value == true) {
                return
            }
            mutableSendingState.value = true
        }
        fetchVehicleByVin(cmd, callback = object : VehicleViewModel.VehicleCallback {
            override fun onSuccess(vehicle: VehicleResponse?) {
                DebugLog.log(StringDecryptor.decrypt("", "") + vehicle)
                DebugLog.log(StringDecryptor.decrypt("", "") + isOffline.value)
                // A null vehicle ends the callback with no result posted and sendingState left as
                // it was.
                if (vehicle == null){
                    return
                }
                if (isOffline.value == true) {
                    // The save is launched on ioDispatcher and not awaited, so the result below
                    // can be posted before the save finishes.
                    viewModelScope.launch(ioDispatcher) {
                        saveVehicleResponse(vehicle, true)
                    }
                }
                // Only a send that set the flag gets a result, so posting here also clears that
                // flag.
                if (mutableSendingState.value == true) {
                    mutableResult.postValue(ConsumableValue(isOffline.value ?: false))
                    mutableSendingState.postValue(false)
                }
            }

            // Errors always reset the flag and report false, whether or not this send set the
            // flag, and then clear the session.
            override fun onError(error: String?) {
                DebugLog.log(StringDecryptor.decrypt("", "") + error)
                mutableSendingState.postValue(false)
                mutableResult.postValue(ConsumableValue(false))
                clearSession()
            }
        })
    }

    // p3
    /** Whether a PIMS vehicle's record is held (loaded by [send]). */
    fun isSessionActive(): LiveData<Boolean> = MutableLiveData(entity != null)
}
