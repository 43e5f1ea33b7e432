/*
 * Shows subscription entries either collapsed or expanded, using an extra toggle row. Collapsed
 * shows the first two entries plus the toggle; expanded shows all entries followed by the toggle.
 * For lists longer than two without a toggle, submitList inserts viewLessItem at index 2. While
 * that item is in the list, getItemCount reports 3, so only those first three rows show. Each
 * holder gets onExpandChanged, which moves the toggle to the end when expanding or back to index 2
 * when collapsing.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.util.CollectionUtils.isNullOrAbsent
import com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionListViewItem

class CurfewAdapter(
    private val listener: OnSubscriptionLinkListener
) : ListAdapter<SubscriptionListViewItem, SubscriptionViewHolder>(diffCallback) {
    private val viewLessItem = SubscriptionListViewItem(isViewLess = true)
    private val viewMoreItem = SubscriptionListViewItem(isViewMore = true)

    /**
     * Example: entries A,B,C,D collapsed are A,B,toggle,C,D. Expanding removes index 2 and appends
     * viewMoreItem, giving A,B,C,D,toggle. Collapsing drops the last row and reinserts
     * viewLessItem at 2. The expand branch relies on the toggle sitting at index 2.
     */
    private val onExpandChanged = { expand: Boolean ->
        val list = currentList.toMutableList()
        if (expand) {
            list.removeAt(2)
            list.add(viewMoreItem)
        } else {
            list.removeAt(list.size - 1)
            list.add(2, viewLessItem)
        }
        submitList(list)
    }

    override fun submitList(list: MutableList<SubscriptionListViewItem>?) {
        // Insert the toggle item after the first two entries when no toggle item is present yet
        if (list != null && list.size > 2 && list.isNullOrAbsent(viewMoreItem) &&
            list.isNullOrAbsent(viewLessItem)
        ) {
            list.add(2, viewLessItem)
        }
        super.submitList(list)
    }

    override fun getItemCount(): Int {
        return if (currentList.contains(viewLessItem)) 3 else super.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder =
        SubscriptionViewHolder.create(
            parent,
            listener,
            viewType,
            onExpandChanged
        )

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun getItemViewType(position: Int): Int {
        // Either toggle flag being true picks the toggle row type, so both toggle items share one
        // holder type, and every other row is a plain cell.
        return if (currentList[position].isViewMore == true || currentList[position].isViewLess == true) {
            SubscriptionListViewType.VIEWMORE.ordinal
        } else {
            SubscriptionListViewType.CELL.ordinal
        }
    }

    enum class SubscriptionListViewType {
        CELL, VIEWMORE
    }

    interface OnSubscriptionLinkListener {
        fun onLinkClick(link: String?)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SubscriptionListViewItem>() {
            // When the old row has a toggle flag set, it matches a new row only if that flag has
            // the same value. Rows with neither flag match by title.
            override fun areItemsTheSame(
                oldItem: SubscriptionListViewItem,
                newItem: SubscriptionListViewItem
            ) = if (oldItem.isViewLess != null) {
                oldItem.isViewLess == newItem.isViewLess
            } else if (oldItem.isViewMore != null) {
                oldItem.isViewMore == newItem.isViewMore
            } else {
                oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: SubscriptionListViewItem,
                newItem: SubscriptionListViewItem
            ): Boolean = oldItem == newItem
        }
    }
}
