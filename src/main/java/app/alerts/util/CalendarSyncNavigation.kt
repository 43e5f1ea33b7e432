package app.alerts.util

/** A screen of the calendar sync flow that can move on to the calendar sync settings. */
interface CalendarSyncNavigation {
    fun onGoToCalendarSync()
}
