/*
 * Turns RecyclerView drag gestures into reorder calls on an ItemMoveHandler, allowing drags in all
 * four directions and turning swipe off. Each accepted move passes the adapter positions of the
 * dragged holder and the target holder. Header holders report no drag directions, so they cannot
 * be picked up.
 */
package app.climate.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.viewmodel.reorder.ItemMoveHandler

class ItemMoveCallback(private val moveHandler: ItemMoveHandler) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    ) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // NO_POSITION means the holder is detached or waiting for layout. Returning false tells
        // ItemTouchHelper that no move happened, so the handler is never called with an invalid
        // index.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION ||
            target.bindingAdapterPosition == RecyclerView.NO_POSITION
        ) return false // skip in case of stale positions

        moveHandler.moveItem(
            viewHolder.bindingAdapterPosition,
            target.bindingAdapterPosition
        )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no-op
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getDragDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        return if (viewHolder is HeaderViewHolder) {
            0 // drag disabled for headers
        } else {
            super.getDragDirs(recyclerView, viewHolder)
        }
    }
}
