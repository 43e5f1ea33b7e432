package app.zaltetor.viewmodel.headunit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.api.VehicleRepository
import com.zaldetra.global.myuconnect.application.FcaApplication

/** Whether the vehicle's head unit settings can be reached: the vehicle talks to the app through the vehicle service (PIMS). */
class VehicleDetailsViewModel @JvmOverloads constructor(
    private val repository: VehicleRepository = FcaApplication.vehicleRepository()
) : ViewModel() {

    private val available = MutableLiveData(false)
    private val loading = MutableLiveData(false)

    fun isHeadUnitAvailable(): LiveData<Boolean> = available
    fun isLoading(): LiveData<Boolean> = loading

    fun loadHeadUnit(vin: String?) {
        loading.value = true
        available.value = repository.findVehicle(vin)?.vehicle?.isPIMSVehicle == true
        loading.value = false
    }
}
