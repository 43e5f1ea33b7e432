package app.animation

import android.graphics.Rect
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RevealAnimatorTest {

    private fun remainingAtEnd(width: Int): Int {
        val animator = RevealAnimator(View(RuntimeEnvironment.getApplication()), Rect(0, 0, width, 50), "")
        animator.start2(object : RevealAnimator.AnimationCallback {
            override fun onEnd() {}
            override fun onStart() {}
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return animator.remainingOffset
    }

    @Test
    fun theWholeOffsetIsRevealedByTheEndWhateverTheWidth() {
        assertEquals(0, remainingAtEnd(1000))
        assertEquals(0, remainingAtEnd(2))
    }
}
