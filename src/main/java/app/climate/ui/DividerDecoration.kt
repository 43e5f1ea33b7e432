package app.climate.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An [RecyclerView.ItemDecoration] that draws a horizontal divider under the first item of a grid.
 *
 * @param margin the margin around the area the divider may be drawn in
 * @param dividerHeight the height of the divider
 * @param dividerColor the color of the divider
 */
class DividerDecoration(
    private val margin: Int,
    private val dividerHeight: Int,
    @ColorInt private val dividerColor: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dividerColor }
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) return
        if (parent.childCount == 0) return

        // Only draw a divider under the first item in the view.
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first != 0) return

        canvas.save()

        // Limit divider drawing to the padding region of the parent
        val left = if (parent.clipToPadding) parent.paddingLeft + margin else margin
        val right = if (parent.clipToPadding) parent.width - parent.paddingRight - margin else parent.width - margin
        val top = if (parent.clipToPadding) parent.paddingTop + margin else margin
        val bottom = if (parent.clipToPadding) parent.height - parent.paddingBottom - margin else parent.height - margin

        canvas.clipRect(left, top, right, bottom)

        // Draw the divider under the first item
        val child = parent.getChildAt(0)
        parent.getDecoratedBoundsWithMargins(child, bounds)

        val offset = dividerHeight / 2f
        val height = bounds.bottom

        val top2 = height - offset
        val bottom2 = height - dividerHeight - offset

        canvas.drawRect(left.toFloat(), top2, right.toFloat(), bottom2, paint)

        canvas.restore()
    }
}
