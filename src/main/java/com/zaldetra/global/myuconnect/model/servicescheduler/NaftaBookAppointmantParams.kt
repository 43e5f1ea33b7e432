package com.zaldetra.global.myuconnect.model.servicescheduler

/** What the NAFTA scheduler is sent to keep an appointment's reminders: its time and the reminder offsets (ms). */
data class NaftaBookAppointmantParams(
    val scheduledTime: Long,
    val reminders: List<Long>
) {
    class Builder {
        private var scheduledTime: Long? = null
        private var reminders: Array<ReminderItemNafta> = emptyArray()

        fun scheduledTime(value: Long) = apply { scheduledTime = value }

        fun reminders(value: Array<ReminderItemNafta>) = apply { reminders = value }

        /** Throws IllegalArgumentException without a scheduled time after the epoch. */
        fun build(): NaftaBookAppointmantParams {
            val time = scheduledTime
            require(time != null && time > 0) { "scheduledTime" }
            return NaftaBookAppointmantParams(time, reminders.map { it.elem.timeLong })
        }
    }
}
