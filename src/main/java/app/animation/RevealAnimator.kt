/*
 * Runs a 400 ms animation of an offset from 0 to a quarter of the bounds' width. On each frame it
 * also works out a remaining offset that falls linearly from 180 to 0, then notifies the update
 * listener. Call start2 first: it stores the callback that the end handler dereferences and
 * registers the update listener before starting. The animator is built once, in init, from
 * maxOffset, so later changes to maxOffset take effect only after setupAnimator runs again.
 */
package app.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View

class RevealAnimator(
    val view: View,
    val bounds: Rect,
    var text: String
) {

    lateinit var animator: ValueAnimator
    private val initialBounds: Rect = Rect(bounds)
    private val targetOffset = 180
    var maxOffset: Int = (bounds.right - bounds.left)/4
    var remainingOffset = 0
    var animatedOffset = 0
    var running = false
    private var updateListener: OnUpdate? = null
    private var callback: AnimationCallback? = null

    init {
        setupAnimator()
    }

    fun setupAnimator() {
        animator = ValueAnimator.ofFloat(0f,maxOffset.toFloat())
        animator.duration = 400
        // how much the remaining offset shrinks per animated unit
        val oneUnit = targetOffset.toFloat()/maxOffset
        animator.addUpdateListener { anim-> onAnimationUpdate(oneUnit,anim)}
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                running = true
            }

            override fun onAnimationEnd(animation: Animator) {
                running = false
                animatedOffset=0
                callback!!.onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }


    private fun onAnimationUpdate(oneUnit: Float, anim: ValueAnimator) {
        // Frames are handled only between the start and end notifications, which set and clear
        // running.
        if(running) {
            val animatedValue = anim.animatedValue as Float
            animatedOffset = animatedValue.toInt()
            // For bounds 720 px wide, maxOffset is 180 and oneUnit is 1, so an animated value of
            // 90 leaves 90. At 360 px wide, oneUnit is 2 and a value of 45 also leaves 90.
            remainingOffset = (targetOffset - animatedValue * oneUnit).toInt()
            updateListener!!.onUpdate()
        }
    }

    fun registerUpdateListener(listener: OnUpdate) {
        updateListener = listener
    }

    /**
     * Starts the animation, reporting its start and end to [newCallback].
     */
    fun start2(newCallback: AnimationCallback) {
        callback = newCallback
        registerUpdateListener(UpdateListener(this))
        callback!!.onStart()
        animator.start()
    }

    interface OnUpdate {
        fun onUpdate()
    }

    interface AnimationCallback {
        fun onEnd()
        fun onStart()
    }
}
