/*
 * Binds a fixed four-row list of driver alert cards (speed, curfew, boundaries, valet) from one
 * VehicleZalteTor snapshot. setAlerts swaps the snapshot and redraws every row. onBindViewHolder
 * reads the snapshot's zalteTor object for each position and fills the card layout's icon, title,
 * detail and status views. It also wires row clicks to onItemClickHandler with the row index.
 * updateStatus and formatActiveAlertCount are helpers for the status label and the plural count
 * text.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import app.alert.navigation.AppIds
import app.alerts.util.AlertUtils
import app.base.adapter.BaseLayoutAdapter
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Valet
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Holds the latest snapshot, which may be null; a null snapshot is handled like one with no
 * timestamp.
 */
class ZalteTorAdapter(
    private var vehicleZalteTor: VehicleZalteTor? = null,
    val onItemClickHandler: (Int) -> Unit
) : BaseLayoutAdapter() {

    /**
     * Replaces the snapshot and calls notifyDataSetChanged, so all four rows rebind with no
     * diffing.
     */
    fun setAlerts(alerts: VehicleZalteTor?) {
        vehicleZalteTor = alerts
        notifyDataSetChanged()
    }

    // Fixed rows: 0 speed, 1 curfew, 2 boundaries, 3 valet
    @SuppressLint("")
    override fun onBindViewHolder(holder: BaseLayoutAdapter.LayoutViewHolder, position: Int) {
        // The handler receives the bound position, 0 to 3, so callers must map it to the same row
        // order as the when below.
        holder.itemView.setOnClickListener { onItemClickHandler.invoke(position) }
        val cardView = holder.itemView

        // Sets a default detail text first; rows 0 to 2 overwrite it, and row 3 keeps it when the
        // snapshot carries no valet.
        val noActiveAlertString = cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.detailText)
        noActiveAlertString.text =
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        val alerts = vehicleZalteTor?.zalteTor
        // True when the snapshot, its zalteTor or its timestamp is null; rows then show a fixed
        // text instead of a count.
        val noAlerts = vehicleZalteTor?.zalteTor?.timestamp == null

        when (position) {
            0 -> {
                val iconSpeed = cardView.findViewById<ImageView>(AppIds.ViewIds.iconImage)
                iconSpeed.setImageResource(R.drawable.ic_speed)
                cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.titleText)
                    .text = TextHelper.localize(StringDecryptor.decrypt("",""))
                val speedDetailText = cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.detailText)
                if (noAlerts) {
                    speedDetailText.text =
                        TextHelper.localize(StringDecryptor.decrypt("",""))
                } else {
                    // Counts entries whose active flag is true, treating null entries and null
                    // flags as inactive; a null list gives 0. For example, [active, inactive,
                    // active] gives 2, which is passed to the plural resource.
                    val numActiveAlerts = formatActiveAlertCount(alerts?.speed?.count { it?.active ?: false } ?: 0)
                    speedDetailText.text = numActiveAlerts
                }
                // The status label and the text array depend on whether any speed entry is active,
                // not on the count shown above.
                val activeSpeedAlert = alerts?.speed?.firstOrNull { it!!.active }
                val hasActiveSpeedAlert = activeSpeedAlert != null
                updateStatus(cardView, hasActiveSpeedAlert)
                // Picks one of two text arrays by active state and applies it to the card through
                // ViewUtils.
                val speedCA = cardView.resources.getTextArray(
                    if (hasActiveSpeedAlert) R.array.V_DA_002
                    else R.array.V_DA_040
                )
                ViewUtils.applyTextArray(cardView, speedCA)
            }

            1 -> {
                val iconClock = cardView.findViewById<ImageView>(AppIds.ViewIds.iconImage)
                iconClock.setImageResource(R.drawable.ic_clock)
                cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.titleText)
                    .text = TextHelper.localize(StringDecryptor.decrypt("",""))
                val curfewDetailText = cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.detailText)
                if (noAlerts) {
                    curfewDetailText.text =
                        TextHelper.localize(StringDecryptor.decrypt("",""))
                } else {
                    // Uses the same counting as the speed row, over the curfew list.
                    val numActiveAlerts = formatActiveAlertCount(alerts?.curfew?.count { it?.active ?: false } ?: 0)
                    curfewDetailText.text = numActiveAlerts
                }
                val activeCurfewAlert = alerts?.curfew?.firstOrNull { it!!.active }
                val hasActiveCurfewAlert = activeCurfewAlert != null
                updateStatus(cardView, hasActiveCurfewAlert)
                val curfewCA = cardView.resources.getTextArray(
                    if (hasActiveCurfewAlert) R.array.V_DA_003
                    else R.array.V_DA_041
                )
                ViewUtils.applyTextArray(cardView, curfewCA)
            }

            2 -> {
                val iconBoundary = cardView.findViewById<ImageView>(AppIds.ViewIds.iconImage)
                iconBoundary.setImageResource(R.drawable.ic_boundary)
                cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.titleText)
                    .text = TextHelper.localize(StringDecryptor.decrypt("",""))
                val boundariesDetailText = cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.detailText)

                if (noAlerts) {
                    boundariesDetailText.text =
                        TextHelper.localize(StringDecryptor.decrypt("",""))
                } else {
                    // Uses the same counting over the geofence list; unlike rows 0 and 1, this row
                    // applies no text array.
                    val numActiveAlerts = formatActiveAlertCount(alerts?.geofence?.count { it?.active ?: false } ?: 0)
                    boundariesDetailText.text = numActiveAlerts
                }

                val activeBoundariesAlert = alerts?.geofence?.firstOrNull { it!!.active }
                val hasActiveBoundariesAlert = activeBoundariesAlert != null

                updateStatus(cardView, hasActiveBoundariesAlert)
            }

            3 -> {
                val iconValet = cardView.findViewById<ImageView>(AppIds.ViewIds.iconImage)
                iconValet.setImageResource(R.drawable.ic_valet)
                cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.titleText)
                    .text = TextHelper.localize(StringDecryptor.decrypt("",""))
                val valet: Valet? = alerts?.valet
                // With no valet, the status and detail views are left as set above or by an
                // earlier bind.
                if (valet != null) {
                    // Comparing with true makes a null active flag count as inactive.
                    val hasActiveValetAlert = valet.active == true
                    updateStatus(cardView, hasActiveValetAlert)
                    val valetDetailText = cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.detailText)
                    valetDetailText.text = if (noAlerts) {
                        TextHelper.localize(StringDecryptor.decrypt("",""))
                    } else {
                        // When a timestamp is present, the detail shows the valet radius as
                        // formatted by AlertUtils rather than a count.
                        AlertUtils.formatRadius(valet)
                    }
                }
            }
        }
    }

    /**
     * Enables the status view when isActive, then reads isEnabled back to choose one of two
     * localized labels, so the label follows the enabled state.
     */
    private fun updateStatus(cardView: View, isActive: Boolean) {
        val statusTextView = cardView.findViewById<LocalizedTextView>(AppIds.ViewIds.statusText)
        statusTextView.isEnabled = isActive
        val enabled = statusTextView.isEnabled
        statusTextView.text = TextHelper.localize(
            if (enabled) StringDecryptor.decrypt("","")
            else StringDecryptor.decrypt("","")
        )
    }

    override fun getItemCount(): Int {
        // Matches the four branches of onBindViewHolder; any position above 3 would get no
        // row-specific content.
        return 4
    }

    /** "n active" of a kind of alert. */
    private fun formatActiveAlertCount(count: Int): String =
        FcaApplication.getAppContext().resources.getQuantityString(R.plurals.p6_active_alerts, count, count)

    // The view type is the layout resource to inflate
    override fun getItemViewType(position: Int): Int {
        // Every position returns the same layout, so all four rows share one view type.
        return R.layout.driver_alert_item
    }

}
