/*
 * Sends breadcrumb add and update requests for the currently selected vehicle and reports each
 * outcome as a banner. Each request sets loading to true, reads the vehicle id and VIN from the
 * session, and calls the repository inside the view model's coroutine scope. The result becomes a
 * SUCCESS, ERROR or ALERT banner, and loading is cleared on every path. Two helpers translate
 * between radio button ids and waypoint types.
 */
package app.offroad.breadcrumbs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alerts.util.ConsumableValue
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2AddBreadcrumbRequest
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2UpdateBreadcrumbRequest
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.WaypointType1
import kotlinx.coroutines.launch

class OffroadBreadcrumbViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) :
    BaseViewModel(repository) {

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingState

    /**
     * Each outcome sets a new ConsumableValue, so observers receive a fresh wrapper even when the
     * banner type repeats.
     */
    private val mutableBanner = MutableLiveData<ConsumableValue<BannerType>>()
    val banner: LiveData<ConsumableValue<BannerType>> get() = mutableBanner

    fun updateBreadcrumb(
        sessionId: String,
        segmentId: String,
        breadCrumbId: String,
        request: ORPV2UpdateBreadcrumbRequest
    ) {
        // LiveData.setValue must run on the main thread, so updateBreadcrumb must be called from
        // the main thread.
        loadingState.value = true
        // The vehicle is read once, before the coroutine starts, so changing the selection later
        // does not change the target of a request already in flight.
        val vehicleId = FcaApplication.sessionHandler().selectedVehicle().vehicleId()
        val vehicleVin = FcaApplication.sessionHandler().selectedVehicle().vin
        viewModelScope.launch {
            try {
                val result = repository.updateBreadcrumb(
                    vehicleId,
                    vehicleVin,
                    sessionId,
                    segmentId,
                    breadCrumbId,
                    request
                )
                // Any result that is not Result2.Success gives an ERROR banner.
                if (result is Result2.Success) {
                    mutableBanner.value = ConsumableValue(BannerType.SUCCESS)
                } else {
                    mutableBanner.value = ConsumableValue(BannerType.ERROR)
                }
            } catch (exception: VolleyError) {
                mutableBanner.value =
                    ConsumableValue(
                        if (exception is TimeoutError) BannerType.ALERT
                        else BannerType.ERROR
                    )
            } finally {
                // This runs after success, after a caught error and on cancellation, so loading is
                // always reset.
                loadingState.value = false
            }
        }
    }

    /**
     * Follows the same loading, banner and error flow as updateBreadcrumb, but sends only the
     * session id and the request.
     */
    fun addBreadcrumb(sessionId: String, request: ORPV2AddBreadcrumbRequest) {
        loadingState.value = true
        val vehicleId = FcaApplication.sessionHandler().selectedVehicle().vehicleId()
        val vehicleVin = FcaApplication.sessionHandler().selectedVehicle().vin
        viewModelScope.launch {
            try {
                val result = repository.addBreadcrumb(
                    vehicleId,
                    vehicleVin,
                    sessionId,
                    request
                )
                if (result is Result2.Success) {
                    mutableBanner.value = ConsumableValue(BannerType.SUCCESS)
                } else {
                    mutableBanner.value = ConsumableValue(BannerType.ERROR)
                }
            } catch (exception: VolleyError) {
                mutableBanner.value =
                    ConsumableValue(
                        if (exception is TimeoutError) BannerType.ALERT
                        else BannerType.ERROR
                    )
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * Any id other than the three waypoint radio buttons gives NONE.
     */
    fun waypointTypeForId(waypointTypeId: Int): WaypointType1 {
        return when (waypointTypeId) {
            R.id.radio_waypoint_type_guidance -> WaypointType1.GUIDANCE
            R.id.radio_waypoint_type_places -> WaypointType1.PLACES
            R.id.radio_waypoint_type_obstacle -> WaypointType1.OBSTACLE
            else -> WaypointType1.NONE
        }
    }

    /**
     * This is not an exact inverse of waypointTypeForId. NONE and any other type select the places
     * button, so NONE maps to places, which maps back to PLACES.
     */
    fun idForWaypointType(waypointType: WaypointType1): Int {
        return when (waypointType) {
            WaypointType1.GUIDANCE -> R.id.radio_waypoint_type_guidance
            WaypointType1.PLACES -> R.id.radio_waypoint_type_places
            WaypointType1.OBSTACLE -> R.id.radio_waypoint_type_obstacle
            else -> R.id.radio_waypoint_type_places
        }
    }
}
