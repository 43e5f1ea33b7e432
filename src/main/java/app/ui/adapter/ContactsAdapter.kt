/*
 * Feeds a RecyclerView of contacts from a flat list of entries, where section entries become
 * letter headers and the rest become contact rows, and also serves as a SectionIndexer over the
 * same list. getItemViewType picks the row kind from isSection, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, querying the contacts provider for each
 * contact's phone number as it binds. getSections walks the whole list to derive captions and must
 * run before getPositionForSection, which reads the positions it records. Clicks are forwarded to
 * the hosting activity, taken from the adapter's context.
 */
package app.ui.adapter

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.util.TextHelper
import app.util.bindTextArray
import app.util.hide
import app.util.isEnabledForSendGo
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.onlySpecialAndNumberRX
import com.zaldetra.global.myuconnect.activity.SendAndGoContactsListActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

class ContactsAdapter(
    val contacts: ArrayList<ListEntry>,
    val context: Context,
    val hasSendAndGo: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    private lateinit var listener: ContactsListener
    /**
     * View type 0 marks section headers and 1 marks contact rows; getItemViewType returns one of
     * these to onCreateViewHolder.
     */
    private var headerViewType = 0
    private val contentViewType = 1
    /**
     * Index into contacts of the first entry for each caption, in section order; every getSections
     * call rebuilds it.
     */
    private val sectionPositions: ArrayList<Int> = ArrayList(26)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context must be the list activity that implements ContactsListener, or this cast
        // throws. The listener is set on every holder creation, so it is in place before any bind
        // or click uses it.
        this.listener = this.context as SendAndGoContactsListActivity
        return if (viewType == headerViewType) {
            SectionHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.contacts_list_header_item,
                    parent, false
                )
            )
        } else {
            ContactViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.contacts_list_content_item,
                    parent, false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (contacts[position].isSection) headerViewType else contentViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (headerViewType == getItemViewType(position)) {
            val sectionViewHolder = holder as SectionHeaderViewHolder
            val entry = contacts[position]
            // Takes the first character, so the name must be non-empty, and unlike getSections it
            // is not uppercased. A first character matched by onlySpecialAndNumberRX shows one
            // shared heading instead of itself.
            val key = entry.name.substring(0..0)
            sectionViewHolder.sectionTitle?.text =
                if (onlySpecialAndNumberRX.matches(key)) StringDecryptor.decrypt(
                    "",
                    ""
                ) else key
        } else {
            val contactViewHolder = holder as ContactViewHolder

            val entry = contacts[position]
            loadPhoneNumber(entry)

            contactViewHolder.title?.text = entry.name
            // With exactly one extra, the row shows that value and hides the expand icon, and
            // sendGoLayout appears only if hasSendAndGo. With zero or several extras, the row
            // shows a localized string and the expand icon, and hides sendGoLayout.
            contactViewHolder.subtitle?.text = when {
                (entry.extras.size == 1) -> {
                    if (hasSendAndGo) {
                        contactViewHolder.sendGoLayout?.show()
                    } else {
                        contactViewHolder.sendGoLayout?.hide()
                    }
                    contactViewHolder.expandIcon?.hide()
                    entry.extras[entry.extras.keys.first()]
                }
                else -> {
                    contactViewHolder.sendGoLayout?.hide()
                    contactViewHolder.expandIcon?.show()
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
            }
            contactViewHolder.item?.setOnClickListener {
                // Refreshes entry.subtitle right before the listener receives the entry.
                loadPhoneNumber(entry)
                listener.onItemClick(entry, false)
            }
            contactViewHolder.sendGoLayout?.let {
                // The layout gets a click handler only when isEnabledForSendGo holds for it.
                if (it.isEnabledForSendGo()) {
                    it.setOnClickListener {
                        listener.onSendGoButtonClicked(entry = entry, null)
                    }
                }
            }
            // Binds resource text together with the title and subtitle already set above, so it
            // must come after those assignments.
            contactViewHolder.detailsLayout?.bindTextArray(
                contactViewHolder.itemView.resources.getTextArray(R.array.V_L_036),
                contactViewHolder.title?.text.toString(),
                contactViewHolder.subtitle?.text.toString()
            )
            contactViewHolder.shareLayout?.bindTextArray(
                holder.itemView.resources.getTextArray(R.array.V_L_032),
                entry.name
            )

        }
    }

    override fun getItemCount(): Int = contacts.size

    override fun getSections(): Array<String> {
        val sectionsList = ArrayList<String>(26)
        sectionPositions.clear()
        // Example: names Anna, alex and Bob give captions A, A and B, sections [A, B] and
        // sectionPositions [0, 2]. Each entry's caption is also written back to it, and the order
        // of first appearance sets the section order.
        for (i in 0 until contacts.size) {
            var caption: String =
                contacts[i].name.substring(0..0)
                    .uppercase(Locale.getDefault())
            caption = if (onlySpecialAndNumberRX.matches(caption)) StringDecryptor.decrypt(
                "",
                ""
            ) else caption

            contacts[i].caption = caption
            if (!sectionsList.contains(caption)) {
                sectionsList.add(caption)
                sectionPositions.add(i)
            }
        }
        return sectionsList.toTypedArray()
    }

    /**
     * Reads positions recorded by the latest getSections call; an index past that list throws.
     */
    override fun getPositionForSection(sectionIndex: Int) = sectionPositions[sectionIndex]

    override fun getSectionForPosition(position: Int) = 0

    class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sectionTitle: TextView? = null
        init {
            sectionTitle = itemView.findViewById(R.id.section_index)
        }
    }

    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: ConstraintLayout? = null
        var title: LocalizedTextView? = null
        var subtitle: LocalizedTextView? = null
        val sendGoLayout: LinearLayout?
        val expandIcon: ImageView?
        val photoView: ImageView
        val detailsLayout: LinearLayout
        val shareLayout: LinearLayout

        init {
            this.item = itemView.findViewById(AppIds.ViewIds.contactItem)
            this.title = itemView.findViewById(AppIds.ViewIds.contactName)
            this.subtitle = itemView.findViewById(AppIds.ViewIds.contactNumber)
            this.sendGoLayout = itemView.findViewById(AppIds.ViewIds.sendGoLayout)
            this.expandIcon = itemView.findViewById(AppIds.ViewIds.expandIcon)
            this.photoView = itemView.findViewById(AppIds.ViewIds.contactPhoto)
            this.detailsLayout = itemView.findViewById(AppIds.ViewIds.detailsLayout)
            this.shareLayout = itemView.findViewById(AppIds.ViewIds.shareLayout)
        }
    }

    // Stores the first phone number found for the contact on the entry.
    fun loadPhoneNumber(entry: ListEntry) {
        val extraPhoneNumbers = ArrayList<String>()
        // Looks up phone rows with entry.id as the only selection argument.
        val phones: Cursor? = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            StringDecryptor.decrypt("", ""), arrayOf(entry.id),
            null
        )
        // A null cursor skips the loop. No rows leaves subtitle null, and several rows keep only
        // the first value collected.
        while (phones != null && phones.moveToNext()) {
            val name = phones.getString(phones.getColumnIndex(StringDecryptor.decrypt("", "")))
            extraPhoneNumbers.add(name)
        }
        phones?.close()
        entry.subtitle = extraPhoneNumbers.firstOrNull()
    }

}
