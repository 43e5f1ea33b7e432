/*
 * Exposes the selected vehicle's details and, derived from them, its remote status. The status is
 * loaded from the repository by VIN only when the vehicle has the RVS service.
 */
package app.places.maps

import app.account.api.VehicleRepository
import app.util.EmptyLiveData
import app.util.VehicleHelper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model

class RemoteStatusViewModel(val repository: VehicleRepository = FcaApplication.vehicleRepository()) {
    /**
     * Fetched once at construction, and remoteStatus follows each of its emissions.
     */
    val vehicleDetails: MutableLiveData<VehicleDetails> = repository.getVehicleDetails()

    // Remote status is only loaded for vehicles with the RVS service; otherwise an empty source is used.
    val remoteStatus: LiveData<RemoteStatusV2Model.Get.Response> =
        vehicleDetails.switchMap { vehicle ->
            when {
                // A null vehicle, or a vehicle without a VIN, ends in the empty source. Each new
                // vehicle emission swaps the status source being observed.
                VehicleHelper.hasAnyService(vehicle, VehicleServiceType.RVS) && vehicle != null -> vehicle.vehicle?.vin?.let { vin ->
                    repository.remoteStatus(vin)
                }

                else -> null
            } ?: EmptyLiveData.empty()
        }
}
