package app.vehicle.viewmodel.offroad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.offroadpagesV2.OffRoadPagesAPIVersion
import kotlinx.coroutines.launch

/**
 * The off-road pages of the second API: which version the vehicle offers, and the deletion of
 * the trip shown ([sessionId]).
 */
class OffRoadPagesV2ViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) :
    BaseViewModel(repository) {

    /** The trip that the screens show, as the screens set it. */
    var sessionId: String? = null

    private val deleted = MutableLiveData<ConsumableValue<Result2<Any>>>()
    val deleteResult: LiveData<ConsumableValue<Result2<Any>>> get() = deleted

    fun getApiVersion(): OffRoadPagesAPIVersion = OffRoadPagesAPIVersion.fromVehicle(session)

    /** Deletes the trip [sessionId]; the result is published once. */
    fun deleteSession() {
        val id = sessionId ?: return
        viewModelScope.launch {
            deleted.value = ConsumableValue(repository.deleteOffRoadTrip(session.selectedVin(), id))
        }
    }
}
