package app.notification.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.Resource
import app.account.api.VehicleRepository
import app.alerts.util.ScheduleHolder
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


    var zalteTor: VehicleZalteTor? = null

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
}
