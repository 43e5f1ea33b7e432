/*
 * Resolves the vehicle tied to a notification restored from saved state and publishes it paired
 * with the name from getVehicleName. The lookup runs once, at construction, on Dispatchers.IO.
 * vehicleState stays null while the lookup runs, when no notification is saved, or when the
 * repository finds no vehicle.
 */
package app.calendarsync.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.VehicleViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Notification
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.getVehicleName
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NotificationVehicleViewModel @JvmOverloads constructor(
    private val repo: VehicleRepository = FcaApplication.Companion.vehicleRepository(),
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    handle: SavedStateHandle
) : VehicleViewModel(handle) {

    /**
     * This value is read from the SavedStateHandle under a fixed key, so it is already set when
     * the init block below runs.
     */
    var notification: Notification? by savedState(StringDecryptor.decrypt("",""))

    /**
     * The value pairs the name with the vehicle, and the mutable flow is exposed only through the
     * read-only vehicleState.
     */
    private val _vehicleState = MutableStateFlow<Pair<String, Vehicle>?>(null)
    val vehicleState: StateFlow<Pair<String, Vehicle>?> = _vehicleState

    init {
        notification?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // When the notification has no associated vehicle, a fixed fallback id is used for
                // both lookups.
                val associatedVehicle = it.data?.associatedVehicle ?: StringDecryptor.decrypt("","")
                // both lookups run concurrently; results are awaited in order
                val street = async { StringUtils.getVehicleName(associatedVehicle) }
                val vehicle = async { repo.findVehicle(associatedVehicle)?.vehicle }
                // The name is awaited only when a vehicle was found, so a missing vehicle leaves
                // the state null.
                _vehicleState.value = vehicle.await()?.let { Pair(street.await(), it) }
            }
        }
    }

}
