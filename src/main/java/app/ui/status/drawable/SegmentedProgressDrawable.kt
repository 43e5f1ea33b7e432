package app.ui.status.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.alerts.util.scaleToPixels
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * A drawable that draws progress as a segmented line. The segments are created by drawing several
 * smaller lines along the drawable. The drawable can be configured to leave a gap on each side of
 * each line to visualy separate individual line segments.
 */
class SegmentedProgressDrawable : Drawable(), SegmentLayout {

    companion object {
        val defaultGap = 10.scaleToPixels()
        val strokeWidth = 1.scaleToPixels()

        @ColorInt
        val strokeColor = Color.parseColor(
            StringDecryptor.decrypt("", "")
        )

        val bottomInset: Float = 7.scaleToPixels()
    }

    /**
     * The paint used to draw segments in this progress drawable.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Number of pixels to leave gaps on sides of a segment.
     */
    private var gap = defaultGap

    /**
     * The visible width of the drawn progress in pixels.
     */
    private var width = -1

    /**
     * The left offset in pixels where the drawn progress starts (drawn from left to right).
     */
    private var offset = -1

    /**
     * The number of segments that this drawable should draw.
     */
    private var segmentCount: Int = -1

    init {
        paint.apply {
            strokeWidth = Companion.strokeWidth
            color = strokeColor
        }
    }

    fun setColor(@ColorInt color: Int) {
        if (paint.color != color) {
            paint.color = color
            invalidateSelf()
        }
    }

    /**
     * Sets gap in [px] on sides of each segment.
     */
    fun setGap(px: Float) {
        if (px < 0) throw IllegalArgumentException()

        if (gap != px) {
            gap = px
            invalidateSelf()
        }
    }

    /**
     * Returns the gap on sides of each segment; units = pixels.
     */
    fun getGap() = gap

    /**
     * Sets the visible width of the drawn progress and it left offset. The progress is drawn
     * progressively i.e. from left to right at the specified offset.
     *
     * @param arg1   Width of drawn progress.
     * @param offset Offset of drawn progress.
     */
    override fun setLayout(arg1: Int, arg2: Int, offset: Int, arg4: Int, arg5: Int, arg6: Int) {
        if (this.offset != offset || this.width != arg1) { // Changing dimensions
            this.width = arg1;
            this.offset = offset;
            invalidateSelf()
        }
    }

    override fun setSegmentCount(segmentCount: Int) {
        if (this.segmentCount != segmentCount) {
            this.segmentCount = segmentCount
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        if (width <= 0 || segmentCount <= 0 || offset < 0)
            return

        val y = bounds.bottom - bottomInset
        val left = bounds.left + offset

        if (gap == 0f) { // No gap: draw one continuous line.
            canvas.drawLine(left.toFloat(), y, left + width.toFloat(), y, paint)
            return
        }

        val segmentWidth = width / segmentCount.toFloat()
        val drawnWidth = segmentWidth - 2 * gap

        // Draw segmentCount individual segments from left to right, starting at the offset
        (0 until segmentCount).forEach { index ->
            val segmentLeft = index * segmentWidth + (gap + left)
            canvas.drawLine(segmentLeft, y, segmentLeft + drawnWidth, y, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        if (paint.alpha != alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (paint.colorFilter != colorFilter) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
