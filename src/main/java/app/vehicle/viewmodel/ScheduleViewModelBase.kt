package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.zaldetra.global.myuconnect.model.ScheduleWrapperV3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The generation-3 charge and climate schedules of the selected vehicle ([vin]) as the schedule screens
 * edit them: [schedules] from the vehicle's last status report, [applySchedule] puts an edited one in
 * the list, [sendSchedule] sends the list behind the owner's PIN ([sendResult] the backend's answer).
 */
abstract class ScheduleViewModelBase(repository: VehicleRepository) : BaseViewModel(repository) {

    val vin: String = vehicleDetailsLiveData.value?.vehicle?.vin ?: session.selectedVehicle().vin

    val schedules: LiveData<Array<ScheduleWrapperV3>> = MutableLiveData(
        repository.getVehicleInfoReport(vin)?.phevInfo?.chargeSchedulesV3?.map { ScheduleWrapperV3(it) }?.toTypedArray() ?: emptyArray()
    )

    val loadingState: LiveData<Boolean> = MutableLiveData(false)

    /** The backend's answer to the last [sendSchedule]: null when it failed. */
    val sendResult: LiveData<AsyncOperationApi.Post.Response?> = MutableLiveData()

    /** Puts [schedule] in the list, in place of the one with its id, or at the end. */
    fun applySchedule(schedule: ScheduleWrapperV3) {
        val list = schedules.value.orEmpty().toMutableList()
        val index = list.indexOfFirst { it.scheduleID == schedule.scheduleID }
        if (index >= 0) list[index] = schedule else list.add(schedule)
        (schedules as MutableLiveData).value = list.toTypedArray()
    }

    /** Sends the schedules to the vehicle behind [pin]. */
    fun sendSchedule(pin: String) {
        val list = schedules.value.orEmpty().map { it.toSchedule() }.toTypedArray()
        (loadingState as MutableLiveData).postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.sendSchedulesV3(vin, pin, list)
            if (response != null) schedules.value?.forEach { it.isModified = false }
            (sendResult as MutableLiveData).postValue(response)
            loadingState.postValue(false)
        }
    }
}
