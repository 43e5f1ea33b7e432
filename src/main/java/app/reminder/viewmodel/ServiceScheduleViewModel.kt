package app.reminder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.network.SessionHandler
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenancePlansResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceRecommendedResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.Odometer
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** What the maintenance schedule shows: the plans recommended for the vehicle and its odometer as last recorded. */
data class MaintenanceDetail(
    val maintenanceRecommendedResponse: MaintenanceRecommendedResponse?,
    val odometer: Odometer?
)

/**
 * The maintenance schedule tab of service and maintenance: the selected vehicle's recommended plans (by engine),
 * its last service from the service history, and whether a service is due (the last one is older than the
 * shortest interval, in years, of the first plan).
 */
class ServiceScheduleViewModel(
    private val repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val session: SessionHandler = FcaApplication.sessionHandler()
) : ViewModel() {

    private var partnersRequested = false
    private var engineExpanded = false

    val loading = MutableLiveData(false)
    val scheduleError = MutableLiveData<ConsumableValue<Unit>>()

    /** The vehicle's picture (none known here: the tab shows the brand's vehicle icon). */
    val vehicleImageUrl: LiveData<String?> = MutableLiveData(null)

    private val lastService: LiveData<ServiceHistoryItem?> = liveData {
        val vin = session.selectedVin() ?: return@liveData emit(null)
        val history = try {
            repository.getServiceHistory(session.market(), vin).serviceHistory
        } catch (e: Exception) {
            null
        }
        emit(history?.maxByOrNull { it.date })
    }

    /** The plans and the odometer; null when the plans can't be had (the error event then fires). */
    val maintenanceDetail: LiveData<MaintenanceDetail?> = liveData {
        val vehicle = repository.getVehicleDetails().value?.vehicle
        loading.value = true
        val plans = try {
            repository.getMaintenanceRecommended(vehicle?.market, Locale.getDefault().language, vehicle?.make,
                vehicle?.modelDescription, vehicle?.year)
        } catch (e: Exception) {
            scheduleError.value = ConsumableValue(Unit)
            null
        }
        loading.value = false
        emit(plans?.let { MaintenanceDetail(it, lastServiceOdometer()) })
    }

    val lastServiceDate: LiveData<String?> = lastService.map { item ->
        item?.takeIf { it.date > 0 }?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it.date)) }
    }

    val recommendedAlert: LiveData<Boolean> = maintenanceDetail.map { detail ->
        val years = detail?.maintenanceRecommendedResponse?.maintenancePlans?.firstOrNull()?.maintenance?.intervals
            ?.mapNotNull { it.years?.toDoubleOrNull() }?.minOrNull() ?: return@map false
        val last = lastService.value?.date ?: return@map false
        System.currentTimeMillis() - last > (years * TimeUnit.DAYS.toMillis(365)).toLong()
    }

    private fun lastServiceOdometer(): Odometer? = lastService.value?.odometer?.let { Odometer(it) }

    fun isPartnersRequested(): Boolean = partnersRequested

    fun setPartnersRequested(requested: Boolean) {
        partnersRequested = requested
    }

    fun isEngineExpanded(): Boolean = engineExpanded

    fun setEngineExpanded(expanded: Boolean) {
        engineExpanded = expanded
    }

    /** The recommended plan titled [title]. */
    fun findPlan(title: String?): MaintenancePlansResponse? =
        maintenanceDetail.value?.maintenanceRecommendedResponse?.maintenancePlans?.find { it.title == title }
}
