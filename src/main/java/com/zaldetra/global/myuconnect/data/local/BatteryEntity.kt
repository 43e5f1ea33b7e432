package com.zaldetra.global.myuconnect.data.local

import com.zaldetra.global.myuconnect.model.utils.ValueUnit

/** Battery status of an electric or plug-in vehicle. */
data class BatteryEntity(
    val stateOfCharge: Int? = null,
    val plugInStatus: Boolean? = null,
    val chargingLevel: String? = null,
    val distanceToEmpty: ValueUnit? = null,
    val totalRange: Int? = null,
    val timeToFullyChargeL1: Int? = null,
    val timeToFullyChargeL2: Int? = null,
    val timeToFullyChargeL3: Int? = null,
    val chargingStatus: String? = null
)
