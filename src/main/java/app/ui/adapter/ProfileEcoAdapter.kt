/*
 * Shows eco-coaching profiles in a RecyclerView, one row per ProfileEcoV2, with the radio button
 * checked on the row whose name equals selectedPerson. Submitted lists are diffed by
 * DIFF_CALLBACK; onBindViewHolder pulls out the name and last-trip time and hands them to the
 * holder's bind, which fills the texts, accessibility text, divider and radio state. A tap calls
 * the item listener, then the radio listener. The adapter never changes selectedPerson itself, so
 * the caller must set it for the check to move.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.LiveDataCombiner
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.ecocoaching2.ProfileEcoV2
import com.zaldetra.global.myuconnect.view.LocalizedRadioButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.SimpleDateFormat
import java.util.Date

class ProfileEcoAdapter (
    private val clickListener: OnItemClickListener,
    private val radioListener: OnRadioCheckedListener,
    initialPerson: String
) : ListAdapter<ProfileEcoV2, ProfileEcoAdapter.ProfileViewHolder>(DIFF_CALLBACK) {

    var selectedPerson: String = initialPerson
        @SuppressLint("NotifyDataSetChanged")
        set(name) {
            field = name
            notifyDataSetChanged() // Rebinds every row so the radio buttons follow the new selection
        }

    interface OnItemClickListener {
        fun onItemClicked(name: String?)
    }

    interface OnRadioCheckedListener {
        fun onRbChecked(name: String?)
    }

    inner class ProfileViewHolder(viewd: View) : RecyclerView.ViewHolder(viewd) {

        val radioButton: LocalizedRadioButton? = viewd.findViewById<LocalizedRadioButton>(R.id.rb_eco_user)
        private val nameText: LocalizedTextView? = viewd.findViewById<LocalizedTextView>(R.id.tv_eco_name_user)
        private val lastTripText: LocalizedTextView? = viewd.findViewById<LocalizedTextView>(R.id.tv_eco_last_trip)
        private val dividerView: View? = viewd.findViewById(R.id.divider_view)
        private val containerView: LinearLayout? = viewd.findViewById<LinearLayout>(R.id.profile_container_card)

        @SuppressLint("")
        fun bind(
            name: String?,
            listener: OnItemClickListener,
            rbChecker: OnRadioCheckedListener,
            selectedPerson: String?,
            lastTripTimestamp: Long,
            isLastRow: Boolean
        ) {
            nameText?.text = name
            // Runs on every bind, so the radio listener hears the current selection once per bound
            // row, including each rebind after selectedPerson changes.
            rbChecker.onRbChecked(selectedPerson)
            // A missing timestamp arrives here as 0, so zero or negative values hide the last-trip
            // line.
            if (lastTripTimestamp > 0) {
                lastTripText?.let { ViewUtils.show(it) }
                // Date reads the value as epoch milliseconds; the shared adapter dateFormat
                // renders it.
                val dataString = dateFormat.format(Date(lastTripTimestamp))
                lastTripText?.text = TextHelper.localize(StringDecryptor.decrypt("", ""), dataString)
            } else {
                lastTripText?.let { ViewUtils.hide(it) }
            }
            // A null name never matches, since selectedPerson is non-null.
            val isSelected = name == this@ProfileEcoAdapter.selectedPerson
            containerView?.let {
                val a11y: Array<CharSequence> = it.resources.getTextArray(
                    if (isSelected) R.array.V_EC2_010 else R.array.V_EC2_011
                )
                ViewUtils.applyTextArray(it, a11y, name ?: StringDecryptor.decrypt("", ""))
                // Reset on each bind so a recycled holder reports the name of the row it now
                // shows.
                it.setOnClickListener { view: View?-> handleClick(listener, name, rbChecker, view) }
            }
            // Only the final row hides its divider: with three profiles, position 2 hides it and
            // positions 0 and 1 show it.
            dividerView?.let { if (isLastRow) ViewUtils.hide(it) else ViewUtils.show(it) }
            radioButton?.isChecked = isSelected
        }

        /**
         * Item listener first, then radio listener, both with the tapped row's name.
         */
        private fun handleClick(
            listener: OnItemClickListener,
            name: String?,
            rbChecker: OnRadioCheckedListener,
            view: View?
        ) {
            listener.onItemClicked(name)
            rbChecker.onRbChecked(name)
        }
    }

    private val datePattern: String = StringDecryptor.decrypt("", "")
    private val languageCode: String = StringDecryptor.decrypt("", "")
    /**
     * Built once per adapter and shared by all holders; datePattern and languageCode must stay
     * declared above it, since initialisers run in declaration order.
     */
    val dateFormat: SimpleDateFormat = LiveDataCombiner.createDateFormat(datePattern, languageCode)
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ProfileEcoV2> =
            object : DiffUtil.ItemCallback<ProfileEcoV2>() {
                // Identity needs both name and last-trip timestamp, so a profile whose timestamp
                // changes is removed and re-inserted rather than updated in place; contents use
                // ProfileEcoV2 equality.
                override fun areItemsTheSame(oldItem: ProfileEcoV2, newItem: ProfileEcoV2): Boolean =
                    oldItem.profileName == newItem.profileName &&
                    oldItem.lastTripTimeStamp == newItem.lastTripTimeStamp
                override fun areContentsTheSame(oldItem: ProfileEcoV2, newItem: ProfileEcoV2): Boolean =
                    oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_eco2_coaching_item, parent, false)
        return ProfileViewHolder(view)
    }


    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profileEcoV2: ProfileEcoV2 = getItem(position)
        val nameProfile: String? = profileEcoV2.profileName
        val lastTripTimestamp = profileEcoV2.lastTripTimeStamp ?:0L
        holder.bind(nameProfile, clickListener, radioListener, selectedPerson, lastTripTimestamp, position+1 == itemCount)
    }
}
