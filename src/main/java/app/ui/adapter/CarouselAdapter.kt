/*
 * Renders carousel items in a RecyclerView through CarouselViewHolder, passing every holder it
 * creates the listener that receives link clicks.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.model.subscriptions.CarouselViewItem

class CarouselAdapter(
    private val listener: OnCarouselLinkListener
) : ListAdapter<CarouselViewItem, CarouselViewHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder =
        CarouselViewHolder.create(parent, listener)

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) =
        holder.bind(getItem(position))

    interface OnCarouselLinkListener {
        fun onLinkClick(link: String?)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CarouselViewItem>() {
            // Items match by title alone. Two entries with the same title count as one item whose
            // contents changed, while a changed title counts as one removal plus one insertion.
            override fun areItemsTheSame(oldItem: CarouselViewItem, newItem: CarouselViewItem) =
                oldItem.title == newItem.title

            override fun areContentsTheSame(
                oldItem: CarouselViewItem,
                newItem: CarouselViewItem
            ): Boolean = oldItem == newItem
        }
    }
}
