package com.zaldetra.global.myuconnect.data.local

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user's units, as the first sign-in sets them up from the country, kept per user. */
@RunWith(RobolectricTestRunner::class)
class UnitPreferencesTest {

    @Test
    fun theCountryPicksTheUnitsAndEachUserKeepsHisOwn() {
        val dao = UnitPreferencesDao(
            RuntimeEnvironment.getApplication().getSharedPreferences("units-test", Context.MODE_PRIVATE)
        )
        dao.insert(UnitPreferences("u1").setUpWithCountry("us"))
        dao.insert(UnitPreferences("u2").setUpWithCountry("IT"))

        val american = dao.getByUserSync("u1")!!
        assertEquals(UnitPreferences.IMPERIAL, american.unitSystem)
        assertEquals(UnitPreferences.PSI, american.pressureUnit)
        assertEquals(UnitPreferences.METRIC, dao.getByUserSync("u2")!!.unitSystem)
        assertNull(dao.getByUserSync("u3"))
    }
}
