/*
 * A RecyclerView adapter lists unit options as settings rows and shows a check icon on the row
 * whose unit string matches the current unit system. Tapping an unchecked row opens a confirmation
 * dialog. On confirmation, the dialog saves a UnitPreference for the signed-in user, rebinds every
 * row and passes the chosen unit string to the listener. onCreateViewHolder stores the parent's
 * Context in context, and showUnitConfirmation reads it, so the dialog depends on at least one row
 * having been created first.
 */
package app.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.alerts.util.UnitConverter
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.UnitPreference
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * units supplies both the row count and the option bound at each position.
 */
class UnitListAdapter(
    var units: List<ValueUnit>,
    var listener: UnitSelectionListener,
    val unitPreference: UnitPreference?
) : RecyclerView.Adapter<UnitListAdapter.UnitViewHolder>() {

    /**
     * Null until the first onCreateViewHolder call, then set from the parent on each call.
     */
    var context: Context? = null

    /**
     * Interface for unit selection callback
     */
    interface UnitSelectionListener {
        /**
         * Receives the confirmed row's unit field, not its displayed value.
         */
        fun onUnitSelected(unit: String?)
    }

    /**
     * ViewHolder class for unit item
     */
    inner class UnitViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        context = parent.context
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_item, parent, false)
        return UnitViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val unit = units[position]

        // The label shows the value field, while the check logic and the saved preference use the
        // unit field.
        holder.view.findViewById<ConstraintLayout>(AppIds.ViewIds.itemContainer).findViewById<LocalizedTextView>(AppIds.ViewIds.itemValue).text =
            unit.value

        // Divider handling
        if (position == units.size - 1) {
            // Only the last row hides its divider; with 3 units that is position 2.
            ViewUtils.hide(holder.view.findViewById<View>(AppIds.ViewIds.divider))
        }

        // Icon update logic
        if (UnitConverter.currentUnitSystem().toString() == unit.unit) {
            // Shown when the current unit system's toString equals this row's unit, so one system
            // matches at most the rows sharing that string.
            ViewUtils.show(holder.view.findViewById<ConstraintLayout>(AppIds.ViewIds.itemContainer).findViewById<ImageView>(AppIds.ViewIds.checkIcon))
        } else {
            // Rows that do not match keep the icon invisible, which lets their click listener go
            // on to the dialog.
            ViewUtils.makeInvisible(holder.view.findViewById<ConstraintLayout>(AppIds.ViewIds.itemContainer).findViewById<ImageView>(AppIds.ViewIds.checkIcon))
        }

        holder.view.findViewById<ConstraintLayout>(AppIds.ViewIds.itemContainer).setOnClickListener { v: View? ->
            // Only ask for confirmation when the unit is not already selected
            val itemView = holder.view.findViewById<ConstraintLayout>(AppIds.ViewIds.itemContainer).findViewById<ImageView>(AppIds.ViewIds.checkIcon)
            // Tapping the already-checked row does nothing.
            if (ViewUtils.isDisplayed(itemView)) return@setOnClickListener
            showUnitConfirmation(position)
        }
    }

    /**
     * Show unit confirmation dialog
     * @param i position of the unit
     */
    fun showUnitConfirmation(i: Int) {
        // The positive button picks one of three preferences by comparing the unit with two
        // strings. Any unit matching neither falls to the last branch. cancellable is false, so
        // the dialog closes only through its buttons.
        DialogUtils.createAlertDialog(context!!,
            StringDecryptor.decrypt("", ""),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            positiveListener = { dialog: DialogInterface, which: Int ->
                val unit = units[i].unit
                val unitPreference: UnitPreference?
                // Determine the new unit preference based on the unit value
                if (unit == StringDecryptor.decrypt("", "")) {
                    unitPreference = UnitPreference(
                        StringDecryptor.decrypt("", ""),
                        arrayListOf(StringDecryptor.decrypt("", "")),
                        null
                    )
                } else if (unit == StringDecryptor.decrypt("", "")) {
                    unitPreference = UnitPreference(
                        StringDecryptor.decrypt("", ""),
                        arrayListOf(StringDecryptor.decrypt("", "")),
                        null
                    )
                } else {
                    unitPreference = UnitPreference(
                        StringDecryptor.decrypt("", ""),
                        arrayListOf(StringDecryptor.decrypt("", "")),
                        null
                    )
                }

                // Save the chosen unit preference
                FcaApplication.Companion.let {
                    // The preference is stored under the current session's user id, before rows
                    // are rebound and the listener is told.
                    it.profileRepository().saveUnitPreference(
                        it.sessionHandler().userId(),
                        unitPreference
                    )
                }
                notifyDataSetChanged()
                listener.onUnitSelected(unit)
            },
            negativeListener = { dialog: DialogInterface, which: Int ->
                this.cancelDialog(
                    dialog,
                    which
                )
            },
            drawableId = -1,
            cancellable = false
        )
    }

    private fun cancelDialog(dialog: DialogInterface, which: Int) {
        // The negative button only cancels the dialog and leaves the preference unchanged.
        dialog.cancel()
    }

    override fun getItemCount(): Int {
        // Bounds the positions passed to onBindViewHolder.
        return units.size
    }
}
