package app.navigation

import android.os.Looper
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
}
