package app.vehicle.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.api.LoadingIndicator
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.pims.TopolinoData
import com.zaldetra.global.myuconnect.model.pims.TopolinoEntity
import kotlinx.coroutines.launch

/**
 * Adds a quadricycle ("Topolino") by its VIN: its record is loaded from the vehicle service ([indicator]);
 * found, it is enrolled on the account (kept with the account's vehicles).
 */
class TopolinoEnrollmentViewModel @JvmOverloads constructor(
    private val indicator: LoadingIndicator? = FcaApplication.loadingIndicator(),
    private val repository: VehicleRepository = FcaApplication.vehicleRepository()
) : ViewModel() {

    private val vinData = MutableLiveData<String>()
    private val connected = MutableLiveData(false)
    private val loadingData = MutableLiveData(false)
    private val result = MutableLiveData<ConsumableValue<TopolinoEntity>>()
    private val errors = MutableLiveData<ConsumableValue<String>>()
    private val enrolled = MutableLiveData<ConsumableValue<VehicleResponse>>()
    private var entity: TopolinoEntity? = null

    fun vin(): LiveData<String> = vinData
    fun connectionSuccess(): LiveData<Boolean> = connected
    fun loading(): LiveData<Boolean> = loadingData
    fun vehicleResult(): LiveData<ConsumableValue<TopolinoEntity>> = result
    fun errorMessage(): LiveData<ConsumableValue<String>> = errors
    fun enrollmentSuccess(): LiveData<ConsumableValue<VehicleResponse>> = enrolled
    fun topolinoEntity(): TopolinoEntity? = entity

    /** Looks the quadricycle [vin] up. */
    fun setVin(vin: String) {
        vinData.value = vin
        retryConnection()
    }

    fun retryConnection() {
        val vin = vinData.value ?: return
        val service = indicator
        if (service == null) {
            fail("No vehicle service")
            return
        }
        loadingData.value = true
        service.loadVehicle(vin) { outcome ->
            loadingData.postValue(false)
            val vehicle = outcome.getOrNull()?.let { toVehicle(it) }
            if (vehicle != null) {
                entity = TopolinoEntity(data = TopolinoData(vehicle = vehicle))
                connected.postValue(true)
                result.postValue(ConsumableValue(entity!!))
            } else {
                fail(outcome.exceptionOrNull()?.message ?: "No vehicle $vin")
            }
        }
    }

    /** Keeps [vehicle] with the account's vehicles. */
    fun enrollVehicle(vehicle: VehicleResponse) {
        loadingData.value = true
        viewModelScope.launch {
            val saved = repository.persistVehicle(vehicle, true)
            loadingData.value = false
            if (saved != null) enrolled.value = ConsumableValue(saved) else fail("Not enrolled")
        }
    }

    private fun fail(message: String) {
        entity = null
        connected.postValue(false)
        errors.postValue(ConsumableValue(message))
    }

    private fun toVehicle(raw: Any): VehicleResponse? = when (raw) {
        is VehicleResponse -> raw
        is String -> runCatching { Gson().fromJson(raw, VehicleResponse::class.java) }.getOrNull()
        is Map<*, *> -> runCatching { Gson().run { fromJson(toJson(raw), VehicleResponse::class.java) } }.getOrNull()
        else -> null
    }
}
