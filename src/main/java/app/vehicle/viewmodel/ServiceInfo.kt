package app.vehicle.viewmodel

import com.zaldetra.global.myuconnect.model.utils.ValueUnit

/** When the vehicle is due for service: in [distanceToService] and in [daysToService] days (null: unknown). */
data class ServiceInfo(
    val distanceToService: ValueUnit?,
    val daysToService: Int?
)
