/*
 * Binds a list of notification contacts into item_notification_profile rows, each with a type
 * header, a name and a contact detail. The header is shown by comparing each model's type with the
 * one before it, so headers appear once per type only when the list is grouped by type. A click on
 * a row goes to the optional listener with the model, its position and the response object passed
 * at construction.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.util.TextHelper
import app.util.applyContentDescription
import app.util.hide
import app.util.setEnabledState
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * models is read on every bind and in getItemCount, so a new list assigned here shows only after
 * the RecyclerView is notified of the change.
 */
class NotificationContactAdapter(
    val readOnly: Boolean = true,
    var models: List<NotificationContact.Get.Model>,
    var listener: OnContactClickListener? = null,
    val response: NotificationContact.Get.Response?
) : RecyclerView.Adapter<NotificationContactAdapter.ContactViewHolder>() {

    inner class ContactViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    /**
     * Implemented by the screen that opens a contact when its row is tapped.
     */
    interface  OnContactClickListener {
        fun onContactSelected(model: NotificationContact.Get.Model, position: Int, response: NotificationContact.Get.Response?)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_profile,parent,false))
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // position comes from the RecyclerView and is kept within getItemCount, which is
        // models.size.
        val model = models[position]
        // The type header is shown only above the first contact of each type
        if(position == 0 || (position > 0 && models[position - 1].type != model.type)) {
            holder.root.findViewById<LocalizedTextView>(AppIds.ViewIds.contactTypeHeader).show()
        }else{
            holder.root.findViewById<LocalizedTextView>(AppIds.ViewIds.contactTypeHeader).hide()
        }
        // The header text depends on isPrimary rather than on type, so contacts of one type group
        // share a header only if they also share isPrimary.
        holder.root.findViewById<LocalizedTextView>(AppIds.ViewIds.contactTypeHeader).text =
            if (model.isPrimary)
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            else
                TextHelper.localize(StringDecryptor.decrypt("", ""))
        // Editing is allowed only when readOnly is false, so the name view is enabled only in that
        // case.
        holder.root.findViewById<LocalizedTextView>(AppIds.ViewIds.contactName).setEnabledState(! readOnly)
        holder.root.findViewById<LocalizedTextView>(AppIds.ViewIds.contactName).text = model.name
        holder.root.findViewById<LocalizedTextView>(AppIds.ViewIds.contactDetail).text = model.contact
        val contactItem = holder.root.findViewById<ConstraintLayout>(AppIds.ViewIds.contactItem)
        // The accessibility description is built from the V_M_059 text array and the contact name,
        // with a fixed fallback text when name is null.
        contactItem.applyContentDescription(
            contactItem.resources.getTextArray(R.array.V_M_059),
            model.name ?: StringDecryptor.decrypt("", "")
        )
        // The lambda keeps the position from this bind, so the listener receives the index the row
        // had when it was last bound.
        contactItem.setOnClickListener {
            listener?.onContactSelected(model, position,response)
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }
}
