/*
 * Shows review-estimate rows of three kinds in a ListAdapter that diffs each submitted list
 * against the previous one: section headers, a placeholder for when there are no services, and
 * service cells. getItemViewType picks the kind from each ServiceStatusItem. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder dispatches on the holder's class. The icon and
 * info listeners given to the adapter pass unchanged to every cell holder.
 */
package app.navigation.servicestatus

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zaldetra.global.myuconnect.fragment.servicestatus.ReviewEstimateCellType
import com.zaldetra.global.myuconnect.model.servicestatus.MpiService

class ReviewEstimateAdapter(
        private val iconClickListener: (ServiceStatusItem, Boolean) -> Unit,
        private val infoClickListener: ((MpiService) -> Unit)? = null
) : ListAdapter<ServiceStatusItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK =  object : DiffUtil.ItemCallback<ServiceStatusItem>() {
            override fun areItemsTheSame(
                    oldItem: ServiceStatusItem,
                    newItem: ServiceStatusItem
            ): Boolean {
                // Two non-header items match by content id, and a pair that includes a header
                // matches by title. For example, two no-services rows both have a null id, so they
                // count as the same item.
                return if (!oldItem.isHeader && !newItem.isHeader) oldItem.content?.id == newItem.content?.id else oldItem.headerTitle == newItem.headerTitle
            }

            override fun areContentsTheSame(
                    oldItem: ServiceStatusItem,
                    newItem: ServiceStatusItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType){
            // View types are ReviewEstimateCellType ordinals. Both this method and getItemViewType
            // use the same ordinals, so they stay in agreement.
            ReviewEstimateCellType.HEADER.ordinal -> ReviewEstimateHeaderHolder.create(parent)
            ReviewEstimateCellType.NOSERVICES.ordinal -> NoServicesViewHolder.create(parent)
            else -> ReviewEstimateCellHolder.create(parent, iconClickListener,infoClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ReviewEstimateHeaderHolder -> holder.bind(item)
            is ReviewEstimateCellHolder -> holder.bind(item)
            is NoServicesViewHolder -> holder.bindNoServicesText(item)
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when{
            // The header check comes first, so a header that also has content still renders as a
            // header. Only a non-header with null content becomes the no-services row.
            item.isHeader -> ReviewEstimateCellType.HEADER.ordinal
            item.content==null -> ReviewEstimateCellType.NOSERVICES.ordinal
            else ->ReviewEstimateCellType.CELL.ordinal
        }

    }
}
