/*
 * Binds one reminder row by showing the item's time string and setting its checkbox from the
 * item's checkBoxEnabled flag. When the user toggles the box, onCheckChanged writes the new state
 * back into the item and reports it, with the time string, to the adapter's CheckBoxListener.
 */
package app.ui.adapter

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItemNafta
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class ReminderViewHolder2(view: View, val listener: ReminderAdapter.CheckBoxListener) : RecyclerView.ViewHolder(view) {
    fun bind(nafta: ReminderItemNafta) {
        itemView.findViewById<LocalizedTextView>(R.id.reminder_textView).text = nafta.elem.timeString
        itemView.findViewById<LocalizedCheckBox>(R.id.reminder_item_checkbox).let {
            with(it) {
                // a recycled view still holds the previous item's listener, which must not see the new state
                setOnCheckedChangeListener(null)
                isChecked = nafta.checkBoxEnabled
                // The listener is attached only after isChecked is set, so setting the state from
                // the data never fires onCheckChanged. Only user toggles do.
                setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(nafta, this@ReminderViewHolder2, buttonView, isChecked) }
            }
        }
    }

    companion object {
        fun onCheckChanged(nafta: ReminderItemNafta, holder: ReminderViewHolder2, buttonView: CompoundButton, isChecked: Boolean) {
            // The state is stored on the item, so binding the item again after its view is
            // recycled restores the user's choice.
            nafta.checkBoxEnabled = isChecked
            holder.listener.onCheckBoxClick(isChecked, nafta.elem.timeString)
        }
    }
}
