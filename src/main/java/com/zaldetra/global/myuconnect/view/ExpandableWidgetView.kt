/*
 * A header that, when tapped, expands or collapses the content area below it by animating the
 * content's layout height while rotating the expand icon between 0 and 180 degrees. Initialization
 * inflates the shared layout, reads the styled attributes, and installs either inflated header and
 * content views or plain text fallbacks. The header click handler checks the enabled and animating
 * flags, then calls expand or collapse, notifies the listeners and refreshes the accessibility
 * description. The collapsed and animating flags are set from animator callbacks, and
 * contentHeight decides whether the expanded height is fixed or measured from the content.
 */
package com.zaldetra.global.myuconnect.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.alert.navigation.AppIds
import app.animation.DimensionUtils
import app.core.android.common.logging.ErrorLogger
import app.util.TextHelper
import app.core.android.common.util.VehicleNameHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * View with a header and a content area below it. Tapping the header expands or collapses
 * the content with an animated height change and rotates the expand icon.
 *
 * You can set in XML:
 * - a layout resource to inflate a custom widget header
 * - a layout resource to inflate custom widget content
 * - the height of the expanded content as a dimension
 * - collapsed and expanded messages used as the content description of the header
 *
 * The header is always shown. The content is what is shown when expanded.
 */
class ExpandableWidgetView : FrameLayout {

    private var headerLayout: FrameLayout? = null
    private var contentLayout: FrameLayout? = null
    var iconExpand: ImageView? = null
        private set
    /**
     * True from an animator's start until its end, and while set the header ignores taps; direct
     * calls to expand or collapse do not check it.
     */
    private var animating = false
    private var expandedHeight = 0
    private val defaultHeight: Int = DimensionUtils.dpToPx(FcaApplication.getAppContext(), 146f).toInt()

    var collapsed = true
    private var expandedDescription: String? = null
    private var collapsedDescription: String? = null
    private var expandListener: OnExpandListener? = null
    private var stateChangeListener: OnStateChangeListener? = null
    private var collapseListener: OnCollapseListener? = null

    private val headerClickAction: (View) -> Unit = {
        if (isEnabled && !animating) {
            // ValueAnimator calls onAnimationStart inside start() when there is no start delay, so
            // collapsed has already flipped by the time the state listener and content description
            // read it below.
            if (collapsed) {
                expand()
                expandListener?.onExpand()
            } else {
                collapse()
                collapseListener?.onCollapse()
            }
            stateChangeListener?.onStateChanged(collapsed)
            updateContentDescription()
        }
    }

    /**
     * A negative value makes expand measure the content and end at WRAP_CONTENT; zero or more is
     * used as a fixed pixel height. Initialization always overwrites the -1 with the attribute
     * value, or 0 when there are no attributes, so only a negative setExpandedHeight call brings
     * measuring back.
     */
    private var contentHeight = -1

    interface OnExpandListener {
        fun onExpand()
    }

    interface OnCollapseListener {
        fun onCollapse()
    }

    interface OnStateChangeListener {
        fun onStateChanged(collapsed: Boolean)
    }

    constructor(context: Context) : super(context) { initialize(context, null) }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initialize(context, attrs) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initialize(context, attrs) }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Dims only the icon; the disabled state itself is enforced by the isEnabled check in the
        // header click handler.
        iconExpand!!.alpha = when (enabled) {
            true -> 1f
            else -> 0.67f
        }
    }

    //region Set Views
    fun setHeaderView(header: View) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Earlier headers are not removed, so each call stacks another view in the header frame.
        headerLayout!!.addView(header, params)
        // In a FrameLayout the last child draws on top, so the icon is moved back above the header
        // that was just added.
        iconExpand!!.bringToFront()
    }

    fun setExpandedHeight(expandedHeight: Int) {
        this.expandedHeight = expandedHeight
        contentHeight = expandedHeight
    }

    fun setContentView(content: View) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Unlike the header, the content holds one view at a time.
        contentLayout!!.removeAllViews()
        contentLayout!!.addView(content, params)
    }
    //endregion

    //region Initialize
    private fun initialize(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.view_widget_generic, this, true)

        headerLayout = v.findViewById(R.id.widget_header_view)
        contentLayout = v.findViewById(R.id.widget_content_view)
        iconExpand = headerLayout!!.findViewById(R.id.icon_expand)

        // Installed before the attributes are read so the default toggle is active even when the
        // attribute parsing throws.
        headerLayout!!.setOnClickListener(headerClickAction)

        var headerId = 0
        var contentId = 0
        var expandedHeight = 0

        if (attrs != null) {
            try {
                val array = context.theme.obtainStyledAttributes(attrs, AppIds.Styleable.expandableWidget, 0, 0)

                // expanded content height
                expandedHeight = array.getDimensionPixelSize(2, defaultHeight)

                // header and content layout resources
                headerId = array.getResourceId(4, 0)
                contentId = array.getResourceId(3, 0)

                try {
                    // collapsed and expanded content descriptions
                    collapsedDescription = array.getTextArray(0)?.let { VehicleNameHelper.pickText(it) }
                    expandedDescription = array.getTextArray(1)?.let { VehicleNameHelper.pickText(it) }
                    updateContentDescription()


                    // Inside the inner try, so an exception while reading the descriptions is
                    // logged and skips this call.
                    array.recycle()
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }

        // The local expandedHeight shadows the field; only contentHeight keeps the attribute
        // value, and expand copies it into the field.
        contentHeight = expandedHeight

        // getResourceId returns the 0 default when the attribute is missing, which selects the
        // text fallback.
        if (headerId > 0) {
            setHeaderView(inflater.inflate(headerId, null))
        } else {
            val tv = TextView(context)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
            tv.text = StringDecryptor.decrypt("", "")
            tv.gravity = Gravity.CENTER_VERTICAL
            setHeaderView(tv)
        }
        if (contentId > 0) {
            setContentView(inflater.inflate(contentId, null))
        } else {
            val tv = TextView(context)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 56f)
            tv.text = StringDecryptor.decrypt("", "")
            tv.gravity = Gravity.CENTER_VERTICAL
            setContentView(tv)
        }
    }
    //endregion

    //region Collapsed / Expanded state

    fun collapseIfExpanded() {
        if (!collapsed) collapse()
    }

    fun expand(duration: Int = 250) {
        if (contentHeight < 0) {
            // A width spec of 0 is UNSPECIFIED mode, so both dimensions measure at their natural
            // size and measuredHeight is the content's full height.
            contentLayout!!.measure(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            expandedHeight = contentLayout!!.measuredHeight
        } else {
            expandedHeight = contentHeight
        }

        // Starts from the current laid-out height, so calling expand during a collapse resumes
        // from the partial height, for example from 200 px up to a fixed 400 px.
        val start = contentLayout!!.height

        contentLayout!!.visibility = View.VISIBLE
        val a = ValueAnimator.ofFloat(start.toFloat(), expandedHeight.toFloat())

        iconExpand!!.pivotX = iconExpand!!.width / 2f
        iconExpand!!.pivotY = iconExpand!!.height / 2f
        iconExpand!!.animate().setDuration(duration.toLong()).rotation(180f).start()
        a.addUpdateListener { valueAnimator ->
            contentLayout!!.layoutParams.height = (valueAnimator.animatedValue as Float).toInt()
            contentLayout!!.requestLayout()
        }
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (contentHeight < 0) {
                    // Only after a measured expansion: switching back to WRAP_CONTENT lets the
                    // frame follow later changes in content size, whereas a fixed height stays at
                    // contentHeight pixels.
                    contentLayout!!.layoutParams.height = LayoutParams.WRAP_CONTENT
                    contentLayout!!.requestLayout()
                }
                animating = false
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
                collapsed = false
            }
        })
        a.interpolator = DecelerateInterpolator()
        a.duration = duration.toLong()
        a.start()
    }

    fun collapse(duration: Int = 250) {
        val start = contentLayout!!.height
        // Sets the visibility of this whole widget, not of the content frame, which stays as it is
        // until the animation ends.
        visibility = View.VISIBLE
        val a = ValueAnimator.ofFloat(start.toFloat(), 0f)

        iconExpand!!.pivotX = iconExpand!!.width / 2f
        iconExpand!!.pivotY = iconExpand!!.height / 2f
        iconExpand!!.animate().setDuration(duration.toLong()).rotation(0f).start()
        a.addUpdateListener { valueAnimator ->
            contentLayout!!.layoutParams.height = (valueAnimator.animatedValue as Float).toInt()
            contentLayout!!.requestLayout()
        }
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                // The layout height is left at 0 after collapsing; INVISIBLE also hides the
                // content from drawing, and expand sets it back to VISIBLE before animating.
                contentLayout!!.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
                collapsed = true
            }
        })
        a.interpolator = DecelerateInterpolator()
        a.duration = duration.toLong()
        a.start()
    }
    //endregion

    //region listeners

    fun setCustomHeaderClickListener(listener: OnClickListener?) {
        if (listener != null) {
            headerLayout!!.setOnClickListener(listener)
        } else {
            headerLayout!!.setOnClickListener(headerClickAction)
        }
    }

    fun updateContentDescription() {
        // Locals shadow the collapsed property, so this.collapsed below is the current state;
        // nothing changes until both descriptions are set.
        val collapsed = collapsedDescription
        val expanded = expandedDescription
        if (collapsed != null && expanded != null) {
            headerLayout!!.contentDescription = when (this.collapsed) {
                true -> collapsed
                else -> expanded
            }
        }
    }

    fun setExpandedDescription(prefix: Array<CharSequence>, vararg params: Any) {
        // The text chosen from the array is formatted with the given arguments, and the header
        // description is refreshed at once so it matches the current state.
        expandedDescription = TextHelper.formatPlaceholders(VehicleNameHelper.pickText(prefix), *params)
        updateContentDescription()
    }

    fun setCollapsedDescription(prefix: Array<CharSequence>, vararg params: Any) {
        collapsedDescription = TextHelper.formatPlaceholders(VehicleNameHelper.pickText(prefix), *params)
        updateContentDescription()
    }

    /**
     * Only one listener of each kind is held; setting another replaces it, and all three listeners
     * are called only from header taps, not from direct expand or collapse calls.
     */
    fun setOnExpandableListener(listener: OnExpandListener) {
        this.expandListener = listener
    }

    fun setOnCollapseListener(listener: OnCollapseListener) {
        this.collapseListener = listener
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        this.stateChangeListener = listener
    }
    //endregion
}
