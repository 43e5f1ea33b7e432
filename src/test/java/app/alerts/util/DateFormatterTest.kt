package app.alerts.util

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateFormatterTest {

    @Test
    fun readsTheBackendsIsoDatesAndRejectsOtherText() {
        val utc = TimeZone.getTimeZone("UTC")
        val date = DateFormatter.parse("2024-03-05T10:15:30.000Z")!!
        val calendar = Calendar.getInstance(utc).apply { time = date }
        assertEquals(10, calendar.get(Calendar.HOUR_OF_DAY))
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH))
        assertEquals(2, Calendar.getInstance().apply { time = DateFormatter.parse("2024-03-02")!! }.get(Calendar.DAY_OF_MONTH))
        assertNull(DateFormatter.parse("yesterday"))
        assertNull(DateFormatter.parse(null))
    }

    @Test
    fun timesOfDayAreNormalisedAndCountedInMinutes() {
        assertEquals("07:05", DateFormatter.format("7:05"))
        assertEquals("23:30", DateFormatter.format("23:30:00"))
        assertEquals("later", DateFormatter.format("later"))
        assertEquals(705, DateFormatter.timeToInt("07:05"))
        assertEquals(-1, DateFormatter.timeToInt("25:99"))
    }

    @Test
    fun theStartOfADayIsItsMidnightAndSecondsBecomeMilliseconds() {
        val noon = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 1, 12, 30, 15) }
        val midnight = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(midnight.timeInMillis, DateFormatter.startOfDayMillis(noon.timeInMillis))
        assertEquals(1_700_000_000_000L, DateFormatter.convertTimestamp(1_700_000_000L))
        assertNull(DateFormatter.convertTimestamp(1_700_000_000_000L))
    }
}
