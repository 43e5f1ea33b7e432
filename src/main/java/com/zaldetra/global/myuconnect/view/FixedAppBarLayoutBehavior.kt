/*
 * Wraps the Material AppBarLayout behavior so that dragging the bar itself is governed by a
 * switchable flag.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class FixedAppBarLayoutBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs) {
    /**
     * Starts false, so the bar cannot be dragged until a caller sets it; canDrag reads it on each
     * check, so a change applies to later drags.
     */
    @JvmField
    var isDraggable = false

    init {
        // the app bar can be dragged only while isDraggable is set
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return isDraggable
            }
        })
    }

    fun setIsDraggable(canDrag: Boolean) {
        isDraggable = canDrag
    }
}
