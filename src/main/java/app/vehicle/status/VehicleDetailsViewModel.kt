/*
 * Exposes service status details for whichever vehicle the inherited vehicleDetailsLiveData holds,
 * querying the repository again whenever that vehicle changes.
 */
package app.vehicle.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.api.VehicleRepository
import app.util.EmptyLiveData
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.servicestatus.GetVehicleDetailsResponse

class VehicleDetailsViewModel(
        vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(vehicleRepository) {

    val vehicleDetails: LiveData<GetVehicleDetailsResponse?> =
        vehicleDetailsLiveData.switchMap { vehicleDetails ->
            vehicleDetails?.vehicle?.vin?.let {
                // A status that is not a GetVehicleDetailsResponse is mapped to null. With no VIN,
                // an empty LiveData is used and no request is made.
                vehicleRepository.serviceStatus(it).map { status -> status as? GetVehicleDetailsResponse }
            } ?: EmptyLiveData.empty()
        }
}
