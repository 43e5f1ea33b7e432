package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleTypeV2
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV3ClimateParameters
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduleClimateSettings
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduledDays

/** A third-generation schedule while it is edited, and whether it changed. */
data class ScheduleWrapperV3(
    var enableScheduleType: Boolean,
    var scheduleType: ScheduleTypeV2,
    var startTime: String,
    var departureTime: String,
    var repeatSchedule: Boolean,
    var scheduledDays: ScheduledDays,
    var chargeToFull: Boolean,
    val scheduleID: Int,
    var climateSettings: ScheduleClimateSettings?,
    var climateParams: ScheduleV3ClimateParameters?
) {
    var isModified = false

    constructor(schedule: EvScheduleModel.ScheduleV3) : this(
        schedule.enableScheduleType, schedule.scheduleType, schedule.startTime, schedule.departureTime,
        schedule.repeatSchedule, schedule.scheduledDays, schedule.chargeToFull, schedule.scheduleID,
        schedule.climateSettings, schedule.climateParams
    )

    fun toSchedule() = EvScheduleModel.ScheduleV3(
        enableScheduleType, scheduleType, startTime, departureTime, repeatSchedule, scheduledDays,
        chargeToFull, scheduleID, climateSettings, climateParams
    )
}
