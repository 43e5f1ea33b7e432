package app.dashboard.widget

import app.util.parseChannelFeatures
import app.vehicle.viewmodel.VehicleDashboardViewModel

/** The dashboard's vehicle books its services in the app: it has a channel feature of a service scheduler. */
fun VehicleDashboardViewModel.supportsServiceAndMaintenance(): Boolean =
    vehicleDetailsLiveData.value?.vehicle?.channelFeatures.orEmpty().parseChannelFeatures().isNotEmpty()
