package app.navigation

import android.location.Location
import android.os.Looper
import app.navigation.model.HistoryItem
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertSame
import org.robolectric.RuntimeEnvironment
import app.context.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class NavigationManagerTest {

    private val destination = AtomicReference<Position?>()
    private val error = AtomicReference<NavigationError?>()
    private val callback = object : DestinationCallback {
        override fun onDestination(position: Position) = destination.set(position)
        override fun onError(navigationError: NavigationError) = error.set(navigationError)
    }

    @Before
    fun context() {
        ContextHolder.init(RuntimeEnvironment.getApplication())
    }

    private fun awaitAnswer() {
        repeat(100) {
            if (destination.get() != null || error.get() != null) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun sharedMapLinkBecomesADestination() {
        NavigationManager().handleUrlResult("look: https://maps.example.com/maps?q=48.8566,2.3522 here", callback)
        awaitAnswer()

        assertNull(error.get())
        assertEquals(48.8566, destination.get()!!.latitude, 1e-6)
        assertEquals(2.3522, destination.get()!!.longitude, 1e-6)
    }

    @Test
    fun textWithoutAPositionIsABadFormat() {
        NavigationManager().handleUrlResult("https://example.com/about", callback)
        awaitAnswer()
        assertEquals(700, error.get()!!.code)

        error.set(null)
        NavigationManager().handleUrlResult("no link at all", callback)
        assertEquals(700, error.get()!!.code)
        assertNull(destination.get())
    }

    @Test
    fun aTripTwelveHoursAwayIsNotTheClosestInTime() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val now = System.currentTimeMillis()
            // Both trips stay on today's date: later in the day before noon, earlier after.
            val sign = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) 1 else -1
            fun trip(hours: Int, label: String, stars: Int) = HistoryItem().apply {
                latitude = 10.0; longitude = 10.0; timestamp = now + sign * hours * 3_600_000L
                address = label; rating = stars
            }
            val found = AtomicReference<Position?>()
            val here = Location("").apply { latitude = 0.0; longitude = 0.0 }
            NavigationManager.findClosestLocation(listOf(trip(12, "twelve hours away", 1), trip(1, "one hour away", 0)), here, 100) { found.set(it) }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("one hour away", found.get()!!.address)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun noPositionFixIsAnsweredOnTheMainThread() {
        val thread = AtomicReference<Thread?>()
        NavigationManager.findNearbyLocation(null) { thread.set(Thread.currentThread()) }
        var tries = 0
        while (thread.get() == null && tries++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertSame(Looper.getMainLooper().thread, thread.get())
    }
}
