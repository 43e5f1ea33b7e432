/*
 * Turns a nullable list of calendar events into the one or two dashboard cards shown to the user.
 * Events whose end time, in seconds, is not after the current time are dropped. Null, empty or
 * all-past input yields a single no-events placeholder instead, so the returned list is never
 * empty.
 */
package app.calendarsync.viewmodel

import androidx.arch.core.util.Function
import app.util.VehicleHelper
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EventUiModelMapper : Function<List<CalendarEventValueWithId>?, List<DashboardCalendarEventUiModel>> {
    override fun apply(input: List<CalendarEventValueWithId>?): List<DashboardCalendarEventUiModel> {
        if (input.isNullOrEmpty()) {
            return listOf(
                DashboardCalendarEventUiModel.NoEventsUiModel(StringDecryptor.decrypt("",""))
            )
        }

        val now = System.currentTimeMillis() / 1000 // Converto in secondi
        val filteredEvents = input.filter { eventWithId ->
            val event = eventWithId.event.calendarEventValue
            // A missing event value counts as ending at 0, so it is filtered out.
            val endTimestamp = event?.endTimestamp ?: 0
            now < endTimestamp
        }

        if (filteredEvents.isEmpty()) {
            return listOf(
                DashboardCalendarEventUiModel.NoEventsUiModel(StringDecryptor.decrypt("",""))
            )
        }
        // Input order is kept and only the first two upcoming events become cards; for example,
        // five upcoming events give two cards.
        return filteredEvents.take(2).map<CalendarEventValueWithId, DashboardCalendarEventUiModel> { eventWithId ->
            val event = eventWithId.event.calendarEventValue
            DashboardCalendarEventUiModel.EventUiModel(
                event?.summary ?: StringDecryptor.decrypt("",""),
                ((event?.startTimestamp ?: 0)) * (1000).toLong(),
                ((event?.endTimestamp ?: 0)) * (1000).toLong(),
                event?.addressDescription?.formattedAddress,
                VehicleHelper.hasValidLocation(event)
            )
        }
    }
}
