package com.zaldetra.global.myuconnect.data.local

import com.fca.myconnect.utils.BatteryStateOfChargeStatus
import com.zaldetra.global.myuconnect.model.utils.ValueUnit

/** The 12 V battery a vehicle reports: how charged it is and its voltage. */
data class BatteryInfo(
    val batteryStateOfCharge: BatteryStateOfChargeStatus? = null,
    val batteryVoltage: ValueUnit? = null
)
