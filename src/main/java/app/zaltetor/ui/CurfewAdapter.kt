/*
 * Binds each Curfew in the list to a reused alert-detail row, filling title, days and hours from
 * its schedule and sending user actions out through two callbacks. onBindItem first finds the card
 * and its inner detail layout, then gives accessibility focus to exactly one of the two. It sets a
 * spoken description from one of two text arrays, chosen by active state. Switch changes go to
 * onSwitchClick, and the edit view goes to onExternalClick. A tap on the row flips the switch,
 * which fires that same switch listener.
 */
package app.zaltetor.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.util.toDayList
import app.util.BiometricHelper
import app.util.setCheckedSilently
import app.util.ViewUtils
import app.util.VehicleHelper.toDaysOfWeek
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.Curfew
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.view.LocalizedTextView

/**
 * Both callbacks get the curfew identifier; onSwitchClick also gets the new checked state and the
 * curfew's full schedule list.
 */
class CurfewAdapter(
    val alerts: List<Curfew>,
    private val onSwitchClick: (identifier: String?, isActive: Boolean, schedule: ArrayList<Schedule>) -> Unit,
    private val onExternalClick: (identifier: String?) -> Unit
) : ListRecyclerAdapter<Curfew>(alerts) {

    private val layoutResId4 = R.layout.row_alert_detail

    override fun getItemLayoutRes(): Int = layoutResId4

    /**
     * n indexes straight into alerts, so it must be a valid position in that list.
     */
    override fun onBindItem(viewHolder: ItemHolder, n: Int) {
        val curfew = alerts[n]
        val view = viewHolder.itemView
        // Every inner view is looked up through the card; when the card is missing they all stay
        // null and each later step is skipped through safe calls.
        val alertCardV2 = view.findViewById<ConstraintLayout>(R.id.alert_card)
        val alertCardConstraintLayout: ConstraintLayout? = if (alertCardV2 != null) {
            alertCardV2.findViewById(R.id.alert_detail_layout)
        } else {
            null
        }
        val alertDetailTitle: LocalizedTextView? = alertCardConstraintLayout?.findViewById(R.id.row_alert_detail_title)
        val alertDetailDays: LocalizedTextView? = alertCardConstraintLayout?.findViewById(R.id.row_alert_detail_days)
        val alertDetailHours: LocalizedTextView? = alertCardConstraintLayout?.findViewById(R.id.row_alert_detail_hours)
        val fakeMarginView: View? = alertCardConstraintLayout?.findViewById(R.id.row_alert_detail_fake_margin)
        val alertDetailSwitch: SwitchCompat? = alertCardConstraintLayout?.findViewById(R.id.row_alert_detail_switch)
        // The edit view is searched in the card itself, not in the inner detail layout.
        val alertDetailEdit: LocalizedTextView? = alertCardV2?.findViewById(R.id.row_alert_detail_edit)
        val context = view.context

        // With accessibility on, the inner layout is focused instead of the whole card.
        if (BiometricHelper.isAccessibilityServiceEnabled(context)) {
            alertCardV2?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            alertCardConstraintLayout?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        } else {
            alertCardV2?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            alertCardConstraintLayout?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        // The lambda's alertCardV2 is the inner detail layout, not the card: V_DA_020 is used for
        // an active curfew, V_DA_016 otherwise, each combined with the name.
        alertCardConstraintLayout?.let { alertCardV2 ->
            ViewUtils.applyTextArray(
                alertCardV2,
                if (curfew.active) {
                    view.resources.getTextArray(R.array.V_DA_020)
                } else {
                    view.resources.getTextArray(R.array.V_DA_016)
                },
                curfew.name
            )
        }
        if (curfew.schedule.size != 0) {
            if (alertDetailTitle != null) {
                alertDetailTitle.text = curfew.name
            }
            // The same day list feeds both the days text and formatTiming.
            val daysOfWeek = curfew.schedule.toDaysOfWeek().toDayList()
            if (alertDetailDays != null) {
                alertDetailDays.text = formatDays(daysOfWeek)
            }
            if (alertDetailHours != null) {
                // Only the first timing of the first schedule is shown, even when the schedule
                // holds more entries.
                val timing = curfew.schedule[0].timings[0]
                alertDetailHours.text = formatTiming(timing,
                    view.context,
                    daysOfWeek,
                    alertDetailDays,
                    fakeMarginView
                )
            }
            alertDetailSwitch?.let {
                it.setCheckedSilently(curfew.active)
                // The listener is replaced on each bind, so a recycled row reports this curfew's
                // identifier and schedule, not the previous one's.
                it.setOnCheckedChangeListener { _, isChecked ->
                    onSwitchClick(curfew.identifier, isChecked, curfew.schedule)
                }
            }
            alertDetailEdit?.setOnClickListener {
                onExternalClick(curfew.identifier)
            }

            val context = view.context
            // The click goes on the element that holds accessibility focus: the inner layout when
            // a service is on, otherwise the whole row.
            if (BiometricHelper.isAccessibilityServiceEnabled(context)) {
                alertCardConstraintLayout?.let { row ->
                    row.setOnClickListener {
                        // The new state is the opposite of curfew.active, not of the switch. For
                        // an active curfew the switch becomes false, which fires the listener with
                        // onSwitchClick(identifier, false, schedule); the description then follows
                        // the switch.
                        alertDetailSwitch?.isChecked = !curfew.active
                        ViewUtils.applyTextArray(
                            row,
                            if (alertDetailSwitch?.isChecked == true) {
                                view.resources.getTextArray(R.array.V_DA_020)
                            } else {
                                view.resources.getTextArray(R.array.V_DA_016)
                            },
                            curfew.name
                        )
                    }
                }
            } else {
                view.setOnClickListener {
                    alertDetailSwitch?.isChecked = !curfew.active
                    alertCardConstraintLayout?.let { row ->
                        ViewUtils.applyTextArray(
                            row,
                            if (alertDetailSwitch?.isChecked == true) {
                                view.resources.getTextArray(R.array.V_DA_020)
                            } else {
                                view.resources.getTextArray(R.array.V_DA_016)
                            },
                            curfew.name
                        )
                    }
                }
            }
        }
    }

    /**
     * Empty slots and item clicks need no handling here; row clicks are set during binding.
     */
    override fun onBindEmpty(viewHolder: ItemHolder, n: Int) {}
    override fun onItemClick(viewHolder: ItemHolder, view: View, n: Int) {}
}
