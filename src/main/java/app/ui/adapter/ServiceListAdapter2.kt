/*
 * Lists ServiceListItem entries as checkable service rows inflated from one generic layout. Each
 * holder gets the check-box listener and the current selectable flag. Items match by service
 * description and rebind when the whole item differs.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceListItem
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati

/**
 * selectable is read only when a holder is created, so changing it later leaves already built
 * holders with the value they were given.
 */
class ServiceListAdapter2(
    private val listener: OnCheckBoxClickListener,
    var selectable: Boolean,
) : ListAdapter<ServiceListItem, ServiceCheckViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceCheckViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view to its parent itself.
        val view: View = inflater.inflate(R.layout.service_scheduler_service_generic_item, parent, false)
        return ServiceCheckViewHolder(view, listener, selectable)
    }

    override fun onBindViewHolder(holder: ServiceCheckViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    interface OnCheckBoxClickListener {
        fun onCheckBoxClick(isChecked: Boolean, element: ServiceMaserati)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ServiceListItem>() {
            override fun areItemsTheSame(oldItem: ServiceListItem, newItem: ServiceListItem) =
                oldItem.service.description == newItem.service.description

            override fun areContentsTheSame(
                oldItem: ServiceListItem,
                newItem: ServiceListItem,
            ) = oldItem == newItem
        }
    }
}
