package com.zaldetra.global.myuconnect.model.calendarsync

/**
 * Where the user's calendar link stands: [None] (no calendar linked: add), [Edit] (a calendar is
 * linked: it can be removed) or [Availability] (linked, and the sync is [enabled] or paused).
 */
sealed class CalendarStatus {
    object None : CalendarStatus()
    object Edit : CalendarStatus()
    data class Availability(val enabled: Boolean) : CalendarStatus()
}
