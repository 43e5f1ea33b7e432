package app.notification.list

import androidx.lifecycle.LiveData
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.data.local.VehicleDetails

/**
 * Vehicle list view model
 */
class VehicleListViewModel : BaseViewModel() {
    /**
     * Vehicles
     */
    val vehicles: LiveData<List<VehicleDetails>> = repository.getAllVehicleDetails()
}
