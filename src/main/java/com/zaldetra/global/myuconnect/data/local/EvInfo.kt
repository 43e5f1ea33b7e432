package com.zaldetra.global.myuconnect.data.local

import com.zaldetra.global.myuconnect.model.ChargePowerPreference
import com.zaldetra.global.myuconnect.model.EvScheduleModel

/**
 * What an electrified vehicle reports of its high-voltage battery and its charge/climate
 * schedules, in the generation the vehicle speaks ([chargeSchedules]: V1, [schedules]: V2,
 * [chargeSchedulesV3]: V3).
 */
data class EvInfo(
    val battery: BatteryEntity? = null,
    val chargeSchedules: Array<EvScheduleModel.ScheduleV1>? = null,
    val schedules: Array<EvScheduleModel.ScheduleV2>? = null,
    val chargeSchedulesV3: Array<EvScheduleModel.ScheduleV3>? = null,
    val chargePowerPreference: ChargePowerPreference? = null
)
