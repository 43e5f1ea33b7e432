package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts a divider line above each row that starts a new header of [callback]. */
class HeaderDividerItemDecoration(
    private val callback: Callback,
    private val dividerColor: Int,
    private val dividerHeightPx: Int = 1,
) : RecyclerView.ItemDecoration() {

    interface Callback {
        fun getHeaderAt(index: Int): String
    }

    private val paint = Paint().apply { color = dividerColor }

    private fun startsHeader(position: Int): Boolean =
        position > 0 && callback.getHeaderAt(position) != callback.getHeaderAt(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsHeader(position)) outRect.top = dividerHeightPx
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && startsHeader(position)) {
                val top = child.top - dividerHeightPx
                canvas.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
