/*
 * Shows a list of strings through ListAdapter and hands every row the adapter's fixed title when
 * its view holder is created. Items compare by string equality for both identity and content, so
 * equal strings count as the same unchanged item.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class TitleListAdapter(val title: String) : ListAdapter<String, EcoTipViewHolder2>(diffCallback) {
    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EcoTipViewHolder2.create(parent, title)
    override fun onBindViewHolder(holder: EcoTipViewHolder2, position: Int) {
        val item = getItem(position)
        holder.bindTip(item, position)
    }
}
