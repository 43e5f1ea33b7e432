/*
 * Holds screen state for requesting a route between two points and for submitting a dealer choice
 * for the selected vehicle. fetchRoute marks the result as loading, and setRouteJob makes its
 * coroutine the one tracked job, cancelling the previous one. clearRoute resets the result and
 * drops the tracked job. Dealer submission is guarded by the submitting flag. A stored preference
 * decides whether the route eligibility dialog still shows.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.Resource
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.alerts.util.PreferenceStore
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.routing.RoutingObj
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RoutingViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : BaseViewModel(repository, remoteConfig = remoteConfig) {

    private var routeJob: Job? = null
    private val loadResult = MutableLiveData<ConsumableValue<Unit>>()
    val loadResultLive: LiveData<ConsumableValue<Unit>> = loadResult
    private val submitResult = MutableLiveData<ConsumableValue<Unit>>()
    val submitResultLive: LiveData<ConsumableValue<Unit>> = submitResult
    private val submitting = MutableLiveData<Boolean>()
    val submittingLive: LiveData<Boolean> = submitting
    /**
     * Exposed as read-only LiveData, but this class casts it back to MutableLiveData to write it.
     * A null value means no route is requested or shown.
     */
    val routeResultLive: LiveData<Resource<RoutingObj>?> = MutableLiveData<Resource<RoutingObj>?>(null)

    // Cancels any route request still running before replacing it.
    fun setRouteJob(routeJob: Job?) {
        this.routeJob?.cancel()
        this.routeJob = routeJob
    }


    fun clearRoute() {
        (routeResultLive as MutableLiveData<Resource<RoutingObj>?>).value = null
        setRouteJob(null)
    }

    fun isFeatureEnabled() = remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))

    fun fetchRoute(origin: LatLng, destination: LatLng) {
        (routeResultLive as MutableLiveData<Resource<RoutingObj>?>).value = Resource.loading(null)
        setRouteJob(viewModelScope.launch {
            (routeResultLive as MutableLiveData<Resource<RoutingObj>?>).value = try {
                // Only the first route in the response is used, so an empty routes list gives a
                // success holding null.
                Resource.success(repository.fetchRoute(session.userId(), session.selectedVehicle().vin, origin, destination).routes.getOrNull(0))
            } catch (e: VolleyError) {
                DebugLog.logError(e)
                null
            }
        })
    }

    fun submitDealer(response: GetMyDealerResponse) {
        // Ignores repeated calls while a submission is running. The flag is reset at the end of
        // the coroutine, whatever the result.
        if (submitting.value == true) return
        val userId = session.userId()
        val vin = session.selectedVehicle().vin
        submitting.value = true
        viewModelScope.launch {
            val result = repository.submitDealer(userId, vin, response)
            // A success whose data is null is treated as a failure and posted to submitResult.
            if(result is Result2.Success<*> && result.data != null){
                loadResult.value = ConsumableValue(Unit)
            } else {
                submitResult.value = ConsumableValue(Unit)
            }
            submitting.value = false
        }
    }

    // p7
    // The route eligibility warning shows until the user ticks "don't show again"
    val isEligible: Boolean
        get() = PreferenceStore.instance.getPreferences().getBoolean(ELIGIBILITY_DIALOG_KEY, true)

    /**
     * Writes false under the same key, so isEligible returns false from then on. apply() saves the
     * change asynchronously.
     */
    fun doNotShowEligibilityDialog() =
        PreferenceStore.instance.getPreferences().edit().putBoolean(ELIGIBILITY_DIALOG_KEY, false).apply()

    private companion object {
        const val ELIGIBILITY_DIALOG_KEY = "show_route_eligibility_dialog"
    }
}
