package com.zaldetra.global.myuconnect.view.textinputotpview

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet

import com.facebook.R
import com.google.android.material.textfield.TextInputEditText
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.ui.status.drawable.SegmentLayout

import kotlin.properties.Delegates

open class TextInputOtpView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Backing value of [count].
     */
    private var _count: Int by Delegates.notNull()

    /**
     * Set the number of segments in the view.
     */
    var count: Int
        get() = _count
        set(value) {
            if (value <= 0) {
                throw IllegalArgumentException()
            }
            _count = value
            val filters = mutableListOf<InputFilter>()
            for (filter in getFilters()) {
                if (filter is InputFilter.LengthFilter && filter.max == value) {
                    return
                }
                if (filter !is InputFilter.LengthFilter) filters.add(filter)
            }
            filters.add(InputFilter.LengthFilter(value))
            setFilters(filters.toTypedArray())
            segmentBackground?.setSegmentCount(value)
            invalidate()
        }

    /**
     * The background as a segment layout drawable, or `null` if another drawable is set.
     */
    private val segmentBackground: SegmentLayout?
        get() = background as? SegmentLayout

    /**
     * Flag that indicates whether or not the view is applying monospace font and the correct letter
     * spacing based on the `onPreDraw()` method.
     */
    private var applyingFontMetrics = false

    /**
     * The width excluding padding. Initialized while measuring.
     */
    private var _measuredWidth: Int by Delegates.notNull()

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TextInputOtpView, defStyleAttr, 0)
        val initialCount = array.getInt(0, 4)
        array.recycle()
        count = initialCount
    }

    //
    // Overrides
    //

    override fun setTypeface(tf: Typeface?) {
        if (applyingFontMetrics) {
            super.setTypeface(tf)
        }
    }

    override fun setLetterSpacing(letterSpacing: Float) {
        if (applyingFontMetrics) {
            super.setLetterSpacing(letterSpacing)
        }
    }

    override fun setBackground(background: Drawable?) {
        if (background is SegmentLayout) {
            background.setSegmentCount(count)
        }
        super.setBackground(background)
    }

    override fun onPreDraw(): Boolean {
        if (!super.onPreDraw()) {
            return false
        }
        var changed = true
        applyingFontMetrics = true
        if (typeface != Typeface.MONOSPACE) {
            setTypeface(Typeface.MONOSPACE)
            changed = false
        }
        val spacing = computeLetterSpacing()
        if (letterSpacing != spacing) {
            letterSpacing = spacing
            changed = false
        }
        applyingFontMetrics = false
        return changed
    }

    /**
     * Measures the view and passes the content area and the paddings around it to the
     * segment background.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Compute the measured width
        val paddingLeft = compoundPaddingLeft
        val paddingRight = compoundPaddingRight
        val distanceFromBottom = measuredHeight - baseline
        val paddingBottom = compoundPaddingTop + distanceFromBottom - compoundPaddingBottom
        val paddingTop = measuredHeight - distanceFromBottom - paddingBottom
        _measuredWidth = measuredWidth - paddingLeft - paddingRight
        // Update the drawable
        val segments = segmentBackground
        segments?.updateBounds(_measuredWidth, paddingTop, paddingLeft, paddingBottom, paddingRight, distanceFromBottom)
    }

    /**
     * Compute the letter spacing that spreads [count] characters over the measured width.
     * The paint's own letter spacing is restored afterwards. Never returns a negative value.
     */
    fun computeLetterSpacing(): Float {
        val spacing = paint.letterSpacing
        paint.letterSpacing = 1f
        val textWidth = paint.measureText(StringDecryptor.decrypt("", "")).toFloat()
        paint.letterSpacing = 0f
        val spaceWidth = paint.measureText(StringDecryptor.decrypt("", "")).toFloat()
        // Restore spacing to paint
        paint.letterSpacing = spacing
        val spaceWidthReal = _measuredWidth - 2 - count * spaceWidth
        val effectiveSpacing = (1f / (textWidth - spaceWidth))
        // Calculate the new letter spacing value
        val letterSpacing = (spaceWidthReal / count) * effectiveSpacing
        return if (letterSpacing >= 0) letterSpacing else 0f
    }
}
