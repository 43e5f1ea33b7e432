package app.calendarsync.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.util.ConsumableValue
import com.google.android.gms.tasks.Task
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarStatus
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEligibleVehicleUiModel
import kotlinx.coroutines.launch

/**
 * The calendar sync screen (CalendarSyncActivity and its CalendarSyncFragment share it): links the
 * user's Google calendar (sign-in, then [handleSignInTask]) or removes it, turns the departure
 * notifications on and off, and lists the vehicles they can go to, one of them primary.
 * Each action answers with an event: *Success on success, *Result(false) on failure and
 * addResult(true) when the sign-in gave no code (nothing was linked).
 */
class CalendarSyncViewModel2(
    private val service: CalendarSyncService = CalendarSyncService { FcaApplication.activityBinding().add(it) }
) : ViewModel() {

    private val status = MutableLiveData<CalendarStatus>(CalendarStatus.None)
    private val enabled = MutableLiveData(false)
    private val loading = MutableLiveData(false)
    private val vehicles = MutableLiveData<List<CalendarEligibleVehicleUiModel>>()
    private val vehiclesLoading = MutableLiveData(false)
    private val dataError = MutableLiveData<Unit>()

    private val addResult = MutableLiveData<ConsumableValue<Boolean>>()
    private val addSuccess = MutableLiveData<ConsumableValue<Unit>>()
    private val enableResult = MutableLiveData<ConsumableValue<Boolean>>()
    private val enableSuccess = MutableLiveData<ConsumableValue<Unit>>()
    private val disableResult = MutableLiveData<ConsumableValue<Boolean>>()
    private val disableSuccess = MutableLiveData<ConsumableValue<Unit>>()
    private val removeResult = MutableLiveData<ConsumableValue<Boolean>>()
    private val removeSuccess = MutableLiveData<ConsumableValue<Unit>>()
    private val eligibleSuccess = MutableLiveData<ConsumableValue<Unit>>()
    private val eligibleError = MutableLiveData<ConsumableValue<Unit>>()
    private val vehicleEdit = MutableLiveData<ConsumableValue<CalendarEligibleVehicleUiModel.VehicleUiModel>>()

    init {
        load()
    }

    fun calendarStatus(): LiveData<CalendarStatus> = status
    fun calendarEnabled(): LiveData<Boolean> = enabled
    fun loading(): LiveData<Boolean> = loading
    fun eligibleVehicles(): LiveData<List<CalendarEligibleVehicleUiModel>> = vehicles
    fun eligibleLoading(): LiveData<Boolean> = vehiclesLoading
    fun getDataError(): LiveData<Unit> = dataError
    fun addResult(): LiveData<ConsumableValue<Boolean>> = addResult
    fun getAddSuccess(): LiveData<ConsumableValue<Unit>> = addSuccess
    fun enableResult(): LiveData<ConsumableValue<Boolean>> = enableResult
    fun getEnableSuccess(): LiveData<ConsumableValue<Unit>> = enableSuccess
    fun disableResult(): LiveData<ConsumableValue<Boolean>> = disableResult
    fun getDisableSuccess(): LiveData<ConsumableValue<Unit>> = disableSuccess
    fun removeResult(): LiveData<ConsumableValue<Boolean>> = removeResult
    fun getRemoveSuccess(): LiveData<ConsumableValue<Unit>> = removeSuccess
    fun eligibleSuccess(): LiveData<ConsumableValue<Unit>> = eligibleSuccess
    fun eligibleError(): LiveData<ConsumableValue<Unit>> = eligibleError
    fun navigateToVehicleEdit(): LiveData<ConsumableValue<CalendarEligibleVehicleUiModel.VehicleUiModel>> = vehicleEdit

    /** Reads the link's state; a failing backend ends the screen (getDataError). */
    private fun load() {
        viewModelScope.launch {
            loading.value = true
            when (val answer = service.associateStatus()) {
                is CalendarSyncService.Answer.Found ->
                    if (answer.value.associated) onLinked(readNotify()) else status.value = CalendarStatus.None
                CalendarSyncService.Answer.NotFound -> status.value = CalendarStatus.None
                CalendarSyncService.Answer.Failed -> dataError.value = Unit
            }
            loading.value = false
        }
    }

    private suspend fun readNotify(): Boolean =
        (service.notifyStatus() as? CalendarSyncService.Answer.Found)?.value?.enabled ?: false

    private suspend fun onLinked(notify: Boolean) {
        enabled.value = notify
        status.value = CalendarStatus.Availability(notify)
        loadVehicles()
    }

    private suspend fun loadVehicles() {
        vehiclesLoading.value = true
        val list = (service.eligibleVehicles() as? CalendarSyncService.Answer.Found)?.value?.vehicles.orEmpty()
        vehicles.value = if (list.isEmpty()) listOf(CalendarEligibleVehicleUiModel.NoVehiclesUiModel)
        else list.map {
            CalendarEligibleVehicleUiModel.VehicleUiModel(it.vin, it.nickname ?: it.vin, it.imageUrl, it.primary, it.eligible)
        }
        vehiclesLoading.value = false
    }

    /** The Google sign-in ended: links the calendar with the server auth code it gave (null: none). */
    fun handleSignInTask(task: Task<String?>) {
        task.addOnCompleteListener { done -> onServerAuthCode(if (done.isSuccessful) done.result else null) }
    }

    fun onServerAuthCode(code: String?) {
        if (code == null) {
            addResult.value = ConsumableValue(true)
            return
        }
        viewModelScope.launch {
            loading.value = true
            if (service.associate(code)) {
                addSuccess.value = ConsumableValue(Unit)
                onLinked(readNotify())
                // No vehicle takes the notifications yet: let the user choose one
                val choices = vehicles.value.orEmpty().filterIsInstance<CalendarEligibleVehicleUiModel.VehicleUiModel>()
                if (choices.none { it.isPrimary }) choices.firstOrNull { it.isEnabled }?.let { vehicleEdit.value = ConsumableValue(it) }
            } else {
                addResult.value = ConsumableValue(false)
            }
            loading.value = false
        }
    }

    fun enableCalendar() = setNotify(true)

    fun disableCalendarSync() = setNotify(false)

    private fun setNotify(on: Boolean) {
        viewModelScope.launch {
            loading.value = true
            if (service.setNotify(on)) {
                enabled.value = on
                status.value = CalendarStatus.Availability(on)
                (if (on) enableSuccess else disableSuccess).value = ConsumableValue(Unit)
            } else {
                (if (on) enableResult else disableResult).value = ConsumableValue(false)
            }
            loading.value = false
        }
    }

    fun removeCalendar() {
        viewModelScope.launch {
            loading.value = true
            if (service.disassociate()) {
                enabled.value = false
                status.value = CalendarStatus.None
                vehicles.value = emptyList()
                removeSuccess.value = ConsumableValue(Unit)
            } else {
                removeResult.value = ConsumableValue(false)
            }
            loading.value = false
        }
    }

    /** Makes [vehicle] the one the departure notifications go to. */
    fun selectPrimaryVehicle(vehicle: CalendarEligibleVehicleUiModel.VehicleUiModel) {
        viewModelScope.launch {
            vehiclesLoading.value = true
            if (service.setPrimaryVehicle(vehicle.id)) {
                vehicles.value = vehicles.value.orEmpty().map {
                    if (it is CalendarEligibleVehicleUiModel.VehicleUiModel) it.copy(isPrimary = it.id == vehicle.id) else it
                }
                eligibleSuccess.value = ConsumableValue(Unit)
            } else {
                eligibleError.value = ConsumableValue(Unit)
            }
            vehiclesLoading.value = false
        }
    }
}
