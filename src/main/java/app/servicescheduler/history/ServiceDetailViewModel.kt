package app.servicescheduler.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.api.VehicleRepository
import app.util.resolveServiceSchedulerCase
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.RecallList
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.dealer.hasServiceScheduler
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase

/**
 * The service and maintenance screen's shared state (activity scope): the selected vehicle, its
 * preferred dealer, its scheduler case and whether the dealer takes bookings, its recalls, and the
 * maintenance interval being looked at.
 */
class ServiceDetailViewModel @JvmOverloads constructor(
    private val repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val userId: String? = FcaApplication.sessionHandler().userId()
) : ViewModel() {

    val vehicleDetails: LiveData<VehicleDetails> = repository.getVehicleDetails()

    val myDealer: LiveData<GetMyDealerResponse> = vehicleDetails.switchMap { details ->
        repository.getMyDealer(details?.vehicle?.vin.orEmpty())
    }

    private val schedulerCase: LiveData<ServiceSchedulerCase> = vehicleDetails.map { details ->
        (details?.vehicle?.channelFeatures ?: emptyList()).resolveServiceSchedulerCase()
    }

    private val schedulerOpen: LiveData<Boolean> = myDealer.switchMap { dealer ->
        schedulerCase.map { case -> dealer.hasServiceScheduler(case) }
    }

    private val recallRefresh = MutableLiveData(Unit)

    /** The vehicle's recalls, fetched again on each [refreshRecalls]. */
    val recalls: LiveData<RecallList?> = recallRefresh.switchMap {
        vehicleDetails.switchMap { details -> repository.recalls(userId, details?.vehicle?.vin.orEmpty()) }
    }

    private val distance = MutableLiveData<String?>()
    private val screen: LiveData<String> = distance.map { "service-and-maintenance:service-details:${it.orEmpty()}" }

    fun dealer(): LiveData<GetMyDealerResponse> = myDealer

    fun dealerResponse(): LiveData<GetMyDealerResponse> = myDealer

    fun serviceSchedulerCase(): LiveData<ServiceSchedulerCase> = schedulerCase

    fun schedulerAvailable(): LiveData<Boolean> = schedulerOpen

    fun schedulerEnabled(): LiveData<Boolean> = schedulerOpen

    /** The interval whose services are shown (its distance), which names the details screen for analytics. */
    fun setDistance(value: String?) {
        distance.value = value
    }

    fun screenName(): LiveData<String> = screen

    /** Fetches the recalls again; without [forceCall] only when none were fetched yet. */
    fun refreshRecalls(forceCall: Boolean = false) {
        if (forceCall || recalls.value == null) recallRefresh.value = Unit
    }
}
