package com.zaldetra.global.myuconnect.model

import app.alerts.util.DateFormatter
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduleClimateSettings
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduledDays
import java.util.Date

/** A ventilation schedule while it is edited: named, at a [startTime], on [scheduledDays]. */
data class ScheduleWrapperVentilation(
    var enableScheduleType: Boolean,
    var name: String?,
    var startTime: Date?,
    var scheduledDays: ScheduledDays,
    var repeatSchedule: Boolean,
    val elemPos: Int,
    var climateSettings: ScheduleClimateSettings?,
    var isModified: Boolean
) {
    /** Another enabled schedule starts at the same time on a common day. */
    fun hasConflict(other: ScheduleWrapperVentilation): Boolean {
        if (other.elemPos == elemPos || !other.enableScheduleType) return false
        val time = startTime?.let { DateFormatter.formatTime(it) }
        val otherTime = other.startTime?.let { DateFormatter.formatTime(it) }
        return time != null && time == otherTime && ScheduleConflicts.shareDay(scheduledDays, other.scheduledDays)
    }
}
