package com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels

/** The rows of the dashboard's calendar card: the next events, or a "no events" message. */
sealed class DashboardCalendarEventUiModel {

    /** No upcoming event; [id] is the text key of the message. */
    data class NoEventsUiModel(val id: String?) : DashboardCalendarEventUiModel()

    /** An upcoming event, times in milliseconds. */
    data class EventUiModel(
        val title: String,
        val startTimestamp: Long,
        val endTimestamp: Long,
        val address: String?,
        val isValidAddress: Boolean
    ) : DashboardCalendarEventUiModel()
}
