package com.zaldetra.global.myuconnect.model.calendarsync

import java.io.Serializable

/** A calendar event with the backend's id of it (`/v1/calendar/events` answers a list of these). */
data class CalendarEventValueWithId(
    val id: String? = null,
    val event: Event = Event()
) : Serializable {

    data class Event(val calendarEventValue: CalendarEventValue? = null) : Serializable
}
