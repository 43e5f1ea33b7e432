/*
 * Runs the VIN lookup and the enrollment request for vehicle details restored from the
 * SavedStateHandle. Both actions share one loading flag that blocks a second request while one is
 * in flight. Each action launches its repository call in viewModelScope and maps the result to a
 * one-shot success or failure event. The two actions differ in ordering: lookup clears loading
 * before emitting its event, submit clears it after.
 */
package app.enrollment.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.core.viewmodel.ViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import kotlinx.coroutines.launch

/**
 * ViewModel for the VIN selection enrollment flow.
 */
class VinEnrollmentViewModel @JvmOverloads constructor(
        handle: SavedStateHandle,
        private val repository: VehicleRepository = FcaApplication.vehicleRepository()
) : ViewModel(handle) {

    /**
     * Read through the Saved() delegate from the handle; both actions need its vin.
     */
    val vehicleDetails: VehicleDetailsFromVinResponse by Saved()

    private val lookupSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val lookupSuccessLive: LiveData<ConsumableValue<Unit>> = lookupSuccess

    private val lookupFailure = MutableLiveData<ConsumableValue<Unit>>()
    val lookupFailureLive: LiveData<ConsumableValue<Unit>> = lookupFailure

    private val submitSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val submitSuccessLive: LiveData<ConsumableValue<Unit>> = submitSuccess

    private val submitFailure = MutableLiveData<ConsumableValue<Unit>>()
    val submitFailureLive: LiveData<ConsumableValue<Unit>> = submitFailure

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    fun fetchVehicleDetails() {
        // don't allow this action to be triggered multiple times
        if (loading.value == true) {
            return
        }

        // A null vin returns before loading is set, so no request runs and no event is emitted.
        val vin : String = vehicleDetails.vin ?: return
        val brandName : String = FcaApplication.getDefaultBrand()

        // Set synchronously before launching, so a second tap arriving before the coroutine runs
        // already sees true.
        loading.value = true
        viewModelScope.launch {
            val result = repository.lookupVehicle(brandName, vin)
            // Cleared before the event is posted, so an observer reacting to success or failure
            // already sees loading false.
            loading.value = false
            // Any result other than Result2.Success counts as a failure; the failure detail is not
            // forwarded.
            when (result) {
                is Result2.Success -> {
                    lookupSuccess.value = ConsumableValue(Unit)
                }
                else -> {
                    lookupFailure.value = ConsumableValue(Unit)
                }
            }
        }
    }

    fun submitEnrollment() {
        if (loading.value == true) {
            return
        }

        val vin : String = vehicleDetails.vin ?: return
        val brandName : String = FcaApplication.getDefaultBrand()

        loading.value = true
        viewModelScope.launch {
            // Same mapping as the lookup: Success posts submitSuccess and every other result posts
            // submitFailure.
            when (repository.enrollVehicle(
                    brandName,
                    vin)) {
                is Result2.Success ->
                    submitSuccess.value = ConsumableValue(Unit)
                else ->
                    submitFailure.value = ConsumableValue(Unit)
            }
            // Unlike fetchVehicleDetails, loading is cleared after the event, so an observer
            // handling the submit event still sees loading true.
            loading.value = false
        }
    }
}
