package app.account.api.pending

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.account.api.VehicleRepository
import app.network.ActivityBinding
import app.network.get.GetPreferencesRequest
import app.network.get.TanStatusRequest
import com.android.volley.Request
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.GetPreferencesResponse
import com.zaldetra.global.myuconnect.model.TanStatusResponse
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.pendingactions.ConnectedTermsStatus
import com.zaldetra.global.myuconnect.model.PendingActionData
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/**
 * What the account still has to do, from the account's vehicles: each connected vehicle whose connected
 * services terms were not accepted yet (its enrollment status TC_PENDING) is a pending action (its id is
 * the VIN) that reopens its enrollment.
 */
class PendingActionsRepository(
    private val vehicleRepository: VehicleRepository,
    private val api: ActivityBinding? = null
) {

    private val actions = MediatorLiveData<List<PendingActionData>>().apply {
        addSource(vehicleRepository.getAllVehicleDetails()) { details ->
            value = details.mapNotNull { it.vehicle }.filter { termsStatus(it) == ConnectedTermsStatus.TC_PENDING }
                .map { toPendingAction(it) }
        }
    }

    fun pendingActions(): LiveData<List<PendingActionData>> = actions

    /** The state of the connected services terms of [vehicle] (null when it has none: not connected). */
    fun termsStatus(vehicle: Vehicle?): ConnectedTermsStatus? = getConnectedTermsStatus(vehicle)

    fun getConnectedTermsStatus(vehicle: Vehicle?): ConnectedTermsStatus? {
        if (vehicle == null || !vehicle.isConnectedTcu) return null
        val status = vehicle.enrollmentStatus ?: return null
        return ConnectedTermsStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
    }

    /** Drops what was computed, so the next change of the vehicles recomputes it. */
    fun flush() {
        actions.value = emptyList()
    }

    private fun toPendingAction(vehicle: Vehicle) = PendingActionData(
        id = vehicle.vin,
        title = TITLE_KEY,
        message = MESSAGE_KEY,
        vehiclePendingActionData = VehicleDetailsFromVinResponse(
            modelDescription = vehicle.modelDescription,
            make = vehicle.make,
            subMake = vehicle.subMake,
            year = vehicle.year,
            vin = vehicle.vin,
            vinLast8 = vehicle.vin?.takeLast(8),
            tcuType = vehicle.tcuType,
            sdp = vehicle.sdp,
            market = vehicle.market
        )
    )

    /** The vehicle preferences of [userId] for [vin] (its emergency contacts), to [onLoaded] or [onError]. */
    fun getPreferences(userId: String?, vin: String?, onLoaded: (GetPreferencesResponse) -> Unit, onError: (VolleyError) -> Unit) {
        send(GetPreferencesRequest(String.format(MyUrlFactory.getPreferences, userId, vin), onLoaded, onError), onError)
    }

    /** The suppression state of the theft alarm notifications of [vin], to [onLoaded] or [onError]. */
    fun getTanStatus(userId: String?, vin: String?, onLoaded: (TanStatusResponse) -> Unit, onError: (VolleyError) -> Unit) {
        send(TanStatusRequest(String.format(MyUrlFactory.getTANStatus, userId, vin), onLoaded, onError), onError)
    }

    private fun send(request: Request<*>, onError: (VolleyError) -> Unit) {
        api?.add(request) ?: onError(VolleyError("No API service"))
    }

    companion object {
        const val TITLE_KEY = "PA_VEHICLE_TC_TITLE"
        const val MESSAGE_KEY = "PA_VEHICLE_TC_MESSAGE"
    }
}
