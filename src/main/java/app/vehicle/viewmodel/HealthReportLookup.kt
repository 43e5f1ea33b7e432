/*
 * Supplies the health-report LiveData for the vehicle in the given details, asking the repository
 * with a null first argument and the VIN and converting each emitted report through
 * HealthReportTransform.
 */
package app.vehicle.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account.api.VehicleRepository
import app.util.EmptyLiveData
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails

class HealthReportLookup(
    private val repository: VehicleRepository,
    private val viewModel: ServiceSchedulerViewModel
) : Function<VehicleDetails?, LiveData<HealthReport>> {
    override fun apply(input: VehicleDetails?): LiveData<HealthReport> {
        val vehicleDetails: Vehicle? = input?.vehicle
        // Null details or a null vehicle give an empty LiveData and no repository call.
        return vehicleDetails?.let { vehicle ->
            repository.healthReport(
                    null, vehicle.vin
                ).map(HealthReportTransform(vehicle, viewModel)::apply)
        }
            ?: EmptyLiveData.empty()
    }
}
