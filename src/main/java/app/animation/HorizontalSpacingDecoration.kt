package app.animation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration that adds horizontal space
 * between RecyclerView items.
 *
 * @param start The space added to the left of the first item.
 * @param middle The space added to the left of every other item.
 * @param end The space added to the right of the last item.
 */
class HorizontalSpacingDecoration(
    private val start: Int,
    private val middle: Int,
    private val end: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        outRect.left = if (itemPosition == 0) {
            start
        } else {
            middle
        }
        if (itemPosition == state.itemCount - 1) {
            outRect.right = end
        }
    }
}
