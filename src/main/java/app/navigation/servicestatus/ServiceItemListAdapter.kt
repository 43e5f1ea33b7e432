/*
 * Adapter that builds rows through an injected inflater and holder factory and binds each row by
 * passing its list item to the holder.
 */
package app.navigation.servicestatus

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ServiceItemListAdapter<T : Any, VH : ServiceItemViewHolder<T>>(
    itemDiffCallback: ServiceItemDiffCallback<T>,
    private val createHolder: (View) -> VH,
    private val inflater: (ViewGroup, Int) -> View
) : ListAdapter<T, VH>(itemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createHolder(inflater(parent, viewType))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item: T = getItem(position)
        holder.bind(item)
    }

    /**
     * Type 0 marks the first row so the inflater gives its divider no start margin.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
