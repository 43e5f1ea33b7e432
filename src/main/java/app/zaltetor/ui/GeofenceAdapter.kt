/*
 * Binds each Geofence into an alert card row, filling in the title, days, start time, size and
 * breach notification text, and wiring up a switch, an edit link and a row tap that flips the
 * switch. A switch change calls onSwitchClick with the geofence identifier, the new state and its
 * schedule. The edit link calls externalListener with the identifier. Whether accessibility
 * services are on decides whether the whole card or the inner detail layout takes focus and
 * handles taps.
 */
package app.zaltetor.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.util.toDayList
import app.util.BiometricHelper
import app.util.setCheckedSilently
import app.util.TextHelper
import app.util.VehicleHelper.toDaysOfWeek
import app.util.ViewUtils
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.DaysOfWeek
import com.zaldetra.global.myuconnect.data.local.Geofence
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * alerts is the same list given to the base adapter, and onBindItem indexes it by position.
 * modelYear only controls whether the notification label is made visible.
 */
class GeofenceAdapter(val alerts: List<Geofence>,
                      private val onSwitchClick: (id: String?, active: Boolean, sx: ArrayList<Schedule>) -> Unit,
                      private val externalListener: (id: String?) -> Unit,
                      private val modelYear: Int) : ListRecyclerAdapter<Geofence>(alerts) {

    override fun getItemLayoutRes(): Int {
        return R.layout.row_alert_detail
    }

    /**
     * Views are looked up with safe calls, so a row layout missing one of these ids skips that
     * step instead of throwing.
     */
    override fun onBindItem(holder: ListRecyclerAdapter<Geofence>.ItemHolder, position: Int) {
        val alert = alerts[position]
        val alertCard = holder.itemView
            .findViewById<ConstraintLayout>(R.id.alert_card)

        val alertDetail = alertCard
            ?.findViewById<ConstraintLayout>(R.id.alert_detail_layout)

        val alertDetailTitle = alertDetail?.findViewById<LocalizedTextView>(R.id.row_alert_detail_title)
        val alertDetailDays = alertDetail?.findViewById<LocalizedTextView>(R.id.row_alert_detail_days)
        val alertDetailStartTime = alertDetail?.findViewById<LocalizedTextView>(R.id.row_alert_detail_hours)
        val fakeMargin = alertDetail?.findViewById<View>(R.id.row_alert_detail_fake_margin)
        val alertDetailSize = alertDetail?.findViewById<LocalizedTextView>(R.id.row_alert_detail_size)
        val alertDetailSwitch = alertDetail?.findViewById<SwitchCompat>(R.id.row_alert_detail_switch)
        val alertDetailEdit = alertCard?.findViewById<LocalizedTextView>(R.id.row_alert_detail_edit)
        val alertDetailNot = alertCard?.findViewById<LocalizedTextView>(R.id.row_alert_notification)

        val context = holder.itemView.context

        // With accessibility enabled the detail layout gets focus instead of the whole card
        if (BiometricHelper.isAccessibilityServiceEnabled(context)) {
            alertCard?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            alertDetail?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            alertCard?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            alertDetail?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        if (alertDetail != null) {
            // Picks one of two text arrays from the alert's stored active state and applies it,
            // together with the name, to the detail layout, so that text matches the state.
            val activeText = if (alert.active) holder.itemView.resources.getTextArray(R.array.V_DA_020)
            else holder.itemView.resources.getTextArray(R.array.V_DA_016)
            ViewUtils.applyTextArray(alertDetail, activeText, alert.name)
        }

        alertDetailTitle?.text = alert.name

        // The schedule is converted once into a day list, which feeds both the days label and
        // formatTiming.
        val alertDaysList: List<DaysOfWeek> = alert.schedule.toDaysOfWeek().toDayList()

        alertDetailDays?.text = formatDays(alertDaysList)
        // Only the first timing of the first schedule entry is shown, so the alert needs at least
        // one schedule entry with at least one timing, or this throws.
        alertDetailStartTime?.text = formatTiming(
            alert.schedule[0].timings[0],
            holder.itemView.context,
            alertDaysList,
            alertDetailDays,
            fakeMargin
        )

        var sizeText : String
        if(alertDetailSize != null){
            ViewUtils.show(alertDetailSize)
            // A matching shape shows the radius with its units, and radiusUnits must be non-null
            // in that case. Any other shape shows a fixed localized label instead.
            if(alert.shape == StringDecryptor.decrypt("", "")){
                sizeText = formatValue(alert.radius, alert.radiusUnits!!)
            }else{
                sizeText = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
            alertDetailSize.text = sizeText
        }

        // The checked state is set before the listener is replaced. From then on, every change,
        // including those made by the row taps below, calls onSwitchClick.
        alertDetailSwitch?.setCheckedSilently(alert.active)
        alertDetailSwitch?.setOnCheckedChangeListener { _, isChecked ->
            onSwitchClick(alert.identifier, isChecked, alert.schedule)
        }
        alertDetailEdit?.setOnClickListener {
            externalListener(alert.identifier)
        }
        // The tap sets the switch to the opposite of alert.active, not of the switch's current
        // state. For example, if active is true, the switch goes to false, onSwitchClick gets
        // false, and the V_DA_016 array is applied.
        if (BiometricHelper.isAccessibilityServiceEnabled(context)) {
            alertDetail?.setOnClickListener {
                alertDetailSwitch?.isChecked = !alert.active
                val activeText = if (alertDetailSwitch?.isChecked == true) holder.itemView.resources.getTextArray(R.array.V_DA_020)
                else holder.itemView.resources.getTextArray(R.array.V_DA_016)

                ViewUtils.applyTextArray(alertDetail, activeText, alert.name)
            }
        } else {
            holder.itemView.setOnClickListener {
                alertDetailSwitch?.isChecked = !alert.active
                if (alertDetail != null) {
                    val activeText = if (alertDetailSwitch?.isChecked == true) holder.itemView.resources.getTextArray(R.array.V_DA_020)
                    else holder.itemView.resources.getTextArray(R.array.V_DA_016)

                    ViewUtils.applyTextArray(alertDetail, activeText, alert.name)
                }
            }
        }
        if(alertDetailNot != null){
            // This only makes the label visible, for example for 2020 but not for 2019. Its text
            // is set whatever the model year.
            if(modelYear > 2019){
                ViewUtils.show(alertDetailNot)
            }

            val alertNot: String
            // breachType is compared against three fixed values, each with its own localized
            // label. Any other value, null included, gets the else label.
            when (alert.breachType) {
                StringDecryptor.decrypt("", "") -> {
                    alertNot = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
                StringDecryptor.decrypt("", "") -> {
                    alertNot = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
                StringDecryptor.decrypt("", "") -> {
                    alertNot = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }

                else ->{alertNot = TextHelper.localize(StringDecryptor.decrypt("", "")) }
            }
            alertDetailNot.text = alertNot
        }
    }

    /**
     * Empty rows get no binding.
     */
    override fun onBindEmpty(holder: ListRecyclerAdapter<Geofence>.ItemHolder, position: Int) {
    }

    /**
     * Clicks are handled by the listeners set in onBindItem, so this stays empty.
     */
    override fun onItemClick(holder: ListRecyclerAdapter<Geofence>.ItemHolder, v: View, position: Int) {
    }
}
