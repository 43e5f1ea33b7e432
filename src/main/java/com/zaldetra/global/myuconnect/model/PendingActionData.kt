package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/**
 * One thing the account still has to do (verify its e-mail, finish a vehicle's enrollment ...):
 * [title] and [message] are localization keys; a vehicle's action carries the vehicle in [vehiclePendingActionData].
 */
data class PendingActionData(
    val id: String,
    val title: String? = null,
    val message: String? = null,
    val unverifiedEmail: String? = null,
    val vehiclePendingActionData: VehicleDetailsFromVinResponse? = null
)
