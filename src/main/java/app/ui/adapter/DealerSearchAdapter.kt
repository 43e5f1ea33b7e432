/*
 * Shows a list of dealer responses in a RecyclerView. ListAdapter diffs each submitted list off
 * the main thread using DIFF_CALLBACK. Each row is inflated from item_mydealer_search and wrapped
 * in a DealerViewHolder that gets the adapter's showStart flag and click callback, and binding
 * hands the item at each position to that holder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse

class DealerSearchAdapter(
    private val showStart: Boolean = false,
    private val clickListener: (View) -> Unit
) : ListAdapter<GetMyDealerResponse, DealerViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows with the same dealerId count as the same row, so a changed field updates that row
         * in place rather than removing and re-inserting it; a row is rebound only when
         * GetMyDealerResponse.equals reports a difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GetMyDealerResponse>() {
            override fun areItemsTheSame(oldItem: GetMyDealerResponse, newItem: GetMyDealerResponse): Boolean = oldItem.dealerId == newItem.dealerId
            override fun areContentsTheSame(oldItem: GetMyDealerResponse, newItem: GetMyDealerResponse): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the layout params declared in the XML take effect.
        val view = layoutInflater.inflate(R.layout.item_mydealer_search, parent, false)

        // Every holder gets the same showStart value and listener, fixed when the adapter is
        // built.
        return DealerViewHolder(showStart, clickListener, view)
    }

    override fun onBindViewHolder(holder: DealerViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }
}
