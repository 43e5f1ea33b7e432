package com.fca.myconnect.utils

/** Days of the week in the order the schedules use (index 0 = Monday). */
enum class DaysOfWeek {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    companion object {
        /** The day at [index], wrapping around the week. */
        fun fromIndex(index: Int): DaysOfWeek = values()[Math.floorMod(index, values().size)]
    }
}
