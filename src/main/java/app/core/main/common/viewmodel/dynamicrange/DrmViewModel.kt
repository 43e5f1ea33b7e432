package app.core.main.common.viewmodel.dynamicrange

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.util.VehicleHelper
import app.vehicle.viewmodel.BaseViewModel
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmService
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmVehicleStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The dynamic range settings of the map settings screen: loads the account's setting (whether the
 * range adapts to the EV's driving), sends the owner's change, and tells the screen what the
 * dynamic range row shows for the selected vehicle ([vehicleStatus]), when to hide the row and when a request failed.
 */
class DrmViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) : BaseViewModel(repository) {

    private val status = MutableStateFlow(DrmVehicleStatus.LOADING)
    private val hideRange = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val errors = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private var pendingSettings = false
    private var settingsItem = DrmSettingsItem()

    fun privacyMode(): LiveData<PrivacyMode?> = privacyModeLiveData

    fun vehicleStatus(): Flow<DrmVehicleStatus> = status

    /** Emits when the vehicle has no dynamic range map, so the row goes. */
    fun hideRangeEvents(): Flow<Unit> = hideRange

    /** Emits when loading or sending the setting failed. */
    fun errorEvents(): Flow<Unit> = errors

    fun setPendingSettings(pending: Boolean) {
        pendingSettings = pending
    }

    fun hasPendingSettings() = pendingSettings

    fun setSettingsItem(item: DrmSettingsItem) {
        settingsItem = item
    }

    fun loadSettings() {
        val vehicle = vehicleDetailsLiveData.value?.vehicle
        if (vehicle != null && VehicleHelper.getDrmService(vehicle) == DrmService.NO_DRM) {
            hideRange.tryEmit(Unit)
            return
        }
        status.value = DrmVehicleStatus.LOADING
        viewModelScope.launch {
            val settings = repository.fetchDrmSettings()
            if (settings == null) {
                status.value = DrmVehicleStatus.SNA
                errors.emit(Unit)
            } else {
                settingsItem = settings
                status.value = statusOf(settings)
            }
        }
    }

    /** Sends the pending setting; then shows what the backend keeps. */
    fun sendSettings() {
        val item = settingsItem
        viewModelScope.launch {
            val sent = repository.sendDrmSettings(item)
            pendingSettings = false
            if (sent == null) errors.emit(Unit) else status.value = statusOf(sent)
        }
    }

    private fun statusOf(settings: DrmSettingsItem): DrmVehicleStatus {
        val vehicle = vehicleDetailsLiveData.value?.vehicle
        return when {
            vehicle?.privacyMode == PrivacyMode.ACTIVE -> DrmVehicleStatus.PRIVACY_MODE
            VehicleHelper.isEvFuelType(vehicle) -> DrmVehicleStatus.BEV_100
            VehicleHelper.isAlternativeFuelType(vehicle) -> DrmVehicleStatus.PHEV_COMBINED
            settings.isEvAdaptation == true -> DrmVehicleStatus.ICE_ON
            else -> DrmVehicleStatus.ICE_OFF
        }
    }
}
