/*
 * Loads one vehicle by VIN, decides whether its data feature is enabled, then fetches its data
 * while exposing loading and enabled state as LiveData. loadVehicle must run first, because it
 * stores the VIN and sets started, which requestRefresh checks before sending a command and
 * fetching again. Both paths end in fetchData, which clears the loading flag however the request
 * ends. VolleyError from repository calls is logged, not passed on.
 */
package app.vehicle.viewmodel3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.alerts.util.DebugLog
import app.util.VehicleHelper
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.VolleyError
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository) {

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val enabled: LiveData<Boolean> = mutableEnabled
    private var started: Boolean = false
    private lateinit var vin: String

    fun loadVehicle(vin: String) {
        // Only the first call takes effect, so a later call with another VIN is ignored and vin
        // keeps its first value.
        if (started) {
            return
        }
        this.vin = vin
        started = true
        viewModelScope.launch {
            val vehicle: Vehicle? = withContext(dispatcher) {
                repository.findVehicle(vin)?.vehicle
            }
            // The service check is skipped for one fixed VIN value
            val vinMatchesConstant: Boolean = vin == StringDecryptor.decrypt("", "")
            val enabled: Boolean = vinMatchesConstant ||
                    VehicleHelper.hasServiceEnabled(vehicle, VehicleServiceType.ROCLRPERSDATA)
            // When disabled, loading stays false and nothing is fetched, and requestRefresh then
            // returns early because enabled stays false.
            if (!enabled) {
                return@launch
            }
            mutableEnabled.value = true
            mutableLoading.value = true
            val token: String = session.getAccessToken()
            fetchData(token, this@VehicleViewModel.vin)
        }
    }

    fun requestRefresh(command: String) {
        if (!started) {
            return
        }
        val enabled: Boolean? = mutableEnabled.value
        if (enabled == false) {
            return
        }
        val loading: Boolean? = mutableLoading.value
        // Drops a refresh while a load or refresh is still running, so commands do not pile up.
        if (loading == true) {
            return
        }
        val token: String = session.getAccessToken()
        // Set before launching so that a second call arriving before the coroutine starts already
        // sees loading as true.
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                repository.sendCommand(token, vin, command)
            } catch (exception: VolleyError) {
                DebugLog.log(Log.getStackTraceString(exception))
            }
            // Data is fetched again even when the command failed.
            fetchData(token, vin)
        }
    }

    suspend fun fetchData(token: String, vin: String) {
        try {
            repository.fetchVehicleData(token, vin)
        } catch (exception: VolleyError) {
            DebugLog.log(Log.getStackTraceString(exception))
        } finally {
            // Runs on success and on failure, so loading is not left true after a request.
            mutableLoading.value = false
        }
    }
}
