/*
 * Backs a charge-schedule screen. On creation it waits for the vehicle's charge state in the
 * shared registry to stop loading, then loads the schedules from the vehicle info report and
 * publishes them, each wrapped with its list position. It then keeps watching that state, clearing
 * every schedule's modified flag on success and updating the loading flag. Edits go through a
 * single working copy: editSchedule creates it, commitEditedSchedule writes it back, and
 * clearEditedSchedule or checkUnsavedChanges decide its fate. The save methods send the current
 * data through the repository on the background dispatcher.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DateFormatter
import app.alerts.util.ChargeStateRegistry
import app.alerts.util.ValueWrappers
import app.network.ChargeStateContract
import app.util.VehicleHelper
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.ChargePowerPreference
import com.zaldetra.global.myuconnect.model.EvScheduleModel
import com.zaldetra.global.myuconnect.model.ScheduleModel
import com.zaldetra.global.myuconnect.model.ScheduleWrapperV2
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class ChargeScheduleViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository) {
    /**
     * The working copy of one schedule, set only by editSchedule and reset to null by
     * commitEditedSchedule or clearEditedSchedule.
     */
    var editedSchedule: ScheduleWrapperV2? = null
        private set
    var chargePowerPreference: ChargePowerPreference? = null
    val vin: String
    /**
     * Exposed read-only and cast back to MutableLiveData inside this class whenever it is written.
     */
    val schedules: LiveData<Array<ScheduleWrapperV2>> = MutableLiveData()
    val loading: LiveData<Boolean> = MutableLiveData()
    val events: LiveData<ConsumableValue<Boolean>> = MutableLiveData()
    val resultState = MutableLiveData<ChargeStateContract.ChargeState.Failure>()
    val canSave = MutableLiveData(true)
    val canDelete = MutableLiveData(true)
    /**
     * Evaluated once at construction from whatever vehicle details are present at that moment.
     */
    val isChargeSettingsSupported =
        VehicleHelper.hasAnyService(
            vehicleDetailsLiveData.value,
            VehicleServiceType.CHRGSETTING
        )
    var chargePowerPreferenceLiveData = MutableLiveData<ChargePowerPreference>()

    init {
        // Fixed at construction and used as the registry key and the report lookup for the life of
        // this view model.
        vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

        viewModelScope.launch(context = dispatcher) {
            val cache = ChargeStateRegistry.instance
            // Wait for the first charge state that is no longer loading
            val result = cache
                .observeAsFlow(ValueWrappers.buildKey(StringDecryptor.decrypt("", ""), vin))
                .first { it.nullableValue !is ChargeStateContract.ChargeState.ChargeStateLoading }.nullableValue
            if (result is ChargeStateContract.ChargeState.Failure) {
                resultState.postValue(result)
                return@launch
            }

            // A missing report, phev info or schedule list gives an empty array. Two schedules
            // become wrappers with elemPos 0 and 1.
            val elements = withContext(context = dispatcher) {
                repository.getVehicleInfoReport(vin)?.phevInfo?.schedules
            }?.mapIndexed { index, value ->
                ScheduleWrapperV2(value, index)
            }?.toTypedArray() ?: arrayOf()

            // Setting value directly must happen on the main thread, so the list is published
            // there before collection begins.
            withContext(Dispatchers.Main) {
                (schedules as MutableLiveData).value = elements
            }

            // Collects the same key for as long as viewModelScope lives. Every emission sets
            // loading to true only while the state is ChargeStateLoading.
            cache
                .observeAsFlow(ValueWrappers.buildKey(StringDecryptor.decrypt("", ""), vin))
                .collect {
                    // On success each wrapper's isModified is reset, and the same array is
                    // reposted so observers refresh.
                    if (it.nullableValue is ChargeStateContract.ChargeState.ChargeStateSuccess) {
                        val schedulesArray = (schedules as MutableLiveData).value
                        schedulesArray?.let {
                            for (schedule in schedulesArray) {
                                schedule.isModified = false
                            }
                            (schedules as MutableLiveData).postValue(schedulesArray)
                        }
                    }
                    (loading as MutableLiveData).postValue(it.nullableValue is ChargeStateContract.ChargeState.ChargeStateLoading)
                }
        }
    }

    fun loadChargePowerPreference(){
        viewModelScope.launch(context = dispatcher) {
            val phev = repository.getVehicleInfoReport(vin)?.phevInfo
            // Falls back to LEVEL_FIVE when the report, its phev info or the stored preference is
            // missing.
            val capacity = phev?.chargePowerPreference ?: ChargePowerPreference.LEVEL_FIVE
            (chargePowerPreferenceLiveData as MutableLiveData).postValue(capacity)
        }
    }

    fun saveChargePowerPreference(vin: String, power: ChargePowerPreference){
        viewModelScope.launch(context = dispatcher) {
            // Prefers the current vehicle details' vin over the one captured at construction. The
            // parameter vin is passed alongside it.
            val resultVin = vehicleDetailsLiveData.value?.vehicle?.vin ?: this@ChargeScheduleViewModel.vin
            repository.sendChargePowerPreference(resultVin, vin, power)
        }
    }

    fun saveSchedules(vin: String) {
        // Requires schedules to be loaded, because the !! throws otherwise.
        val schedules = schedules.value!!.map {
            val endTime = DateFormatter.format(it.endTime)
            // Climate schedules send their end time as the start time. For other types repeat is
            // always sent as true.
            val startTime = if (it.scheduleType != EvScheduleModel.ScheduleTypeV2.CLIMATE) DateFormatter.format(it.startTime) else endTime
            val repeat = if (it.scheduleType == EvScheduleModel.ScheduleTypeV2.CLIMATE) it.repeatSchedule else true

            EvScheduleModel.ScheduleV2(
                it.enableScheduleType,
                it.scheduleType,
                startTime,
                endTime,
                it.chargeToFull,
                it.cabinPriority,
                it.scheduledDays,
                repeat
            )
        }.toTypedArray()

        // GlobalScope keeps the send running even after viewModelScope is cancelled.
        GlobalScope.launch(dispatcher) {
            repository.sendSchedules(this@ChargeScheduleViewModel.vin, vin, schedules)
        }
    }

    /**
     * With an index, the existing entry is copied, so the list stays untouched until commit.
     * Without one, a blank NONE schedule is created at the next position and marked modified. With
     * 3 schedules, it gets elemPos 3.
     */
    fun editSchedule(index: Int? = null) {
        editedSchedule = index?.let {
            schedules.value!![it].copy()
        } ?: EvScheduleModel.ScheduleTypeV2.NONE.run {
            ScheduleWrapperV2(
                true,
                this,
                startTime = DateFormatter.normalize(StringDecryptor.decrypt("", "")),
                endTime = DateFormatter.normalize(StringDecryptor.decrypt("", "")),
                chargeToFull = false,
                cabinPriority = false,
                scheduledDays = ScheduleModel.ScheduledDays(false, false, false, false, false, false, false),
                repeatSchedule = false,
                elemPos = schedules.value!!.size
            ).also { it.isModified = true }
        }
    }

    fun commitEditedSchedule() {
        editedSchedule?.let {
            // An in-range position replaces the entry within the current array. Otherwise a new
            // array with the schedule appended is posted, so size 3 with elemPos 3 becomes size 4.
            if (it.elemPos < schedules.value!!.size)
                schedules.value!![it.elemPos] = it
            else
                (schedules as MutableLiveData).postValue(arrayOf(*schedules.value!!, it))
        }
        editedSchedule = null
    }

    /**
     * True when element.hasConflict matches any listed schedule. A null element or an unloaded
     * list gives false.
     */
    fun hasConflict(element: ScheduleWrapperV2?): Boolean {
        val conflict = schedules.value?.find { element?.hasConflict(it) == true }
        return conflict != null
    }

    /**
     * Returns true when nothing is unsaved. Otherwise it posts a one-shot event and returns false.
     */
    fun checkUnsavedChanges(): Boolean {
        val isChanged = editedSchedule?.isModified ?: false
        if (isChanged) {
            (events as MutableLiveData).postValue(ConsumableValue(true))
        }
        return !isChanged
    }

    /**
     * Discards the working copy without writing it back.
     */
    fun clearEditedSchedule() {
        editedSchedule = null
    }

}
