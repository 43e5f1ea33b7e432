/*
 * Shows PlugConnector rows in a ListAdapter, so new lists are diffed with the companion's callback
 * rather than fully rebound. Each row is built by PlugTypeViewHolder.create with the adapter's
 * click listener, and bound to the item at its position.
 */
package app.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zaldetra.global.myuconnect.model.ev.PlugConnector

class PlugConnectorAdapter(private val itemClickListener: PlugConnectorClickListener) :
    ListAdapter<PlugConnector, PlugTypeViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlugTypeViewHolder = PlugTypeViewHolder.create(parent, itemClickListener)

    override fun onBindViewHolder(holder: PlugTypeViewHolder, position: Int) {
        holder.bindConnector(getItem(position))
    }

    interface PlugConnectorClickListener {
        fun onItemClick(plugConnector: PlugConnector)
    }

    companion object PlugConnectorAdapterCompanion {
        private val diffCallback: DiffUtil.ItemCallback<PlugConnector> = object : DiffUtil.ItemCallback<PlugConnector>() {
            // Rows are matched by name alone. Two connectors with the same name count as one row,
            // and a renamed connector is seen as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: PlugConnector, newItem: PlugConnector) = oldItem.name == newItem.name
            // Relies on PlugConnector's equals. When it returns true, the matched row is not
            // rebound.
            override fun areContentsTheSame(oldItem: PlugConnector, newItem: PlugConnector) = oldItem == newItem
        }
    }
}
