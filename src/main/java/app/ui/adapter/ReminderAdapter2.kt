/*
 * Lists ReminderItem rows from the reminder_list_item layout in a ListAdapter. Submitted lists are
 * diffed with the companion callback. Each ReminderViewHolder receives the adapter's checkbox
 * listener at creation and its item at bind time.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem

class ReminderAdapter2(private val clickListener: ReminderCheckBoxListener) :
    ListAdapter<ReminderItem, ReminderViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        return ReminderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.reminder_list_item, parent, false), clickListener
        )
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Handed to every ReminderViewHolder. What the isChecked and text arguments carry is decided
     * by the holder.
     */
    interface ReminderCheckBoxListener {
        fun onCheckBoxClick(isChecked: Boolean, text: String)
    }

    companion object ReminderAdapterCompanion {
        private val diffCallback: DiffUtil.ItemCallback<ReminderItem> = object : DiffUtil.ItemCallback<ReminderItem>() {
            // Row identity is the reminder's elem.timeLong, so two reminders with the same
            // timeLong are treated as the same row.
            override fun areItemsTheSame(oldItem: ReminderItem, newItem: ReminderItem) =
                oldItem.elem.timeLong == newItem.elem.timeLong

            // Relies on ReminderItem's equals. When it returns true, the matched row skips
            // rebinding.
            override fun areContentsTheSame(oldItem: ReminderItem, newItem: ReminderItem) =
                oldItem == newItem
        }
    }
}
