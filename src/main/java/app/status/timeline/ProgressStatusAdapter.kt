/*
 * Shows a list of ServiceStatusEntry items in a RecyclerView, inflating one fixed row layout per
 * entry that StatusTimelineHolder fills through bind, while DiffUtil compares entries by serviceId
 * ordinal and status.
 */
package app.status.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R

class ProgressStatusAdapter() : ListAdapter<ServiceStatusEntry, StatusTimelineHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ServiceStatusEntry>() {

            override fun areItemsTheSame(oldItem: ServiceStatusEntry, newItem: ServiceStatusEntry) =
                oldItem.serviceId.ordinal == newItem.serviceId.ordinal

            // Only status is compared, so changes to other fields of a matched entry do not
            // trigger a rebind.
            override fun areContentsTheSame(oldItem: ServiceStatusEntry, newItem: ServiceStatusEntry) =
                oldItem.status == newItem.status
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): StatusTimelineHolder {
        val inflater = LayoutInflater.from(group.context)
        // The parent is passed so layout params resolve, but attachToRoot stays false because
        // RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.service_status_progress_item_view, group, false)
        return StatusTimelineHolder(view)
    }

    override fun onBindViewHolder(holder: StatusTimelineHolder, position: Int) =
        getItem(position).let(holder::bind)

}
