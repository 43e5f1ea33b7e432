package com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels

import java.io.Serializable

/** The rows of the calendar events list (CalendarEventAdapter): a date header, section headers and events. */
sealed class CalendarEventUiModel {

    /** Today's date on top of the list ([timestamp] in milliseconds). */
    data class HeaderUiModel(val timestamp: Long) : CalendarEventUiModel()

    /** Heads the events that are not over yet. */
    object CurrentEventsHeaderUiModel : CalendarEventUiModel()

    /** Heads the events that are over. */
    object PassedEventsHeaderUiModel : CalendarEventUiModel()

    /**
     * One event (times in milliseconds). [isNotified]: a "time to leave" notification was sent for it,
     * at the estimated time of departure [etd]; [isDeclined]: the user will be late, by [delayTime].
     * [isPlaceholder] stands for "no current events" when only passed ones exist.
     */
    data class EventUiModel(
        val summary: String = "",
        val startTime: Long,
        val endTime: Long,
        val location: String? = null,
        val isPassed: Boolean,
        val hasValidLocation: Boolean = true,
        val showMapThumb: Boolean = false,
        val isNotified: Boolean = false,
        val isDeclined: Boolean = false,
        val etd: String? = null,
        val delayTime: String? = null,
        val isPlaceholder: Boolean = false
    ) : CalendarEventUiModel(), Serializable {
        val title: String get() = summary
        val startTimestamp: Long get() = startTime
        val endTimestamp: Long get() = endTime
        val address: String? get() = location
        @get:JvmName("getValidAddress")
        val isValidAddress: Boolean get() = hasValidLocation
        val noCurrentEvents: Boolean get() = isPlaceholder
        val isInProgressEvent: Boolean get() = showMapThumb
        val isLeaveNotification: Boolean get() = isNotified
        val isLateNotification: Boolean get() = isDeclined
        val edt: String? get() = etd
        val delay: String? get() = delayTime

        fun isValidAddress(): Boolean = hasValidLocation
    }
}
