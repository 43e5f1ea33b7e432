package app.alerts.util

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    data class Trip(val km: Int = 0, val name: String? = null)

    @Test
    fun valuesComeBackAsTheTypeOfTheirDefaultAndOthersAsJson() {
        val prefs = PreferenceStore.getPreferences(RuntimeEnvironment.getApplication())
        PreferenceStore.put(prefs, "NEED_SHOW_FORCE_UPDATE", false)
        PreferenceStore.put(prefs, "day", 1_700_000_000_000L)
        PreferenceStore.put(prefs, "trip", Trip(12, "home"))
        assertEquals(false, PreferenceStore.get(prefs, "NEED_SHOW_FORCE_UPDATE", true))
        assertEquals(1_700_000_000_000L, PreferenceStore.get(prefs, "day", 0L))
        assertEquals(Trip(12, "home"), PreferenceStore.get(prefs, "trip", Trip()))
        assertEquals(7, PreferenceStore.get(prefs, "absent", 7))
        PreferenceStore.remove(prefs, "day")
        assertEquals(0L, PreferenceStore.get(prefs, "day", 0L))
    }
}
