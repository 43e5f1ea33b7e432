package app.vehicle.viewmodel.eco

import app.account.api.VehicleRepository
import app.util.hasAnyService
import app.vehicle.viewmodel.BaseViewModel
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication

/** The eco coaching screens' state of the selected vehicle. */
class EcoViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(repository) {

    /** Whether the vehicle has eco coaching 2.0, whose screens show scores on bars instead of gauges. */
    fun isEcoV2Enabled(): Boolean = vehicleDetailsLiveData.value.hasAnyService(VehicleServiceType.ECOCOACHING20)
}
