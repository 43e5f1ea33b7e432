package app.calendar.cell

import android.widget.TextView
import com.zaldetra.global.myuconnect.view.monthweekcalendar.MonthWeekCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Tapping a day of the month calendar. */
@RunWith(RobolectricTestRunner::class)
class MonthCalendarAdapterTest {

    @Test
    fun tappingADayTellsTheListenerOnce() {
        val day = Date(0L)
        val clicks = mutableListOf<Date>()
        val adapter = MonthCalendarAdapter(arrayListOf(day), null, listOf(day), object : MonthWeekCalendar.OnDateClickListener {
            override fun onDateClick(day: Int, date: Date) {
                clicks.add(date)
            }
        })
        val cell = TextView(RuntimeEnvironment.getApplication())
        adapter.bindClickListener(cell, 0, day)

        cell.performClick()

        assertEquals(listOf(day), clicks)
        assertEquals(day, adapter.selectedDate)
    }
}
