package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** Parts shared by the charge, climate and ventilation schedules. */
object ScheduleModel {

    /** The week days a schedule runs on. */
    data class ScheduledDays(
        val sunday: Boolean,
        val monday: Boolean,
        val tuesday: Boolean,
        val wednesday: Boolean,
        val thursday: Boolean,
        val friday: Boolean,
        val saturday: Boolean
    ) : Serializable {
        /** The days from Sunday (index 0, as Calendar.DAY_OF_WEEK - 1) to Saturday. */
        val days: BooleanArray
            get() = booleanArrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday)
    }

    /** The cabin temperature (and its unit) a climate schedule sets; null: not set. */
    data class ScheduleClimateSettings(
        val temperature: Double?,
        val temperatureUnit: String?
    ) : Serializable
}
