package app.vehicle.viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.util.VehicleHelper
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model

/**
 * The selected vehicle's remote status (ROC2) for the dashboard widget and RemoteStatusV2Activity:
 * the answer itself and one row per part the vehicle reports.
 */
class RemoteStatusViewModel : ViewModel() {

    /** A row: the part, its state, and for windows how many are open. */
    data class RemoteStatusItem(
        val remoteStatus: RemoteStatusV2,
        val statusEntity: RemoteStatusV2Model.StatusEntity?,
        val windowCount: Int? = null
    )

    val remoteStatus: LiveData<RemoteStatusV2Model.Get.Response> = app.places.maps.RemoteStatusViewModel().remoteStatus

    val statusResponse: LiveData<RemoteStatusV2Model.Get.Response?> = remoteStatus.map { it }

    val statusItems: LiveData<List<RemoteStatusItem>> = remoteStatus.map { toItems(it) }

    companion object {
        fun toItems(response: RemoteStatusV2Model.Get.Response?): List<RemoteStatusItem> {
            response ?: return emptyList()
            val windows = response.windows
            val windowList = listOfNotNull(windows?.driver, windows?.passenger, windows?.leftRear, windows?.rightRear,
                windows?.sunroof, windows?.ramRear)
            val openWindows = windowList.count { it.status?.let { s -> with(VehicleHelper) { s.toActiveState() } } == true }
            // the windows' row is active when any window is open
            val windowsEntity = windowList.firstOrNull { it.status?.let { s -> with(VehicleHelper) { s.toActiveState() } } == true }
                ?: windowList.firstOrNull()
            val doors = response.doors?.let { d ->
                RemoteStatusV2Model.StatusEntity().apply {
                    status = when (with(VehicleHelper) { d.areAllDoorsLocked() }) {
                        true -> RemoteStatusV2Model.Status.LOCKED
                        false -> RemoteStatusV2Model.Status.UNLOCKED
                        null -> null
                    }
                }
            }
            return listOfNotNull(
                doors?.let { RemoteStatusItem(RemoteStatusV2.Doors, it) },
                windowsEntity?.let { RemoteStatusItem(RemoteStatusV2.Windows, it, openWindows) },
                response.engine?.let { RemoteStatusItem(RemoteStatusV2.Engine, it) },
                response.comfort?.let { RemoteStatusItem(RemoteStatusV2.Comfort, it) },
                response.hvac?.let { RemoteStatusItem(RemoteStatusV2.Hvac, it) },
                response.trunk?.let { RemoteStatusItem(RemoteStatusV2.Trunk, it) },
                response.liftgate?.let { RemoteStatusItem(RemoteStatusV2.Liftgate, it) }
            )
        }
    }
}
