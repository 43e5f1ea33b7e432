package app.zaltetor.timeout

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestTimeoutTest {

    @Test
    fun theCommandIsSentAndItsNameComesBackOnlyAfterTheTimeout() {
        var sent = false
        val heard = mutableListOf<String>()
        RequestTimeout(120, { sent = it == "RDL" }, { heard += it }).start("RDL")
        assertTrue(sent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119))
        assertTrue(heard.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("RDL"), heard)
    }
}
