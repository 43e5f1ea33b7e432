package com.zaldetra.global.myuconnect.model

import app.alerts.util.DateFormatter
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleTypeV2
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduledDays

/** A second-generation schedule while it is edited: its place [elemPos] in the list and whether it changed. */
data class ScheduleWrapperV2(
    var enableScheduleType: Boolean,
    var scheduleType: ScheduleTypeV2,
    var startTime: String,
    var endTime: String,
    var chargeToFull: Boolean,
    var cabinPriority: Boolean,
    var scheduledDays: ScheduledDays,
    var repeatSchedule: Boolean,
    val elemPos: Int
) {
    var isModified = false

    constructor(schedule: EvScheduleModel.ScheduleV2, index: Int) : this(
        schedule.enableScheduleType, schedule.scheduleType, schedule.startTime, schedule.endTime,
        schedule.chargeToFull, schedule.cabinPriority, schedule.scheduledDays, schedule.repeatSchedule, index
    )

    /** Another enabled schedule of the same type overlaps this one on a common day. */
    fun hasConflict(other: ScheduleWrapperV2): Boolean =
        other.elemPos != elemPos && other.enableScheduleType && other.scheduleType == scheduleType &&
            ScheduleConflicts.shareDay(scheduledDays, other.scheduledDays) &&
            ScheduleConflicts.overlap(startTime, endTime, other.startTime, other.endTime)
}

/** When two schedules clash. */
internal object ScheduleConflicts {
    fun shareDay(a: ScheduledDays, b: ScheduledDays): Boolean =
        a.days.indices.any { a.days[it] && b.days[it] }

    /** The windows overlap; a window whose start is not before its end runs past midnight, a climate one (start = end) is a point. */
    fun overlap(start1: String?, end1: String?, start2: String?, end2: String?): Boolean {
        val a = window(DateFormatter.timeToInt(start1), DateFormatter.timeToInt(end1))
        val b = window(DateFormatter.timeToInt(start2), DateFormatter.timeToInt(end2))
        return a.any { x -> b.any { y -> x.first <= y.last && y.first <= x.last } }
    }

    private fun window(start: Int, end: Int): List<IntRange> = when {
        start == end -> listOf(start..start)
        start < end -> listOf(start until end)
        else -> listOf(start until 2400, 0 until end)
    }
}
