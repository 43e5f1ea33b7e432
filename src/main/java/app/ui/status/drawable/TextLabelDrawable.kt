package app.ui.status.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.annotation.ColorInt
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * A drawable that draws a text label built from the segment count and the text length of
 * [textView].
 *
 * @param textView
 *      Text view whose paint draws the label and whose text length selects the label.
 * @param textColor
 *      text color of drawn labels.
 */
class TextLabelDrawable(val textView: TextView, @ColorInt var textColor: Int) : Drawable(), SegmentLayout {

    companion object {

        /**
         * Creates a label of [size] particles: one kind for segments before [visibleIndex] and
         * another kind for the rest.
         */
        fun buildLabel(size: Int, visibleIndex: Int): String {
            if (size <= 0 || visibleIndex < 0) throw IllegalArgumentException()

            return (0 until size).joinToString(
                separator = "",
                transform = {
                    if (it < visibleIndex)
                        // Segments before the visible index.
                        StringDecryptor.decrypt("", "")
                    else
                        // Remaining segments.
                        StringDecryptor.decrypt("", "")
                }
            )
        }
    }

    /**
     * Cached labels indexed by text length; recreated when the segment count changes.
     */
    private var labelCache: Array<String?>? = null

    /**
     * The length of the text view's text.
     */
    private var textLength = 0

    /**
     * Left offset from the layout in pixels (not used when drawing).
     */
    private var leftOffset = 0

    /**
     * The number of pixels to separate the label from the bottom of the bounds.
     */
    private var bottomInset = 0

    /**
     * The color filter currently being applied to paints used to draw the label.
     */
    private var colorFilter: ColorFilter? = null

    /**
     * The number of segments in the layout.
     */
    private var segmentCount = -1

    /**
     * The currently applied alpha value (used instead of a [Paint]'s one).
     */
    private var alpha = 255

    /**
     * A text watcher which will trigger this drawable's invalidation.
     */
    private val textWatcher: TextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            val newLength = s.length - count + after
            if (textLength != newLength) {
                textLength = newLength
                invalidateSelf()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    init {
        textView.addTextChangedListener(textWatcher)
    }

    /**
     * Returns the label for the current segment count and text length, or null if there are no
     * segments.
     */
    fun getLabel(): String? =
        if (segmentCount > 0 && textLength >= 0) {
            var labels = labelCache

            if (labels == null || labels.size != segmentCount + 1) { // new labels[] if must
                labels = arrayOfNulls(segmentCount + 1)
                labelCache = labels
            }

            val actualLabel = labels[textLength]

            if (actualLabel == null) {
                // Build and cache the label.
                buildLabel(segmentCount, textLength).also {
                    labels[textLength] = it
                }
            } else
                actualLabel

        } else {
            null
        }

    override fun draw(canvas: Canvas) {
        val label = getLabel() ?: return

        val paint = textView.paint

        // Will draw label in bottom-left corner of the drawable.
        val x = bounds.left.toFloat()
        val y = bounds.bottom.toFloat() - bottomInset

        val colorFilter = paint.colorFilter
        val alpha = paint.alpha
        val textColor = paint.color

        paint.apply {
            this.colorFilter = this@TextLabelDrawable.colorFilter
            this.alpha = this@TextLabelDrawable.alpha
            this.color = this@TextLabelDrawable.textColor
        }

        canvas.drawText(label, x, y, paint)

        paint.apply {
            this.colorFilter = colorFilter
            this.alpha = alpha
            this.color = textColor
        }
    }

    override fun setAlpha(alpha: Int) {
        if (this.alpha != alpha) {
            this.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            this.colorFilter = colorFilter
            invalidateSelf()
        }
    }

    override fun setLayout(arg1: Int, arg2: Int, offset: Int, arg4: Int, arg5: Int, bottom: Int) {
        if (this.leftOffset != offset || this.bottomInset != bottom) {
            this.leftOffset = offset
            this.bottomInset = bottom
            invalidateSelf()
        }
    }

    override fun setSegmentCount(segmentCount: Int) {
        if (this.segmentCount != segmentCount) {
            this.segmentCount = segmentCount
            invalidateSelf()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
