package app.zaltetor.viewmodel.home.garage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.api.VehicleRepository
import app.network.SessionHandler
import com.zaldetra.global.myuconnect.application.FcaApplication

/**
 * A vehicle of the garage: whether a vehicle is the active (selected) one, taking it out of use, and
 * deleting a vehicle from the account's list.
 */
class VehicleViewModel @JvmOverloads constructor(
    private val repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val session: SessionHandler = FcaApplication.sessionHandler()
) : ViewModel() {

    private val active = MutableLiveData(session.vehicleResponses().isNotEmpty())

    fun isActive(): LiveData<Boolean> = active

    /** The selected vehicle is no longer in use: its data is cleared. */
    fun deactivate() {
        repository.clearVehicleData()
        active.value = false
    }

    fun deleteVehicle(vin: String?) {
        vin?.let { repository.deleteVehicle(it) }
    }
}
