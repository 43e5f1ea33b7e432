package app.animation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration that adds vertical space above the first
 * and below the last RecyclerView item.
 *
 * @param top The space added above the first item.
 * @param bottom The space added below the last item.
 */
class VerticalSpacingDecoration(private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.top = top
        }
        if (itemPosition == state.itemCount - 1) {
            outRect.bottom = bottom
        }
    }
}
