/*
 * Implements left-swipe deletion with undo for the send-and-go list, working on the owning
 * activity's adapter, snackbar and deletedItem. onSwiped maps the adapter position to an item
 * index. removeItem stores the item, arms the snackbar's undo action and removes the row, and
 * undoRemoval reinserts the item at the same index. In a favourites list, position 0 cannot be
 * swiped and later positions are shifted down by one.
 */
package com.zaldetra.global.myuconnect.activity

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.alerts.util.getGraphicStyle
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObjectList
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Drag directions are 0, so reordering is disabled, and only left swipes are accepted.
 */
class SwipeToRemoveCallback(private val list: SendAndGoObjectList, private val activity: SendAndGoListActivity) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * For example, in a favourites list, adapter position 3 maps to item index 2; other lists use
     * the position unchanged.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {

        // In the favourites list, adapter position 0 is not an item
        if (list[0].type == SendAndGoType.FAVOURITES && viewHolder.adapterPosition != 0) {
            removeItem(viewHolder.adapterPosition - 1)
        } else {
            removeItem(viewHolder.adapterPosition)
        }
    }

    fun removeItem(index: Int) {

        // Captured before the row is removed, so the undo action can reinsert the same object.
        activity.deletedItem = activity.adapter.getItem(index)

        // The lambda captures this index, so undo restores the item at the position it was removed
        // from, replacing any earlier undo action.
        activity.snackbar.setAction(TextHelper.localize(StringDecryptor.decrypt("", ""))
        ) { undoRemoval(activity, index, it) }
        activity.snackbar.show()
        // The adapter's return value is treated as the remaining count: above zero hides the
        // empty-list message, otherwise it is shown.
        if (activity.adapter.removeItem(index) > 0) {
            activity.findViewById<LocalizedTextView>(AppIds.ViewIds.empty_list_message).visibility = View.GONE
        } else {
            activity.findViewById<LocalizedTextView>(AppIds.ViewIds.empty_list_message).visibility = View.VISIBLE
        }
    }

    /**
     * Reloads the layered background on every draw call and tints one layer with the style's
     * notification colour. It draws the background across the full row bounds before the super
     * call translates the row by dX over it.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val drawable = ContextCompat.getDrawable(activity, R.drawable.swiped_item_bg) as? LayerDrawable
        val swipedItemBgColor = drawable?.findDrawableByLayerId(R.id.swiped_item_bg_color)
        swipedItemBgColor?.setColorFilter(getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor, PorterDuff.Mode.SRC_IN)

        val itemView = viewHolder.itemView
        drawable?.setBounds(itemView.left, itemView.top, itemView.right, itemView.bottom)
        drawable?.draw(c)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 locks position 0 of a favourites list, matching the offset applied in
        // onSwiped.
        return if (list[0].type == SendAndGoType.FAVOURITES && viewHolder.adapterPosition == 0) {
            0
        } else {
            super.getSwipeDirs(recyclerView, viewHolder)
        }
    }

    companion object {
        @JvmStatic
        fun undoRemoval(activity: SendAndGoListActivity, index: Int, view: View) {
            activity.adapter.addItem(index, activity.deletedItem!!)
            activity.findViewById<LocalizedTextView>(AppIds.ViewIds.empty_list_message).visibility = View.GONE
        }
    }
}
