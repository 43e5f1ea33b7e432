/*
 * Shows ServiceListReviewItem entries as schedule_service_list_item rows, building each
 * ServiceListReviewViewHolder with the adapter's latamCase flag and binding it to the item at its
 * position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceListReviewItem

class ServiceListAdapter(
    private val latamCase: Boolean = false
) : ListAdapter<ServiceListReviewItem, ServiceListReviewViewHolder>(DIFF_CALLBACK) {


    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ServiceListReviewItem> =
            object : DiffUtil.ItemCallback<ServiceListReviewItem>() {
                // Identity is the name alone, so an item whose other fields change keeps its row
                // and is rebound after areContentsTheSame, which uses equality, returns false.
                override fun areItemsTheSame(oldItem: ServiceListReviewItem, newItem: ServiceListReviewItem): Boolean =
                    oldItem.name == newItem.name

                override fun areContentsTheSame(oldItem: ServiceListReviewItem, newItem: ServiceListReviewItem): Boolean =
                    oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceListReviewViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemView: View = layoutInflater.inflate(R.layout.schedule_service_list_item, parent, false)
        // latamCase is fixed at construction, so switching it needs a new adapter.
        return ServiceListReviewViewHolder(itemView, latamCase)
    }

    override fun onBindViewHolder(holder: ServiceListReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
