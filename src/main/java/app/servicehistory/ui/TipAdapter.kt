/*
 * Shows Tip items in a RecyclerView, one service-and-maintenance tip row per item, and rebinds
 * only the rows whose diff reports a change.
 */
package app.servicehistory.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Tip

class TipAdapter : ListAdapter<Tip, TipViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Tip>() {
            // A tip's type serves as its identity across list updates.
            override fun areItemsTheSame(oldItem: Tip, newItem: Tip) =
                oldItem.type == newItem.type
            // Only the value is compared, so a change in any other field of a matched tip does not
            // trigger a rebind.
            override fun areContentsTheSame(oldItem: Tip, newItem: Tip) =
                oldItem.value == newItem.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TipViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.service_and_maintenance_tip_item_view, parent, false))

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) =
        holder.bind(getItem(position))
}
