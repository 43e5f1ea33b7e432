package app.util

import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.model.VehicleResponse

/** Whether the vehicle has every service of [service] enabled (the trail detail sheet's send-to-vehicle row). */
fun VehicleResponse.allServicesEnabled(vararg service: VehicleServiceType): Boolean = VehicleHelper.allServicesEnabled(this, *service)
