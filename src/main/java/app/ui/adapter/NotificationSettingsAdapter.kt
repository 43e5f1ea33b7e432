/*
 * Binds a list of NotificationSetting entries to RecyclerView rows, each inflated from one layout
 * that holds the widgets for every mode. onBindViewHolder picks one of three modes per item: a
 * plain button, an editable contact row, or a toggle row. It hides the other modes' widgets and
 * shows its own. Toggle rows write the switch state into the checked field of the
 * NotificationSetting objects held in items. The showName and canEdit flags, fixed at
 * construction, apply to every contact row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.NotificationSetting
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * showName and canEdit are read only in contact mode.
 */
class NotificationSettingsAdapter internal constructor(
    mValues: List<NotificationSetting>,
    val showName: Boolean,
    val canEdit: Boolean
) : RecyclerView.Adapter<NotificationSettingsAdapter.ItemViewHolder>() {
    /**
     * Replacing this list does not notify RecyclerView by itself, so callers must request a
     * refresh after assigning it.
     */
    var items: List<NotificationSetting> = mValues

    inner class ItemViewHolder internal constructor(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
         * gives the inflated view proper layout params.
         */
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_settings, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = items[position]
        val notificationContactModel = item.notificationContactModel

        // Branch order matters: an item with both buttonListener and editProfileListener is shown
        // as a button, and only items with neither become toggle rows.
        when {
            item.buttonListener != null -> {
                ViewUtils.hide(holder.view.findViewById<LocalizedTextView>(R.id.settingTitle))
                ViewUtils.hide(holder.view.findViewById<LocalizedTextView>(R.id.settingSubtitle))
                ViewUtils.hide(holder.view.findViewById<SwitchCompat>(R.id.settingSwitch))
                ViewUtils.hide(holder.view.findViewById<ConstraintLayout>(R.id.contactLayout))
                val button: Button = holder.view.findViewById<LocalizedButton>(R.id.settingButton)
                ViewUtils.show(button)
                // The text localized here comes from the button's current text, not from the item.
                button.text = TextHelper.localize(button.text.toString())
                button.setOnClickListener(item.buttonListener)
            }
            item.editProfileListener != null -> {
                ViewUtils.hide(holder.view.findViewById<LocalizedTextView>(R.id.settingTitle))
                ViewUtils.hide(holder.view.findViewById<LocalizedTextView>(R.id.settingSubtitle))
                ViewUtils.hide(holder.view.findViewById<SwitchCompat>(R.id.settingSwitch))
                ViewUtils.hide(holder.view.findViewById<LocalizedButton>(R.id.settingButton))
                ViewUtils.show(holder.view.findViewById<ConstraintLayout>(R.id.contactLayout))
                // The row and the edit icon both forward to editProfileListener, but only while
                // canEdit is true; otherwise taps do nothing even when a listener is set.
                holder.view.findViewById<ConstraintLayout>(R.id.contactLayout).setOnClickListener { v ->
                    if (canEdit) item.editProfileListener?.onClick(v)
                }
                holder.view.findViewById<ImageView>(R.id.editContactIcon).setOnClickListener { v ->
                    if (canEdit) item.editProfileListener?.onClick(v)
                }

                // With canEdit false the edit icon is hidden as well as inert.
                ViewUtils.setVisible(holder.view.findViewById<ImageView>(R.id.editContactIcon), canEdit)

                // A null contact model counts as not primary, so the label is not shown for it
                // here.
                if (notificationContactModel?.isPrimary == true) {
                    ViewUtils.show(holder.view.findViewById<LocalizedTextView>(R.id.primaryContactLabel))
                }
                item.notificationContactModel?.let {
                    holder.view.findViewById<LocalizedTextView>(R.id.contactName).text = it.name
                    holder.view.findViewById<LocalizedTextView>(R.id.contactValue).text = it.contact
                    // Only editable rows pass the container, the V_M_059 text array and the
                    // contact name to ViewUtils.applyTextArray, with a fixed fallback string when
                    // the name is null.
                    if (canEdit) {
                        val cp = holder.view.findViewById<ConstraintLayout>(R.id.settingContainer)
                        ViewUtils.applyTextArray(
                            cp,
                            cp.resources.getTextArray(R.array.V_M_059),
                            it.name ?: StringDecryptor.decrypt("", "")
                        )
                    }
                    // The name view is visible only when showName is false, and hidden when it is
                    // true.
                    ViewUtils.setVisible(holder.view.findViewById<LocalizedTextView>(R.id.contactName), !showName)
                }
            }
            else -> {
                ViewUtils.hide(holder.view.findViewById<LocalizedButton>(R.id.settingButton))
                ViewUtils.hide(holder.view.findViewById<ConstraintLayout>(R.id.contactLayout))
                ViewUtils.show(holder.view.findViewById<LocalizedTextView>(R.id.settingTitle))
                // The subtitle stays hidden in toggle mode even though its text is set below.
                ViewUtils.hide(holder.view.findViewById<LocalizedTextView>(R.id.settingSubtitle))
                ViewUtils.show(holder.view.findViewById<SwitchCompat>(R.id.settingSwitch))
                // This listener is attached before isChecked is assigned below, so a rebind that
                // changes the switch state also writes that same value back into
                // items[position].checked.
                holder.view.findViewById<SwitchCompat>(R.id.settingSwitch).setOnCheckedChangeListener { _, isChecked ->
                    items[position].checked = isChecked
                }
                holder.view.findViewById<LocalizedTextView>(R.id.settingTitle).text = item.title
                holder.view.findViewById<LocalizedTextView>(R.id.settingSubtitle).text = item.subtitle
                holder.view.findViewById<SwitchCompat>(R.id.settingSwitch).isChecked = item.checked

                val cp = holder.view.findViewById<ConstraintLayout>(R.id.settingContainer)
                cp.setCustomDescription(
                    holder.view.findViewById<SwitchCompat>(R.id.settingSwitch).isChecked,
                    item.title ?: StringDecryptor.decrypt("", "")
                )
                // A tap anywhere on the container toggles the switch through performClick, which
                // runs the checked listener and updates the item. The description is then rebuilt
                // from the new state.
                cp.setOnClickListener {
                    holder.view.findViewById<SwitchCompat>(R.id.settingSwitch).performClick()
                    cp.setCustomDescription(
                        holder.view.findViewById<SwitchCompat>(R.id.settingSwitch).isChecked,
                        item.title ?: StringDecryptor.decrypt("", "")
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example, a checked switch selects V_M_055 and an unchecked one selects V_M_056; either
     * array is applied to the receiver view with the title.
     */
    fun View.setCustomDescription(isChecked: Boolean, title: String) {
        val textArray = resources.getTextArray(if (isChecked) R.array.V_M_055 else R.array.V_M_056)
        ViewUtils.applyTextArray(this, textArray, title)
    }
}
