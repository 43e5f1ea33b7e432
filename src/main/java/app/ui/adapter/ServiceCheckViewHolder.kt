/*
 * Binds one row of a service checklist. It shows the service description, sets the checkbox from
 * the item's checked flag, and forwards user toggles with the item's service to
 * ServiceListAdapter2's OnCheckBoxClickListener. The constructor flag checked, fixed for the
 * holder's lifetime, only switches the checkbox tint to button_red. bind never writes
 * item.checked, so a rebound row shows what the item holds rather than the last tap.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceListItem
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import app.util.ViewUtils

class ServiceCheckViewHolder(view: View, private val listener: ServiceListAdapter2.OnCheckBoxClickListener, private val checked: Boolean) : RecyclerView.ViewHolder(view) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: ServiceListItem) {

        itemView.findViewById<LocalizedTextView>(R.id.name_textView).text = item.service.description

        val checkBox: CheckBox = itemView.findViewById<LocalizedCheckBox>(R.id.checkbox)

        // The tint is set only when the flag is true and is never reset; this holds because the
        // flag cannot change between binds of the same holder.
        if (checked) {
            checkBox.buttonTintList = ColorStateList.valueOf(checkBox.context.getColor(R.color.button_red))
        }

        // This runs before the new listener is attached, so a listener left from an earlier bind
        // may still see the change, but isPressed is normally false for a programmatic change, so
        // nothing is reported.
        ViewUtils.setCheckedSafely(checkBox, item.checked)

        // Reattached on every bind so the callback carries the item currently shown, not one from
        // the position this holder was recycled from.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onServiceCheckChanged(this@ServiceCheckViewHolder, item, buttonView, isChecked)
        }
    }

    /**
     * holder is always this holder when called from bind, so holder.listener is the listener
     * passed to the constructor.
     */
    private fun onServiceCheckChanged(
        holder: ServiceCheckViewHolder,
        item: ServiceListItem,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Only report changes made by the user, not programmatic ones
        if (buttonView.isPressed) {
            // Only the service is sent, with the state as the checkbox reports it, not the whole
            // list item.
            holder.listener.onCheckBoxClick(isChecked, item.service)
        }
    }
}
