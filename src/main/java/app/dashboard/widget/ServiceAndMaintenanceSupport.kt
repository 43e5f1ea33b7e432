package app.dashboard.widget

import app.util.parseChannelFeatures
import com.zaldetra.global.myuconnect.data.local.Vehicle

/** The vehicle books its services in the app: it has a channel feature of a service scheduler. */
fun Vehicle.supportsServiceAndMaintenance(): Boolean = channelFeatures.orEmpty().parseChannelFeatures().isNotEmpty()
