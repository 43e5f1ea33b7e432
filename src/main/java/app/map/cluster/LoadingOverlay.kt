/*
 * Shows a clickable container holding a looping Lottie animation, either over the whole activity
 * window with show() and hide(), or over one view with wrapView() and unwrapView(). wrapView()
 * swaps the target view for a RelativeLayout holding both the view and the container, and
 * unwrapView() swaps it back. The isShown flag only reports true while the container is also
 * attached, and the wrapper's detach listener clears the flag. Builder fills in a default
 * animation view and container for anything not supplied.
 */
package app.map.cluster

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.alerts.util.scaleToPixelsCeil
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R

class LoadingOverlay(
    context: Context,
    private val animationView: LottieAnimationView,
    private val container: LinearLayout
) {
    private var isShown = false

    /**
     * Root view of the activity window; stays null when the context is not an Activity, and then
     * show() and hide() do nothing.
     */
    private var host: ViewGroup? = null
    /**
     * Fills the whole host, so the overlay covers the full window.
     */
    private val matchParams: ViewGroup.LayoutParams
    private var wrapper: RelativeLayout? = null
    /**
     * Both the wrapped view and the container use these params, so they overlap from the same
     * top-left corner.
     */
    private val topLeftParams: RelativeLayout.LayoutParams

    init {
        // The animation is added once here and moves with the container wherever it is placed.
        container.addView(animationView)

        matchParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        topLeftParams = RelativeLayout.LayoutParams(matchParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        }
        (context as? Activity)
            ?.findViewById<View>(android.R.id.content)
            ?.rootView
            ?.let {
                // Only a ViewGroup can take the container as a child, so any other root view is
                // ignored.
                if (it is ViewGroup) {
                    host = it
                }
            }

        // The wrapper is built up front and reused by every wrapView() call.
        wrapper = RelativeLayout(context).apply {
            // Once the wrapper leaves the window, the overlay is no longer shown
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    this@LoadingOverlay.isShown = false
                    // Freeing the container lets a later show() or wrapView() place it again.
                    wrapper?.removeView(container)
                }

            })
        }
    }

    fun show() {
        // Returns early while the container sits in the host or in the wrapper, so it is never
        // added to a second parent.
        if (container.parent != null)
            return

        isShown = true
        host?.addView(container, matchParams)
    }

    /**
     * Removes the container only from the host; a container placed by wrapView() stays inside the
     * wrapper.
     */
    fun hide() {
        isShown = false
        host?.removeView(container)
    }

    fun isAttachedToWindow() = container.parent != null && container.isAttachedToWindow
    /**
     * Requires both the flag and real attachment, so a detached container reads as not shown even
     * if the flag was never cleared.
     */
    fun isShown() = isAttachedToWindow() && isShown

    /**
     * First clears any earlier wrap by detaching the wrapper, dropping its children and freeing
     * the container. Then it puts the wrapper at the view's old index with the view's old layout
     * params. For example, a view at index 2 of its parent leaves the wrapper at index 2 with the
     * same size. A view with no parent is left as it is.
     */
    fun wrapView(view: View) {
        isShown = false
        wrapper?.let { removeFromParent(it) }
        wrapper?.removeAllViews()
        container.let { removeFromParent(it) }

        val lp = view.layoutParams
        val viewParent = view.parent
        val viewGroup = viewParent as? ViewGroup

        if (viewGroup != null) {
            val index = viewGroup.indexOfChild(view)
            viewGroup.removeView(view)
            wrapper?.addView(view, topLeftParams)
            wrapper?.addView(container, topLeftParams)
            wrapper?.bringChildToFront(container)
            // The container takes the view's elevation so an elevated view is not drawn above the
            // overlay.
            container.elevation = view.elevation
            viewGroup.addView(wrapper, index, lp)
        }
    }

    /**
     * Reverses wrapView(): the view returns at the wrapper's index with the wrapper's layout
     * params. If the wrapper has no parent, the view is left detached.
     */
    fun unwrapView(view: View) {
        isShown = false
        val lp = wrapper?.layoutParams
        wrapper?.removeView(container)
        wrapper?.removeView(view)

        val viewParent = wrapper?.parent
        val viewGroup = viewParent as? ViewGroup
        if (viewGroup != null) {
            val index = viewGroup.indexOfChild(wrapper)
            try {
                viewGroup.removeView(wrapper)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                wrapper?.let { removeFromParent(it) }
            }
            viewGroup.addView(view, index, lp)
        }
    }

    private fun removeFromParent(view: View) {
        if (view.parent != null && view.parent is ViewGroup) {
            val parent = view.parent
            val viewGroup = parent as? ViewGroup
            viewGroup?.removeView(view)
        }
    }

    /**
     * Every setter is optional; build() supplies defaults for the animation view and the
     * container.
     */
    class Builder {
        private var animationView: LottieAnimationView? = null
        private var container: LinearLayout? = null
        private var backgroundColor: Int? = null
        private var dimColor: Int? = null

        fun withAnimationView(animationView: LottieAnimationView): Builder {
            this.animationView = animationView
            return this
        }

        fun withContainer(container: LinearLayout): Builder {
            this.container = container
            return this
        }

        fun withBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun withDimColor(dimColor: Int): Builder {
            this.dimColor = dimColor
            return this
        }

        /**
         * The default animation is an 80-unit square scaled to pixels, tinted white, looping
         * without end, and playing from the moment it is built.
         */
        fun build(context: Context): LoadingOverlay {
            if (animationView == null) {
                animationView = LottieAnimationView(context)
                animationView?.let {
                    it.layoutParams = LinearLayout.LayoutParams(
                        80.scaleToPixelsCeil(),
                        80.scaleToPixelsCeil()
                    )
                    DialogUtils.tintLottieAnimation(
                        it,
                        ContextCompat.getColor(context, R.color.universalWhite)
                    )
                    it.setAnimation(R.raw.lottie_fsloaderv2)
                    it.repeatCount = ValueAnimator.INFINITE
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                    it.playAnimation()
                }
                animationView?.setBackgroundColor(Color.TRANSPARENT)
            }

            if (container == null) {
                container = LinearLayout(context).apply {
                    gravity = Gravity.CENTER
                }
                // A clickable container takes the touches, so views under the overlay get no taps.
                container?.isClickable = true
            }

            // The background colour is applied to a supplied container as well as to the default
            // one.
            backgroundColor?.let { container?.setBackgroundColor(it) }

            // Neither value is null here, since each null was replaced above.
            return LoadingOverlay(context, animationView!!, container!!)
        }
    }
}
