/*
 * Loads one charging schedule per schedule type for the vehicle's VIN into observable state and
 * sends edits back through the repository. On construction it waits for the first charge state
 * that is not loading. A failure is published to status and ends setup. Otherwise the report's
 * schedules are fetched on the IO dispatcher, and each type falls back to a default. It then keeps
 * observing the same key, so each success clears the dirty flags and loading mirrors the loading
 * state. Edits go through selectScheduleType, which stores a copy, and then commitSelection, which
 * writes that copy back into the array.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.alerts.util.DateFormatter
import app.alerts.util.ChargeStateRegistry
import app.alerts.util.buildKey
import app.network.ChargeStateContract.ChargeState
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.EvScheduleModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class EvScheduleViewModel2(
    repository: VehicleRepository = FcaApplication.Companion.vehicleRepository()
) : BaseViewModel(repository) {

    /**
     * Holds one entry per ScheduleType, in enum order; it is exposed read-only and cast to
     * MutableLiveData where it is written.
     */
    val schedules: LiveData<Array<ChargeScheduleState>> = MutableLiveData()
    private val vin: String
    /**
     * Set only when the first settled charge state is a failure.
     */
    val status: MutableLiveData<ChargeState.Failure?> = MutableLiveData()
    /**
     * Starts true, so loading shows until the registry reports a state that is not loading.
     */
    val loading: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Working copy that is edited before commitSelection swaps it into the array.
     */
    var selectedSchedule: ChargeScheduleState? = null

    init {
        // Cargar VIN desde vehicleDetailsLiveData.value?.vehicle?.vin
        vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

        // Poblar schedules
        viewModelScope.launch(Dispatchers.Default) {
            val key = buildKey(StringDecryptor.decrypt("", ""), vin)
            // first suspends until a state other than ChargeStateLoading arrives, so the branch
            // below never acts on a request still in flight.
            val firstResult = ChargeStateRegistry.instance
                .observeAsFlow(key)
                .first { it.nullableValue !is ChargeState.ChargeStateLoading }

            val firstResultValue = firstResult.nullableValue

            if (firstResultValue is ChargeState.Failure) {
                status.postValue(firstResultValue as? ChargeState.Failure)
                return@launch
            }

            val schedulesList = mutableListOf<ChargeScheduleState>()
            val apiSchedules = withContext(Dispatchers.IO) {
                repository.getVehicleInfoReport(vin)?.phevInfo?.chargeSchedules
            }
            // Iterating the enum yields exactly one schedule per type. An API entry counts only if
            // its type matches and it has a start time, so a matching entry with a null start time
            // still gets the default.
            EvScheduleModel.ScheduleType.values().forEach { type ->
                val apiSchedule = apiSchedules?.find { it.scheduleType == type && it.scheduleStartTime != null }
                val schedule = apiSchedule?.let { ChargeScheduleState(it) } ?: createDefaultSchedule(type)
                schedulesList.add(schedule)
            }

            // LiveData.value may only be assigned on the main thread, hence this switch.
            withContext(Dispatchers.Main) {
                (schedules as MutableLiveData).value = schedulesList.toTypedArray()
            }

            // This collection does not end on its own; it runs until viewModelScope is cancelled.
            ChargeStateRegistry.instance
                .observeAsFlow(buildKey(StringDecryptor.decrypt("", ""), vin))
                .collect {
                    val itValue = it.nullableValue
                    // A success marks every entry clean, and the same array is reposted so
                    // observers see the change.
                    if (itValue is ChargeState.ChargeStateSuccess) {
                        schedules.value?.let { current ->
                            current.forEach { schedule ->
                                schedule.dirty = false
                            }
                            (schedules as MutableLiveData).postValue(current)
                        }
                    }
                    (loading as MutableLiveData<Boolean>).postValue(itValue is ChargeState.ChargeStateLoading)
                }
        }
    }

    fun saveSchedules(requestId: String, fromDefault: Boolean? = null) {
        // With fromDefault true, an empty payload is sent instead of the current entries.
        val schedulePayload: List<EvScheduleModel.ScheduleV1> = if (fromDefault == true) {
            emptyList()
        } else {
            // Times are formatted back to strings with DateFormatter; a null time stays null.
            schedules.value!!.map { schedule ->
                EvScheduleModel.ScheduleV1(
                    enableChargeSchedule = schedule.enableChargeSchedule,
                    scheduleType = schedule.scheduleType,
                    chargeUntilFull = schedule.chargeUntilFull,
                    scheduleStartTime = schedule.startTime?.let { DateFormatter.format(it) },
                    scheduleEndTime = schedule.endTime?.let { DateFormatter.format(it) }
                )
            }
        }

        GlobalScope.launch {
            repository.saveChargeSchedules(vin, requestId, schedulePayload.toTypedArray())
        }
    }

    fun selectScheduleType(scheduleType: EvScheduleModel.ScheduleType) {
        // Editing a copy leaves the displayed entry unchanged until commit; the result is null
        // when no entry has this type.
        selectedSchedule = schedules.value!!.firstOrNull { it.scheduleType == scheduleType }?.copy()
    }

    fun commitSelection() {
        selectedSchedule?.let { selected ->
            val currentList = schedules.value!!
            // The array is replaced in place, so this call does not notify observers.
            val index = schedules.value!!.indexOfFirst { it.scheduleType == selected.scheduleType }
            currentList[index] = selected
        }
        // Cleared in either case, so a second commit without reselecting does nothing.
        selectedSchedule = null
    }

    fun createDefaultSchedule(type: EvScheduleModel.ScheduleType): ChargeScheduleState {
        return ChargeScheduleState(
        enableChargeSchedule = EvScheduleModel.EnableChargeSchedule.DISABLE_SCHEDULE,
        scheduleType = type,
        chargeUntilFull = false,
        startTime = DateFormatter.format(StringDecryptor.decrypt("", "")),
        endTime = DateFormatter.format(StringDecryptor.decrypt("", ""))
        )
    }
}
