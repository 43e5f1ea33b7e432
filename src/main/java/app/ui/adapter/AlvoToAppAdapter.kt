/*
 * Shows AlvoToApp entries in a RecyclerView, with AlvoToAppViewHolder creating each row with the
 * click callback and binding the item at its position. On list updates, two entries are the same
 * item when name, image URL and all three app links match. Their row is rebound only when the
 * whole objects differ.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.model.alvoto.AlvoToApp

class AlvoToAppAdapter(
    private val context: Context,
    private val onItemClick: (AlvoToApp) -> Unit
) : ListAdapter<AlvoToApp, AlvoToViewHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlvoToViewHolder =
        AlvoToViewHolder.create(parent, context, onItemClick)

    override fun onBindViewHolder(holder: AlvoToViewHolder, position: Int) =
        holder.bind(getItem(position))

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AlvoToApp>() {
            // When both entries have a null appLink, the three safe-call comparisons are all null
            // == null, so the entries match on name and image alone.
            override fun areItemsTheSame(oldItem: AlvoToApp, newItem: AlvoToApp): Boolean =
                oldItem.appName == newItem.appName && oldItem.imageUrl == newItem.imageUrl &&
                        oldItem.appLink?.iosLink == newItem.appLink?.iosLink &&
                        oldItem.appLink?.androidAppId == newItem.appLink?.androidAppId &&
                        oldItem.appLink?.webAppLink == newItem.appLink?.webAppLink

            override fun areContentsTheSame(oldItem: AlvoToApp, newItem: AlvoToApp): Boolean =
                oldItem == newItem
        }
    }
}
