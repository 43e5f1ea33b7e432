package com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/** Draws [drawable] over a blurred shadow of [shadowColor] that spreads [shadowRadius] px. */
class BlurShadowDrawable(
    drawable: Drawable,
    private val shadowColor: Int,
    private val shadowRadius: Float,
) : DrawableWrapper(drawable) {

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = shadowColor
        if (shadowRadius > 0f) maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    }

    override fun draw(canvas: Canvas) {
        if (shadowRadius > 0f) {
            val rect = RectF(bounds)
            canvas.drawRoundRect(rect, shadowRadius, shadowRadius, shadowPaint)
        }
        super.draw(canvas)
    }
}
