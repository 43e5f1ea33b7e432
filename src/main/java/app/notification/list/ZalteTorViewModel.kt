package app.notification.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.Resource
import app.account.api.VehicleRepository
import androidx.lifecycle.viewModelScope
import app.alerts.util.AlertUtils
import app.alerts.util.ScheduleHolder
import kotlinx.coroutines.launch
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor

/**
 * Drive alerts view model
 *
 * @param repository    is [VehicleRepository]
 */
class ZalteTorViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) : BaseViewModel(repository) {

    /**
     * Vehicles as [LiveData] <[List] <[VehicleDetails]>>
     */
    val vehicles: LiveData<List<VehicleDetails>> = repository.getAllVehicleDetails()


    val zalteTor: MutableLiveData<Resource<VehicleZalteTor>> get() = zalteTorState

    var alertsLoaded = false

    var slotsFirst: ScheduleHolder<Int> = ScheduleHolder<Int> (Array(7) { arrayOfNulls<Int>(96) })

    var slotsSecond: ScheduleHolder<Int> = ScheduleHolder<Int> (Array(7) { arrayOfNulls<Int>(96) })

    var slotsThird: ScheduleHolder<Int> = ScheduleHolder<Int> (Array(7) { arrayOfNulls<Int>(96) })


    var zalteTorState: MutableLiveData<Resource<VehicleZalteTor>> = MutableLiveData()


    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set loading
     *
     * @param isLoading whether loading is in progress
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.postValue(isLoading)
    }

    /** The drive alerts of the selected vehicle as the screens edit them (the same as [zalteTor]). */
    fun getAlertsData(): MutableLiveData<Resource<VehicleZalteTor>> = zalteTorState

    /** The account's vehicles (the creation screen reads whether the head unit has navigation). */
    fun getAlertsLiveData(): LiveData<List<VehicleDetails>> = vehicles

    /** The week's 15-minute slots taken by the speed, curfew and boundary alerts. */
    fun getSpeedHolder(): ScheduleHolder<Int> = slotsFirst
    fun getCurfewHolder(): ScheduleHolder<Int> = slotsSecond
    fun getGeofenceHolder(): ScheduleHolder<Int> = slotsThird
    val speedSchedules: ScheduleHolder<Int> get() = slotsFirst
    val curfewSchedules: ScheduleHolder<Int> get() = slotsSecond
    val geofenceSchedules: ScheduleHolder<Int> get() = slotsThird

    /** Whether the alerts were changed on the screen and must be saved. */
    var saving = false

    fun setDirty(dirty: Boolean) {
        saving = dirty
    }

    /** Whether the valet alert is on. */
    val isValetEnabled: Boolean get() = zalteTorState.value?.data?.zalteTor?.valet?.active == true

    /** Loads the drive alerts of [vin] from the backend (once per screen unless [force]d); the slots follow them. */
    fun loadAlerts(vin: String, force: Boolean = false) {
        if (alertsLoaded && !force) return
        alertsLoaded = true
        setLoading(true)
        viewModelScope.launch {
            val alerts = repository.refreshZalteTor(session.userId(), vin, true)
            listOf(slotsFirst, slotsSecond, slotsThird).forEach { holder -> holder.slots.forEach { it.fill(null) } }
            alerts?.zalteTor?.let { z ->
                z.speed?.filter { it.active }?.forEach { AlertUtils.fillSchedule(true, slotsFirst, it.schedule) }
                z.curfew?.filter { it.active }?.forEach { AlertUtils.fillSchedule(true, slotsSecond, it.schedule) }
                z.geofence?.filter { it.active }?.forEach { AlertUtils.fillSchedule(true, slotsThird, it.schedule) }
            }
            zalteTorState.postValue(if (alerts != null) Resource.success(alerts) else Resource.error("drive alerts not loaded", null))
            setLoading(false)
        }
    }
}
