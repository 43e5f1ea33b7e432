package com.zaldetra.global.myuconnect.view.pitchandrollcustombar

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PitchAndRollBarTest {

    @Test
    fun theIndicatorMovesToTheNewValue() {
        val bar = PitchAndRollBar(RuntimeEnvironment.getApplication())
        bar.setValueAnimated(90, 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val value = PitchAndRollBar::class.java.getDeclaredField("value").apply { isAccessible = true }
        assertEquals(90, value.getInt(bar))
    }
}
