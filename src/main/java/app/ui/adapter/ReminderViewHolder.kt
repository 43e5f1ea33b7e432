/*
 * Binds one reminder row, showing its time string and a checkbox whose state is kept in the
 * ReminderItem and reported to the listener.
 */
package app.ui.adapter

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.util.setCheckedSilently
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class ReminderViewHolder(view: View, private val listener: ReminderAdapter2.ReminderCheckBoxListener) :
    RecyclerView.ViewHolder(view) {

    /**
     * Both views are looked up by id on every bind rather than being cached in the holder.
     */
    fun bind(item: ReminderItem) {
        val textView = itemView.findViewById<LocalizedTextView>(R.id.reminder_textView)
        textView.setText(item.elem.timeString)

        val cb = itemView.findViewById<LocalizedCheckBox>(R.id.reminder_item_checkbox)
        // a recycled view still holds the previous item's listener, which must not see the new state
        cb.setCheckedSilently(item.checkBoxEnabled)

        // This listener is set after the silent update, so only a user toggle reaches it. It
        // writes the new state back into the item so a later rebind restores it, then reports the
        // state together with the time string.
        cb.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            item.checkBoxEnabled = isChecked
            listener.onCheckBoxClick(isChecked, item.elem.timeString)
        }
    }
}
