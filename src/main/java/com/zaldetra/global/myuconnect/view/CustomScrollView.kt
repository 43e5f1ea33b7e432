/*
 * Extends NestedScrollView to draw a thin divider at the top or bottom edge of the visible area
 * while more content lies beyond that edge, and to memoize child lookups by id. The divider flags
 * come from XML attributes during init or from setDividerVisibility. That method reapplies padding
 * through the setPadding override, so a side with zero padding gets lineThickness of room, then
 * relayouts and redraws. Cached views stay until clearViewCache is called, so a removed or
 * replaced child keeps being returned.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.core.ui.base.R
import app.alerts.util.scaleToPixels
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    private var showTopLine = false
    private var showBottomLine = false
    private val linePaint = Paint().apply {
        color = Color.parseColor(StringDecryptor.decrypt("", ""))
        strokeWidth = lineThickness.toFloat()
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomScrollView, defStyleAttr, 0).apply {
            try {
                // Both flags start false, so any attribute set to true changes a flag and triggers
                // the padding update.
                setDividerVisibility(
                    showTopLine = getBoolean(1, false),
                    showBottomLine = getBoolean(0, false)
                )
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBottomLine && canScrollVertically(1))
            // The canvas uses scrolled content coordinates, so adding scrollY keeps the line at
            // the bottom of the viewport: height 800, scrollY 300 and thickness 3 give y 1097.
            canvas.drawLine(0f, (height + scrollY - lineThickness).toFloat(), width.toFloat(), (height + scrollY - lineThickness).toFloat(), linePaint)
        if (showTopLine && canScrollVertically(-1))
            canvas.drawLine(0f, (scrollY - lineThickness).toFloat(), width.toFloat(), (scrollY - lineThickness).toFloat(), linePaint)
    }

    // Reserves room for a visible divider line when no padding is given on that side.
    override fun setPadding(paramLeft: Int, paramTop: Int, paramRight: Int, paramBottom: Int) {
        super.setPadding(
            paramLeft,
            if (showTopLine && paramTop == 0) lineThickness else paramTop,
            paramRight,
            if (showBottomLine && paramBottom == 0) lineThickness else paramBottom
        )
    }


    fun setDividerVisibility(showTopLine: Boolean, showBottomLine: Boolean) {
        var updatePadding = false
        if (this.showTopLine != showTopLine) {
            this.showTopLine = showTopLine
            updatePadding = true
        }
        if (this.showBottomLine != showBottomLine) {
            this.showBottomLine = showBottomLine
            updatePadding = true
        }
        if (updatePadding) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            requestLayout()
            invalidate()
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only views that were found are cached, so an id with no match is searched again on every
     * call.
     */
    fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) viewCache[viewId] = view
        }
        return view
    }
    companion object {
        /**
         * Computed once and shared by all instances; rounding up turns a fractional result such as
         * 2.4 into 3 pixels.
         */
        private val lineThickness = Math.ceil(1.scaleToPixels().toDouble()).toInt()
    }
}
