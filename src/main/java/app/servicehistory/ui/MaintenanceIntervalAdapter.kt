/*
 * Shows a list of maintenance interval responses, inflating one schedule item view per row and
 * giving every holder the adapter's click listener. ListAdapter compares each newly submitted list
 * with the current one through diffCallback and updates only the rows it reports as different.
 */
package app.servicehistory.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceIntervalResponse

class MaintenanceIntervalAdapter(private val clickListener: OnIntervalClickListener) :
    ListAdapter<MaintenanceIntervalResponse, MaintenanceIntervalViewHolder>(diffCallback) {

    /**
     * Implemented by the screen that owns the list; each holder receives this listener when it is
     * created.
     */
    interface OnIntervalClickListener {
        fun onIntervalClick(response: MaintenanceIntervalResponse): Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaintenanceIntervalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve against it.
        val view =
            inflater.inflate(R.layout.maintenance_service_schedule_item_view, parent, /* attachToRoot= */ false)
        return MaintenanceIntervalViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: MaintenanceIntervalViewHolder, position: Int) {
        val ma = getItem(position)
        holder.bind(ma)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MaintenanceIntervalResponse>() {
            // Rows are matched by full equality of the response, so an edited response counts as
            // one removed row plus one inserted row.
            override fun areItemsTheSame(
                oldItem: MaintenanceIntervalResponse,
                newItem: MaintenanceIntervalResponse
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: MaintenanceIntervalResponse,
                newItem: MaintenanceIntervalResponse
            ): Boolean = true
        }
    }
}
