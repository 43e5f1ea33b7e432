package com.zaldetra.global.myuconnect.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The dashboard's card order, as DashboardFragment reads it back from the preferences (JSON). */
class DashboardOrganizerObjTest {

    @Test
    fun theStoredOrderComesFirstThenTheCardsItLacksEachOnce() {
        val stored = Gson().fromJson("""{"cards":["TripReport","Unknown","Map","TripReport"]}""", DashboardOrganizerObj::class.java)

        val order = stored.toReadObj().cards

        assertEquals(listOf(DashboardCard.TripReport, DashboardCard.Map), order.take(2))
        assertEquals(DashboardCard.values().toSet(), order.toSet())
        assertEquals(DashboardCard.values().size, order.size)
        assertEquals(DashboardCard.ServiceScheduler, order[2])
    }
}
