/*
 * Lists secure delivery partners, with each row bound by a SecureDeliveryViewHolder built around
 * the adapter's SelectionListener, so interactions can report a checked state with a partner name.
 * Rows are identified by partnerName and compared by equality. Every submitList call also forces a
 * full rebind of the visible rows.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem

class SecureDeliveryAdapter(private val listener: SelectionListener) : ListAdapter<SecureDeliveryListItem, SecureDeliveryViewHolder>(DIFF_CALLBACK) {

    /**
     * Called with the new checked state and the partner's name, which is the same key the diff
     * uses to identify rows.
     */
    interface SelectionListener {
        fun onSecureDeliverySelected(isChecked: Boolean, partnerName: String)
    }

    override fun submitList(list: MutableList<SecureDeliveryListItem>?) {
        // notifyDataSetChanged after super.submitList rebinds every visible row, not only the rows
        // the diff marks as changed.
        super.submitList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecureDeliveryViewHolder {
        return SecureDeliveryViewHolder.create(parent, listener)
    }

    override fun onBindViewHolder(holder: SecureDeliveryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SecureDeliveryListItem>() {
            override fun areItemsTheSame(oldItem: SecureDeliveryListItem, newItem: SecureDeliveryListItem): Boolean {
                // Two partners with the same name are treated as one row, so names need to be
                // unique within a list for updates to animate correctly.
                return oldItem.partnerName == newItem.partnerName
            }

            override fun areContentsTheSame(oldItem: SecureDeliveryListItem, newItem: SecureDeliveryListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
