package app.vehicle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.data.vehicle.api.DigitalKeyRepository
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The digital key screen of a vehicle ([setVin]): whether the vehicle is paired, its owner key and
 * shared keys, the pairing of the phone (the pairing token), and the messages to show.
 */
class DigitalKeyViewModel @JvmOverloads constructor(
    private val repository: DigitalKeyRepository? = FcaApplication.digitalKeyModule()?.digitalKeyRepository(),
    private val userId: () -> String = { FcaApplication.sessionHandler().userId().orEmpty() }
) : ViewModel() {

    private var vin: String? = null

    private val vehicleState = MutableStateFlow<DigitalKeyVehicleState?>(null)
    private val keys = MutableStateFlow<DigitalKeyModel.DigitalKeyObjectList?>(null)
    private val keysChanged = MutableStateFlow(false)
    private val message = MutableStateFlow<String?>(null)
    private val pairing = MutableStateFlow<Boolean?>(null)
    private val pairingToken = MutableStateFlow<String?>(null)
    private val error = MutableStateFlow<String?>(null)

    /** The vehicle's pairing state; the data binding reads it through getDigitalKeyVehicleState(). */
    val digitalKeyVehicleState: StateFlow<DigitalKeyVehicleState?> = vehicleState
    val vehicleStatus: StateFlow<DigitalKeyVehicleState?> = vehicleState
    val isPaired: Flow<Boolean> = vehicleState.map { it == DigitalKeyVehicleState.PAIRED }
    val digitalKeys: StateFlow<DigitalKeyModel.DigitalKeyObjectList?> = keys
    val ownerKey: Flow<DigitalKeyModel.DigitalKeyObject?> = keys.map { it?.ownerKey }
    val dialogMessage: StateFlow<String?> = message
    /** Null until a pairing was started; then whether it got its token. */
    val pairingState: StateFlow<Boolean?> = pairing

    fun vehicleStateFlow(): Flow<DigitalKeyVehicleState?> = vehicleState
    fun keyListFlow(): Flow<DigitalKeyModel.DigitalKeyObjectList?> = keys
    fun keyChangedFlow(): Flow<Boolean> = keysChanged
    fun observeOwnerKey(): Flow<String?> = keys.map { it?.ownerKey?.friendlyName }
    /** Each error of the backend, as a signal for the error banner. */
    fun errorFlow(): Flow<Unit> = error.filterNotNull().map { }
    /** Each pairing that got no pairing token, as a signal for its error banner. */
    fun pairingErrorFlow(): Flow<Unit> = pairing.filter { it == false }.map { }
    fun pairingTokenFlow(): Flow<String?> = pairingToken

    /** Loads the vehicle's state and, when it is paired, its keys. */
    fun setVin(vin: String?) {
        this.vin = vin
        vin ?: return
        val repo = repository ?: return
        viewModelScope.launch {
            when (val state = repo.getDigitalKeyVehicleState(userId(), vin)) {
                is Result2.Success -> {
                    vehicleState.value = state.data
                    if (state.data == DigitalKeyVehicleState.PAIRED) onVehiclePaired()
                }
                is Result2.Failure -> error.value = state.error?.toString()
                else -> Unit
            }
        }
    }

    /** Loads the keys of a paired vehicle; [keyChangedFlow] tells whether they differ from the last ones. */
    fun onVehiclePaired() {
        val vin = vin ?: return
        val repo = repository ?: return
        viewModelScope.launch {
            when (val result = repo.getDigitalKeys(userId(), vin)) {
                is Result2.Success -> {
                    keysChanged.value = keys.value != null && keys.value != result.data
                    keys.value = result.data
                }
                is Result2.Failure -> error.value = result.error?.toString()
                else -> Unit
            }
        }
    }

    /** Asks the backend for the pairing token the phone pairs with. */
    fun startPairingFlow() {
        val vin = vin ?: return
        val repo = repository ?: return
        viewModelScope.launch {
            val result = repo.getDigitalKeyToken(userId(), vin)
            pairing.value = result is Result2.Success
            if (result is Result2.Success) pairingToken.value = result.data
        }
    }

    fun showMessage(text: String?) {
        message.value = text
    }
}
