package app.connect.mobile.shared.viewmodel.zaltetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The drive alerts card of the dashboard: loads the selected vehicle's drive alerts and tells the card
 * whether none are known ([DriveAlertState.Empty]), the vehicle has none set ([DriveAlertState.Ready]) or which ones it has ([DriveAlertState.Changed]).
 */
class DriveAlertViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) : BaseViewModel(repository) {

    sealed class DriveAlertState {
        object Empty : DriveAlertState()
        data class Ready(val alerts: VehicleZalteTor?) : DriveAlertState()
        data class Changed(val alerts: VehicleZalteTor?) : DriveAlertState()
    }

    private val mutableState = MutableStateFlow<DriveAlertState>(DriveAlertState.Empty)
    val state: StateFlow<DriveAlertState> = mutableState

    private val mutableLoading = MutableLiveData(false)
    /** Whether the alerts are being loaded. */
    val loading: LiveData<Boolean> = mutableLoading

    val vehicleDetails: LiveData<VehicleDetails> = vehicleDetailsLiveData

    init {
        load()
    }

    /** Loads the drive alerts of the selected vehicle again. */
    fun load() {
        val vin = session.selectedVehicle().vin ?: return
        mutableLoading.value = true
        viewModelScope.launch {
            val alerts = repository.refreshZalteTor(session.userId(), vin, true)
            val z = alerts?.zalteTor
            mutableState.value = when {
                alerts == null -> DriveAlertState.Empty
                z?.speed.isNullOrEmpty() && z?.curfew.isNullOrEmpty() && z?.geofence.isNullOrEmpty() && z?.valet == null -> DriveAlertState.Ready(alerts)
                else -> DriveAlertState.Changed(alerts)
            }
            mutableLoading.value = false
        }
    }
}
