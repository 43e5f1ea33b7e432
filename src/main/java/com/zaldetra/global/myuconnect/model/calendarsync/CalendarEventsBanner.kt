package com.zaldetra.global.myuconnect.model.calendarsync

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The alert an event of the calendar list shows: its text key [title] (localized with the delay or
 * the departure time), its icon and the icon's background colour.
 */
enum class CalendarEventsBanner(
    val title: String,
    @DrawableRes val drawableId: Int,
    @ColorRes val backgroundColor: Int
) {
    /** The event's place can't be located, so no departure time can be worked out. */
    InvalidAddress("calendar_event_invalid_address", R.drawable.p4_ic_calendar_alert, R.color.p4_calendar_alert),
    /** The user will be late for the event by the given delay. */
    LateNotification("calendar_event_late", R.drawable.p4_ic_calendar_late, R.color.p4_calendar_late),
    /** The user should leave at the estimated time of departure. */
    LeaveNotification("calendar_event_leave", R.drawable.p4_ic_calendar_leave, R.color.p4_calendar_leave)
}
