/*
 * Exposes vehicle data from the inherited repository: the last known location for the current
 * vehicle's VIN, and the full vehicle list, loaded off the main thread.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VehicleLocationViewModel : BaseViewModel() {

    fun getVehicleLocation(): LiveData<LastKnownLocation> {
        val vin = (vehicleDetailsLiveData.value as VehicleDetails?)?.vehicle?.vin
            ?: StringDecryptor.decrypt("", "")
        return repository.getLastKnownLocation(vin)
    }

    fun loadVehicles(onLoaded: (List<Vehicle>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val vehicles = repository.getAllVehicles()
            // The callback runs on an IO thread, so UI work must be moved to the main thread.
            onLoaded(vehicles)
        }
    }
}
