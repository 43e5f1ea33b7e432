package app.vehicle.viewmodel

import app.alerts.util.DateFormatter
import com.zaldetra.global.myuconnect.model.EvScheduleModel.EvSchedule
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleTypeV2
import java.util.Calendar

fun findActiveSchedule(
    schedules: Array<EvSchedule>?,
    currentCalendar: Calendar,
    scheduleType: ScheduleTypeV2,
    isStartTimerOrSchedule: Boolean = false
): Pair<EvSchedule, Int>? {

    val enabledSchedules = schedules?.filter {
        it.scheduleType == scheduleType && it.enableScheduleType
    }?.takeIf { it.isNotEmpty() } ?: schedules?.filter {
        it.scheduleType == scheduleType
    } ?: return null

    val currentTimeMinutes = currentCalendar.get(Calendar.HOUR_OF_DAY) * 100 + currentCalendar.get(Calendar.MINUTE)
    val currentDayIndex = currentCalendar.get(Calendar.DAY_OF_WEEK) - 1

    // Map each schedule to its active days, start time, end time and position in the list
    val converted: List<WidgetBase> = enabledSchedules.mapIndexed { index, schedule ->
        WidgetBase(
            if (scheduleType == ScheduleTypeV2.CLIMATE && !schedule.repeatSchedule && !isStartTimerOrSchedule) {
                List(7) { true }
            } else {
                schedule.scheduledDays.days.toList()
            }, DateFormatter.timeToInt(schedule.startTime), DateFormatter.timeToInt(schedule.endTime), index
        )
    }

    var foundScheduleS: EvSchedule?

    if (scheduleType == ScheduleTypeV2.CLIMATE) {
        // In the first step filter for today only those schedules where end time is not before the current time.
        // This excludes all passed schedules.
        // Of these schedules choose the one which ends the earliest to get current one or the earliest upcoming one.
        val firstMatchForToday = converted.filter {
            it.days()[currentDayIndex] && it.endTime() >= currentTimeMinutes
        }.sortedBy {
            it.endTime()
        }.firstOrNull()

        foundScheduleS = firstMatchForToday?.let { enabledSchedules[it.index()] }

    } else {
        // If there is any current schedule choose this one.
        // Otherwise choose the first for today which starts the earliest.
        val currentOrFirstForToday = converted.firstOrNull {
            it.days()[currentDayIndex] && it.startTime() <= currentTimeMinutes && !enabledSchedules[it.index()].chargeToFull && (it.endTime() > currentTimeMinutes || it.startTime() >= it.endTime()) // a start not before the end means the schedule runs past midnight
        } ?: converted.filter {
            it.days()[currentDayIndex] && it.startTime() > currentTimeMinutes
        }.minByOrNull {
            it.startTime()
        }

        foundScheduleS = currentOrFirstForToday?.let { enabledSchedules[it.index()] }

    }
    var dayOfWeekToUse = currentDayIndex
    var nextDayIndex = (currentDayIndex + 1) % 7 // we start from the day after today
    // If no match is found for today, check the following days
    while (foundScheduleS == null) {
        val schedulesForDay = converted.filter {
            it.days()[nextDayIndex]
        }

        val nextScheduleOfDay = schedulesForDay.minByOrNull {
            if (scheduleType == ScheduleTypeV2.CLIMATE) it.endTime() else it.startTime()
        }
        foundScheduleS = nextScheduleOfDay?.let {
            dayOfWeekToUse = nextDayIndex
            enabledSchedules[it.index()]
        }
        if (nextDayIndex == currentDayIndex) break // we reached the same start day so abort
        nextDayIndex = (nextDayIndex + 1) % 7
    }

    return foundScheduleS?.let { Pair(it, dayOfWeekToUse) }
}
