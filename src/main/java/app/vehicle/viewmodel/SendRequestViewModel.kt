/*
 * Sends one request for the selected vehicle and reports the outcome as one-shot events plus a
 * loading flag. sendRequest runs the repository call in viewModelScope and routes the result to a
 * success, offline or retry event. Observers read each ConsumableValue once.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.isOfflineError

import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication

import kotlinx.coroutines.launch

class SendRequestViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {
    private val _retryEvent = MutableLiveData<ConsumableValue<Unit>>()
    val retryEvents: LiveData<ConsumableValue<Unit>> = _retryEvent

    private val _offlineEvent = MutableLiveData<ConsumableValue<Unit>>()
    val offlineEvents: LiveData<ConsumableValue<Unit>> = _offlineEvent

    private val _successEvent = MutableLiveData<ConsumableValue<Unit>>()
    val successEvents: LiveData<ConsumableValue<Unit>> = _successEvent

    private val _loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loading

    var retryCount = 0

    fun sendRequest() {
        // A call made while a previous one is pending is ignored. Null, before the first call,
        // counts as not loading.
        val isLoading = _loading.value ?: false
        if (isLoading) return

        _loading.value = true

        viewModelScope.launch {
            when (val result = repository.sendVehicleRequest(session.selectedVehicle().vin)) {
                is Result2.Success<*> -> _successEvent.value = ConsumableValue(Unit)
                is Result2.Failure -> {
                    val error = result.error

                    if ((error as? VolleyError)?.isOfflineError() == true) {
                        _offlineEvent.value = ConsumableValue(Unit)
                    } else {
                        // Only failures that are not offline raise retryCount. Successes and
                        // offline errors leave it unchanged, and nothing here resets it.
                        retryCount++
                        _retryEvent.value = ConsumableValue(Unit)
                    }
                }
                else -> {}
            }

            // Cleared after every outcome, including results matching neither branch, so the next
            // sendRequest can run.
            _loading.value = false
        }
    }
}
