package app.vehicle.viewmodel

import androidx.arch.core.util.Function
import app.util.parseChannelFeatures
import app.util.resolveServiceSchedulerCase
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase

/** The service scheduler case of a vehicle, from the channel features it has. */
class ServiceSchedulerCaseMapper : Function<VehicleDetails?, ServiceSchedulerCase> {
    override fun apply(input: VehicleDetails?): ServiceSchedulerCase =
        (input?.vehicle?.channelFeatures ?: emptyList()).parseChannelFeatures().resolveServiceSchedulerCase()
}
