package app.vehicle.viewmodel

import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleTypeV2
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV2
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduledDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

class EvScheduleSelectorTest {

    private fun sundayAt(hour: Int) = Calendar.getInstance().apply {
        set(2026, Calendar.DECEMBER, 13, hour, 0) // a Sunday
    }

    private fun days(monday: Boolean) = ScheduledDays(false, monday, false, false, false, false, false)

    @Test
    fun chargeScheduleOnAnotherDayIsFoundOnThatDay() {
        val night = ScheduleV2(true, ScheduleTypeV2.CHARGE, "22:00", "06:00", false, false, days(monday = true), true)
        val climate = ScheduleV2(true, ScheduleTypeV2.CLIMATE, "07:00", "07:00", false, false, days(monday = true), true)

        val found = findActiveSchedule(arrayOf(climate, night), sundayAt(10), ScheduleTypeV2.CHARGE)

        assertEquals(night, found?.first)
        assertEquals(1, found?.second)
        assertNull(findActiveSchedule(arrayOf(climate), sundayAt(10), ScheduleTypeV2.CHARGE))
    }

    @Test
    fun oneOffClimateScheduleCountsForToday() {
        val oneOff = ScheduleV2(true, ScheduleTypeV2.CLIMATE, "18:00", "18:00", false, false, days(monday = true), false)

        val found = findActiveSchedule(arrayOf(oneOff), sundayAt(10), ScheduleTypeV2.CLIMATE)

        assertEquals(oneOff, found?.first)
        assertEquals(0, found?.second)
    }
}
