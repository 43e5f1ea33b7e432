/*
 * Submits a trip update for the session's selected vehicle and exposes a loading flag and a banner
 * describing the outcome. submitTrip sets loading, launches the repository call in viewModelScope,
 * maps the result or a VolleyError to a banner type, and clears loading when the call ends.
 */
package app.offroad.breadcrumbs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2UpdateTripRequest
import kotlinx.coroutines.launch

class TripBannerViewModel(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(vehicleRepository) {
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableBanner = MutableLiveData<ConsumableValue<BannerType>>()
    val banner: LiveData<ConsumableValue<BannerType>> = mutableBanner

    fun submitTrip(tripId: String, body: ORPV2UpdateTripRequest) {
        mutableLoading.value = true

        // The key and VIN are read before the coroutine starts, so the request targets the vehicle
        // selected when submitTrip was called.
        val fcaApiKey = session.fcaApiKey()
        val vin = session.selectedVehicle().vin
        viewModelScope.launch {
            try {
                val result = repository.updateTrip(
                    fcaApiKey = fcaApiKey,
                    vin = vin,
                    tripId = tripId,
                    body = body
                )

                // Any result other than Success, including a failure returned without throwing,
                // shows the ERROR banner.
                if (result is Result2.Success) {
                    mutableBanner.value = ConsumableValue(BannerType.SUCCESS)
                } else {
                    mutableBanner.value = ConsumableValue(BannerType.ERROR)
                }
            } catch (exception: VolleyError) {
                mutableBanner.value = ConsumableValue(
                    if (exception is TimeoutError) {
                        BannerType.ALERT
                    } else {
                        BannerType.ERROR
                    }
                )
            } finally {
                // This runs whatever the outcome, so loading is reset even when an exception
                // escapes the catch.
                mutableLoading.value = false
            }
        }
    }
}
