/*
 * Binds each speed alert in the list to a card row showing its name, scheduled days, hours and
 * speed threshold, with an enable switch and a delete action. onBindItem finds the card's views by
 * id and fills them from the Speed entry at the given position. Changing the switch sends the
 * alert identifier, the new checked state and the alert's schedule to onSwitchClick. The delete
 * action sends only the identifier to externalListener. Whether an accessibility service is
 * running decides if the whole card or its inner layout is the element that gets focus and click
 * handling.
 */
package app.zaltetor.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.util.AlertUtils
import app.alerts.util.toDayList
import app.util.BiometricHelper
import app.util.setCheckedSilently
import app.util.VehicleHelper.toDaysOfWeek
import app.util.ViewUtils
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.data.local.Speed
import com.zaldetra.global.myuconnect.data.local.Timing
import com.zaldetra.global.myuconnect.view.LocalizedTextView

/**
 * alerts is passed to ListRecyclerAdapter and also indexed directly in onBindItem, so both read
 * the same list.
 */
class SpeedAlertAdapter(val alerts: List<Speed>,
                        private val onSwitchClick: (String?, Boolean, ArrayList<Schedule>) -> Unit,
                        private val externalListener: (String?) -> Unit,
                        val context: Context) :
        ListRecyclerAdapter<Speed>(alerts) {

    override fun getItemLayoutRes(): Int = R.layout.row_alert_detail

    override fun onBindItem(holder: ItemHolder, position: Int) {
        val alertDataItem = alerts[position]
        val rowView = holder.itemView
        // Every lookup is nullable, and each later step uses a safe call, so a missing view skips
        // that step instead of throwing.
        val alertCard: ConstraintLayout? = rowView.findViewById(R.id.alert_card)
        val alertLayout: ConstraintLayout? = alertCard?.findViewById(R.id.alert_detail_layout)
        val titleView: TextView? = alertLayout?.findViewById<LocalizedTextView>(R.id.row_alert_detail_title)
        val daysOfWeekView: LocalizedTextView? = alertLayout?.findViewById(R.id.row_alert_detail_days)
        val hoursOfWeekView: TextView? = alertLayout?.findViewById<LocalizedTextView>(R.id.row_alert_detail_hours)
        val fakeMarginView: View? = alertLayout?.findViewById(R.id.row_alert_detail_fake_margin)
        val speedSizeView: TextView? = alertLayout?.findViewById<LocalizedTextView>(R.id.row_alert_detail_size)
        val switch: SwitchCompat? = alertLayout?.findViewById(R.id.row_alert_detail_switch)
        // The delete button is looked up in the card rather than the inner layout, so it is not
        // part of the layout that is marked for accessibility.
        val deleteButton: TextView? = alertCard?.findViewById<LocalizedTextView>(R.id.row_alert_detail_edit)

        // Card
        if (BiometricHelper.isAccessibilityServiceEnabled(rowView.context)) {
            // With an accessibility service running, the card is hidden from accessibility and the
            // inner layout is exposed with its description; otherwise the card is exposed instead.
            alertCard?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            alertLayout?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            alertCard?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            alertLayout?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Layout content
        alertLayout?.let {
            // Active alerts take their description from V_DA_020 and inactive ones from V_DA_016,
            // filled with the alert name.
            val contentDescriptionItems = if (alertDataItem.active) {
                rowView.resources.getTextArray(R.array.V_DA_020)
            } else {
                rowView.resources.getTextArray(R.array.V_DA_016)
            }
            ViewUtils.applyTextArray(it, contentDescriptionItems, alertDataItem.name)
        }

        // Title (name)
        titleView?.let { it.text = alertDataItem.name }

        // Subtitle (days of week)
        val daysOfWeek = alertDataItem.schedule.toDaysOfWeek().toDayList()
        daysOfWeekView?.let { it.text = formatDays(daysOfWeek) }

        // Subtitle (hours of day)
        hoursOfWeekView?.let {
            // Only the first timing of the first schedule is shown; an empty schedule or timings
            // list throws IndexOutOfBoundsException.
            val timing: Timing = alertDataItem.schedule[0].timings[0]
            it.text = formatTiming(timing, rowView.context, daysOfWeek, daysOfWeekView, fakeMarginView)
        }

        // Speed size
        speedSizeView?.let {
            ViewUtils.show(it)
            it.text = AlertUtils.formatSpeedThreshold(alertDataItem)
        }

        // Switch
        switch?.let {
            // The checked state comes from the stored active flag before this row's listener is
            // installed.
            it.setCheckedSilently(alertDataItem.active)
            it.setOnCheckedChangeListener { _, isChecked: Boolean ->
                onSwitchClick(alertDataItem.identifier, isChecked, alertDataItem.schedule)
            }
        }

        // Listeners for accessibility
        if (BiometricHelper.isAccessibilityServiceEnabled(rowView.context)) {
            alertLayout?.setOnClickListener {
                // The new state is the opposite of the stored active flag, not of the switch's
                // current state. Setting isChecked fires the listener from onBindItem, so for an
                // active alert onSwitchClick gets false and the description switches to V_DA_016.
                switch?.isChecked = !alertDataItem.active
                val contentDescriptionItems = if (switch != null && switch.isChecked) {
                    rowView.resources.getTextArray(R.array.V_DA_020)
                } else {
                    rowView.resources.getTextArray(R.array.V_DA_016)
                }
                ViewUtils.applyTextArray(alertLayout, contentDescriptionItems, alertDataItem.name)
            }
        } else {
            // Listeners for non accessible devices
            rowView.setOnClickListener {
                switch?.isChecked = !alertDataItem.active
                if (alertLayout != null) {
                    val contentDescriptionItems = if (switch != null && switch.isChecked) {
                        rowView.resources.getTextArray(R.array.V_DA_020)
                    } else {
                        rowView.resources.getTextArray(R.array.V_DA_016)
                    }
                    ViewUtils.applyTextArray(alertLayout, contentDescriptionItems, alertDataItem.name)
                }
            }
        }
        deleteButton?.let {
            it.setOnClickListener {
                // Only the identifier is reported, and it may be null.
                externalListener(alertDataItem.identifier)
            }
            // The delete button's description comes from V_DA_008, filled with the alert name.
            ViewUtils.applyTextArray(it,
                    it.resources.getTextArray(R.array.V_DA_008),
                    alertDataItem.name)
        }
    }

    /**
     * Empty rows and generic item clicks do nothing here, because row clicks are handled by the
     * listeners set in onBindItem.
     */
    override fun onBindEmpty(holder: ItemHolder, position: Int) {}

    override fun onItemClick(holder: ItemHolder, view: View, position: Int) {}
}
