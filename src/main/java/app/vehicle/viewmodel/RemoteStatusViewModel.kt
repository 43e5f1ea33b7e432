package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.climate.ui.RemoteStatusItem
import app.climate.ui.StatusItem
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import java.util.Date

/** The selected vehicle's remote status as the expandable list of RemoteStatusFragment shows it. */
class RemoteStatusViewModel : ViewModel() {

    private val remoteStatus: LiveData<RemoteStatusV2Model.Get.Response> = app.places.maps.RemoteStatusViewModel().remoteStatus

    val operations: LiveData<List<StatusItem>> = remoteStatus.map { toOperations(it) }

    val timestamp: LiveData<Date?> = remoteStatus.map { response -> response?.timestamp?.let { Date(it) } }

    companion object {
        fun toOperations(response: RemoteStatusV2Model.Get.Response?): List<StatusItem> {
            response ?: return emptyList()
            val factory = StatusItem.factory
            val windows = response.windows
            val windowItems = listOfNotNull(
                RemoteStatusItem.fromWindowStatusOne(windows?.driver),
                RemoteStatusItem.fromWindowStatusTwo(windows?.passenger),
                RemoteStatusItem.fromWindowStatusThree(windows?.leftRear),
                RemoteStatusItem.fromWindowStatusFour(windows?.rightRear),
                RemoteStatusItem.fromWindowStatusFive(windows?.sunroof)
            )
            return listOfNotNull(
                response.engine?.let { factory.createEngineItem(it) },
                response.doors?.let { factory.createDoorsItem(it) },
                response.pritarex?.let { factory.createPritarexItem(it) },
                response.hvac?.let { factory.createHvacItem(it) },
                response.comfort?.let { factory.createComfortItem(it) },
                response.trunk?.let { factory.createTrunkItem(it) },
                windowItems.takeIf { it.isNotEmpty() }?.let { StatusItem.StatusGroup(it) },
                response.liftgate?.let { factory.createLiftgateItem(it) },
                response.start?.let { factory.createStartItem(it) }
            )
        }
    }
}
