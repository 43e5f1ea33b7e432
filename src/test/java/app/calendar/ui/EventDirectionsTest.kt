package app.calendar.ui

import com.zaldetra.global.myuconnect.fragment.calendarsync.CalendarEventDetailsDialogFragmentArgs
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening an event's details: the event the list hands on is the one the dialog reads. */
@RunWith(RobolectricTestRunner::class)
class EventDirectionsTest {

    @Test
    fun theDetailsDialogReadsTheEventItWasOpenedWith() {
        val event = CalendarEventUiModel.EventUiModel(
            summary = "Dentist", startTime = 1_000L, endTime = 2_000L, location = "Main St 1", isPassed = false
        )

        val args = CalendarEventDetailsDialogFragmentArgs.fromBundle(EventDirections.openEventDetails(event).arguments)

        assertEquals(event, args.uiModel)
        assertEquals("Main St 1", args.uiModel.address)
    }
}
