/*
 * Shows ZaltaVexDashboard entries in a RecyclerView, with ListAdapter diffing submitted lists
 * through DIFF_CALLBACK; row creation and binding are left to ZaltaVexViewHolder, and the single
 * listener is handed to each holder so clicks report a ZaltavexActionType back.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexDashboard
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltavexActionType

class ZaltaVexAdapter(val listener: ZaltaVexActionListener) :
    ListAdapter<ZaltaVexDashboard, ZaltaVexViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ZaltaVexDashboard>() {
            override fun areItemsTheSame(
                oldItem: ZaltaVexDashboard,
                newItem: ZaltaVexDashboard
            ): Boolean {
                // Row identity is the title alone, so a changed title shows up as a removal plus
                // an insertion.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: ZaltaVexDashboard,
                newItem: ZaltaVexDashboard
            ): Boolean {
                // Relies on ZaltaVexDashboard's equals; without an override, this compares
                // references and every new instance counts as changed.
                return oldItem == newItem
            }
        }
    }

    interface ZaltaVexActionListener {
        /**
         * The action is nullable, so implementers must handle a click that carries no action.
         */
        fun onButtonClick(action: ZaltavexActionType?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZaltaVexViewHolder {
        return ZaltaVexViewHolder.create(
            parent,
            listener
        )
    }

    override fun onBindViewHolder(holder: ZaltaVexViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
