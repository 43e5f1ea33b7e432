package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Grows the touch area of this view by [extraPx] on each side, through its parent. */
fun View.increaseHitArea(extraPx: Int) {
    val parent = parent as? View ?: return
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        rect.inset(-extraPx, -extraPx)
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

private fun Context.resolve(@AttrRes attr: Int): TypedValue? {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value else null
}

/** The theme's colour for [attr]; grey when the theme does not set it. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = resolve(attr) ?: return Color.GRAY
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

fun Context.getDimenFromAttr(@AttrRes attr: Int): Float =
    resolve(attr)?.getDimension(resources.displayMetrics) ?: 0f

fun Context.getDimenPixelSizeFromAttr(@AttrRes attr: Int): Int =
    getDimenFromAttr(attr).toInt()

fun Context.getFloatFromAttr(@AttrRes attr: Int): Float =
    resolve(attr)?.float ?: 0f

fun Context.getBooleanFromAttr(@AttrRes attr: Int): Boolean =
    resolve(attr)?.let { it.data != 0 } ?: false

/** The drawable that the theme's [attrOrResId] points at, or the drawable of that id itself. */
fun Context.getDrawableFromAttrOrResId(attrOrResId: Int): Drawable? {
    val value = resolve(attrOrResId)
    val resId = value?.resourceId ?: attrOrResId
    return runCatching { AppCompatResources.getDrawable(this, resId)?.mutate() }.getOrNull()
}

fun ImageView.setImageFromAttrOrResId(attrOrResId: Int) {
    setImageDrawable(context.getDrawableFromAttrOrResId(attrOrResId))
}
