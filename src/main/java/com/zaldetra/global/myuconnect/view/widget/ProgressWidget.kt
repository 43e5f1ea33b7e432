/*
 * Draws a horizontal rounded bar: a full-width grey track, with a fill on top whose width is the
 * percent share of the view's width and whose colour depends on which band percent falls in.
 * Setting percent triggers a redraw. onSizeChanged supplies the bounds that both onDraw and
 * progressWidth read. Measurement prefers 176 by 26 dp. startUpdates and stopUpdates post and
 * cancel a callback that reposts itself on the handler every three seconds.
 */
package com.zaldetra.global.myuconnect.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.alerts.util.getGraphicStyle
import app.animation.DimensionUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ProgressWidget : View {
    companion object {
        const val SEGMENT_COUNT = 8
        const val STEP_SIZE = 10
        const val ENABLE_ANIMATION = false
    }

    private var lowColor: Int = 0
    private var highColor: Int = 0
    private var mediumColor: Int = 0
    private var backgroundColor: Int = 0
    var percent: Int = 90
        set(value) {
            // Assigning the current value again skips the redraw. postInvalidate, unlike
            // invalidate, can be called from a thread other than the UI thread.
            if (field != value) {
                field = value
                postInvalidate()
            }
        }
    /**
     * Stays empty until onSizeChanged runs, so a draw before layout paints nothing visible.
     */
    private var bounds = RectF()
    private var paint = Paint()

    private var imageView: ImageView? = null
    private var cornerRadius: Float = 0f
    private var spareValue: Int = 0
    private val handler = Handler()

    // Reschedules itself every 3 seconds; the percent value is set from outside
    private val periodicTask = object : Runnable {
        override fun run() {
            handler.postDelayed(this, 3000L)
        }
    }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    /**
     * Each call starts its own repost chain, so calling twice without stopUpdates leaves two
     * chains running.
     */
    fun startUpdates() {
        handler.postDelayed(periodicTask, 3000L)
    }

    fun stopUpdates() {
        // Removes every pending post of periodicTask, including those from repeated startUpdates
        // calls.
        handler.removeCallbacks(periodicTask)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw background
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)

        // Draw front
        val start = bounds.left
        val top = bounds.top
        // bounds.left is always 0, so this right edge equals the fill width; for example, 528 px
        // wide at percent 90 gives 475.2.
        val end = progressWidth
        val bottom = bounds.bottom
        // Bands are 60–100 for lowColor, 21–59 for mediumColor and 1–20 for highColor. Any other
        // value, including 0, uses the track colour, so no fill shows. For example, 45 gives
        // mediumColor.
        paint.color =
            if ((100 downTo 60).contains(percent)) {
                lowColor
            } else if ((59 downTo 21).contains(percent)) {
                mediumColor
            } else if ((20 downTo 1).contains(percent)) {
                highColor
            } else {
                backgroundColor
            }

        // Drawn after the track so the fill overlays it, with the same corner radius.
        canvas.drawRoundRect(
            start,
            top,
            end,
            bottom,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    override fun getMinimumWidth(): Int = prefWidth

    override fun getMinimumHeight(): Int = prefHeight

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(widthMeasureSpec, prefWidth)
        val height = resolveSize(heightMeasureSpec, prefHeight)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect always starts at the origin, which progressWidth relies on.
        bounds.set(0F, 0F, w.toFloat(), h.toFloat())
    }

    private fun initialize(context: Context) {
        backgroundColor = ContextCompat.getColor(context, R.color.greyLight)
        lowColor =
            getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
        highColor =
            getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
        mediumColor =
            getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
        // One radius, 2 dp converted to pixels, is shared by the track and the fill.
        cornerRadius = DimensionUtils.dpToPx(context, 2f)

        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.isDither = true
    }

    val prefWidth: Int
        get() = DimensionUtils.dpToPx(context, 176f).toInt()

    private val progressWidth: Float
        get() = bounds.width() * percent / 100

    val prefHeight: Int
        get() = DimensionUtils.dpToPx(context, 26f).toInt()

    // The JVM name differs from View.resolveSize, a static method with the same signature.
    @JvmName("resolveWidgetSize")
    fun resolveSize(measureSpec: Int, preferred: Int): Int {

        // EXACTLY returns the spec size. AT_MOST and UNSPECIFIED return the smaller of preferred
        // and the spec size. For example, AT_MOST 300 with a preferred 462 gives 300. Any other
        // mode returns preferred.
        val specSize = MeasureSpec.getSize(measureSpec)
        val mode = MeasureSpec.getMode(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.AT_MOST -> {
                Math.min(preferred, specSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                Math.min(preferred, specSize)
            }
            else -> {
                preferred
            }
        }
    }
}
