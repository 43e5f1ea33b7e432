/*
 * Exposes the call centers of the current vehicle by combining the inherited vehicle details
 * stream with the repository's assist list. The lambda reads the combined values by array
 * position: index 0 is the vehicle details and index 1 is the assists.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import app.account.api.VehicleRepository
import app.util.LiveDataCombiner
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Assist
import com.zaldetra.global.myuconnect.data.local.CallCenter
import com.zaldetra.global.myuconnect.data.local.VehicleDetails

class CallCenterViewModel @JvmOverloads constructor(vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()) : BaseViewModel(vehicleRepository) {
    private val assistRepositoryResult: LiveData<List<Assist>> = vehicleRepository.getAssists()

    val callCenters: LiveData<ArrayList<CallCenter>> = LiveDataCombiner.combine(
        arrayOf(
            vehicleDetailsLiveData,
            assistRepositoryResult,

            )
        ) { values ->

        val assistList = values[1] as? List<Assist>

        if (assistList != null) {
            // Call centers of the assist entry that belongs to the current vehicle
            val assist: Assist? = assistList.find {
                // Plain equality is used here, so a null vin on both sides also matches. find
                // returns the first match, so when a vin has several entries the first one is
                // used.
                it.vin == (values[0] as? VehicleDetails)?.vehicle?.vin
            }
            return@combine assist?.callCenterList
        }
        // A missing or wrongly typed assist list gives null, not an empty list.
        return@combine null
    }
}
