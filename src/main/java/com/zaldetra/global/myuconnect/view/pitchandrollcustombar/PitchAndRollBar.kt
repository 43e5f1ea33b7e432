/*
 * Draws a half-circle gauge with a needle whose angle follows an integer value. All drawing
 * happens in a normalized space: the origin is at the bottom centre of a 2:1 area, x is scaled by
 * half the width and y is flipped so that it points up. setValueAnimated runs an ObjectAnimator
 * that calls setValue on each frame, and each call invalidates the view so that onDraw repaints
 * the needle.
 */
package com.zaldetra.global.myuconnect.view.pitchandrollcustombar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.fca.myconnect.alfaromeo.iap.R

class PitchAndRollBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mainGrayColor: Int = ContextCompat.getColor(context, R.color.aa_light_gray)
    private val mainDarkColor: Int = ContextCompat.getColor(context, R.color.aa_dark_gray)
    private val mainArchStrokeWidth = 0.1f
    private val archStrokeWidth = 0.05f
    private val centerLineStrokeWidth = 0.04f
    private val progressLineStrokeWidth = 0.05f
    /**
     * 180 value units map onto 180 degrees of needle travel, so one unit equals one degree.
     */
    private val maxValue = 180
    /**
     * The value currently drawn, which may be an intermediate frame of a running animation.
     */
    private var value = 0

    // Set through reflection by the "value" ObjectAnimator
    @Keep
    fun setValue(value: Int) {
        this.value = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        var width = width.toFloat()
        var height = height.toFloat()
        val aspectRatio = width / height

        // These lines crop the drawing area to exactly 2:1, so the scale below is the same on both
        // axes. For example, a 300x100 view draws in 200x100 and a 200x200 view draws in 200x100.
        if (aspectRatio > 2) width = height * 2
        if (aspectRatio < 2) height = width / 2

        // Draw semicircle
        canvas?.save()
        canvas?.translate(width / 2, height)
        // After this step, one unit equals width/2 = height pixels, so the stroke widths and radii
        // below are fractions of the drawing height.
        canvas?.scale(width * 0.5f, height * -1)

        val oval = RectF()
        paint.color = mainGrayColor
        paint.strokeWidth = mainArchStrokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE

        oval.set(-0.87f, -0.87f, 0.87f, 0.87f)
        // Starting at 90° and sweeping 180° in the flipped space traces the left half of the
        // circle, from the top through the far left.
        canvas?.drawArc(oval, 90f, 180f, false, paint)

        paint.color = mainDarkColor
        paint.strokeWidth = archStrokeWidth

        oval.set(-0.75f, -0.75f, 0.75f, 0.75f)
        canvas?.drawArc(oval, 90f, 180f, false, paint)

        paint.strokeWidth = centerLineStrokeWidth
        // Short horizontal tick on the left at y = 0, marking the needle's position for value 0.
        canvas?.drawLine(-0.81f, 0f, -0.93f, 0f, paint)
        canvas?.restore()

        // Draw progress line
        canvas?.save()
        canvas?.translate(width / 2, height)
        canvas?.scale(width * 0.5f, height * -1)
        // The value 0 gives 90°, which turns the needle from straight up onto the left tick; value
        // 90 gives 0°, so the needle points straight up.
        canvas?.rotate(90 - (value / maxValue.toFloat() * 180f))

        // The color, cap and style carry over from the semicircle, so the needle is drawn in the
        // dark gray with round ends.
        paint.strokeWidth = progressLineStrokeWidth
        canvas?.drawLine(0f, 0.815f, 0f, 0.93f, paint)
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val aspectRatio = width / height.toFloat()

        // If a dimension is not EXACTLY, it shrinks to match the other one, giving a square. For
        // example, an AT_MOST spec of 400x200 measures as 200x200.
        if (aspectRatio > 1 && widthMode != MeasureSpec.EXACTLY) width =
            Math.round(height * 1f)
        if (aspectRatio < 1 && heightMode != MeasureSpec.EXACTLY) height =
            Math.round(width / 1f)

        setMeasuredDimension(width, height)
    }

    fun setValueAnimated(value: Int, animationDuration: Long) {
        // The animation starts from the value currently drawn, so a new call continues from the
        // needle's present position. The name "value" must match setValue, which is why setValue
        // carries @Keep.
        ObjectAnimator.ofInt(this, "value", this.value, value)?.apply {
            setDuration(animationDuration)
            interpolator = DecelerateInterpolator()
            start()
        }
    }
}
