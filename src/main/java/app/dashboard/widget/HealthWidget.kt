/*
 * Shows a vehicle health summary as a dashboard card and opens a detail screen when it is tapped.
 * Data comes in through bind (from the adapter) or setReport (called from outside). Both set the
 * shared unavailable flag first, map the report to Health groups with HealthMapper, and pass them
 * to bindHealthItems, which counts alert items and calls updateView to fill the card. updateView
 * records warningCount, which openVehicleInfo later sends with the click event. itemView is cached
 * by bind, so setReport only changes what is visible after bind has run.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.alerts.util.HealthMapper
import app.alerts.util.getSecondaryLogoDrawable
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.VehicleHealthReport
import com.zaldetra.global.myuconnect.model.Health
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.TimerLocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Each instance keeps its own state: the last bound view, the last shown warning count and whether
 * the vehicle is currently unavailable.
 */
class HealthWidget(var activity: Activity) : BaseWidget() {

    var viewModel: VehicleDashboardViewModel? = null

    /**
     * Set in bind. setReport draws into it, and while it is null every lookup in updateView
     * returns null and nothing changes.
     */
    private var itemView: View? = null
    /**
     * Written only by updateView and read by openVehicleInfo for the tracking parameter.
     */
    private var warningCount: Int = 0
    /**
     * Read by bindHealthItems, updateView and openVehicleInfo, so it must be set before binding
     * starts.
     */
    private var unavailable = false

    override val viewType: Int = 5
    override var singleLayoutRes: Int = R.layout.widget_health_single_view
    override var multipleLayoutRes: Int = R.layout.widget_health_multiple_view
    override var clickListener: View.OnClickListener = View.OnClickListener {
        openVehicleInfo()
    }

    fun openVehicleInfo() {
        // Taps do nothing while the vehicle is marked unavailable.
        if (!unavailable) {
            (activity as? MyBaseActivity)?.trackClickEvent(
                TrackedClickType.DASHBOARD_WIDGET_VHR_CLICK, "",
                parameter = StringDecryptor.decrypt("", "") + warningCount
            )
            // The extras carry the view model's service list, cast to Serializable, and a boolean
            // set to true.
            val intent = Intent(activity, VehicleInfoActivity::class.java).apply {
                putExtra(
                    StringDecryptor.decrypt("", ""),
                    viewModel?.buildServiceList() as Serializable?
                )
                putExtra(StringDecryptor.decrypt("", ""), true)
            }
            // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // Called right after startActivity so that the transition to the new screen uses these
            // animations.
            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
        }
    }

    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {
        itemView = holder.itemView
        // Nothing is bound until the health report LiveData holds a value, so until then the card
        // is left unchanged.
        viewModel?.vehicleHealthReport?.value?.let { report ->
            val vehicle = viewModel?.vehicleDetailsLiveData?.value?.vehicle
            // In this vehicle state the report is ignored and the card is drawn in its unavailable
            // form, with no items and a zero timestamp.
            if (VehicleHelper.isFlightModeBrimeno(vehicle)) {
                unavailable = true
                bindHealthItems(
                    itemView,
                    null,
                    0
                )
            } else {
                unavailable = false
                // Without a selected vehicle, the mapping is done as for a non-BEV vehicle.
                val isBeV = viewModel?.session?.selectedVehicle()?.isBev ?: false
                val health = HealthMapper.toHealthList(report, isBeV)
                bindHealthItems(
                    itemView,
                    health,
                    report.healthReportCard?.timestamp ?: 0
                )
            }
        }
    }

    @SuppressLint("")
    fun updateView(
        count: Int,
        itemView: View?,
        drawable: Drawable?,
        timestamp: Long
    ) {
        // Any of these ids missing from the inflated single or multiple layout gives null, and the
        // safe calls skip it.
        val cvHealth = itemView?.findViewById<CardView?>(R.id.cardWidgetHealth)
        val tvHealth = itemView?.findViewById<LocalizedTextView?>(R.id.health_text)
        val ivHealth = itemView?.findViewById<ImageView>(R.id.health_icon)
        ivHealth?.setImageDrawable(drawable)
        val ivOrangeHealth =
            itemView?.findViewById<ImageView>(R.id.icon_health)
        ivOrangeHealth?.setImageDrawable(drawable)
        // Stored before the text is set, so the next tap tracks the count that is now shown.
        warningCount = count
        // A count of 0, of 1 and of more each picks its own localized text, and each branch
        // applies R.array.V_VH_008 to the card.
        when (count) {
            0 -> {
                tvHealth?.text = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
                if (cvHealth != null && itemView != null) {
                    ViewUtils.applyTextArray(
                        cvHealth,
                        itemView.resources.getTextArray(R.array.V_VH_008),
                        StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
                    )
                }
            }
            1 -> {
                tvHealth?.text = TextHelper.localize(StringDecryptor.decrypt("", ""), count)
                if (cvHealth != null && itemView != null) {
                    ViewUtils.applyTextArray(
                        cvHealth,
                        itemView.resources.getTextArray(R.array.V_VH_008),
                        StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
                    )
                }
            }
            else -> {
                tvHealth?.text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""), count)
                if (cvHealth != null && itemView != null) {
                    ViewUtils.applyTextArray(
                        cvHealth,
                        itemView.resources.getTextArray(R.array.V_VH_008),
                        StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
                    )
                }
            }
        }
        itemView?.findViewById<TimerLocalizedTextView>(R.id.last_update_tv)
            ?.setStartDate(timestamp)
        itemView?.findViewById<TimerLocalizedTextView>(R.id.last_update)
            ?.setStartDate(timestamp)

        // The no-signal label and the two last-update labels are toggled in opposite ways: when
        // unavailable, the timestamps are hidden and the label is shown.
        itemView?.findViewById<LocalizedTextView>(R.id.no_signal_tv)?.let {
            ViewUtils.setVisible(it, unavailable)
        }
        itemView?.findViewById<TimerLocalizedTextView>(R.id.last_update_tv)?.let {
            ViewUtils.setGone(it, unavailable)
        }
        itemView?.findViewById<TimerLocalizedTextView>(R.id.last_update)?.let {
            ViewUtils.setGone(it, unavailable)
        }
        // Data has arrived, so the loader containers of both layouts are hidden.
        itemView?.findViewById<FrameLayout>(R.id.container_health_single_loader_animation_view)
            ?.let { ViewUtils.hide(it) }
        itemView?.findViewById<FrameLayout>(R.id.container_health_multiple_loader_animation_view)
            ?.let { ViewUtils.hide(it) }

        // This runs after the count branch, so when the vehicle is unavailable the
        // R.array.V_PM_010 texts are applied last.
        if (unavailable) {
            if (cvHealth != null && itemView != null) {
                ViewUtils.applyTextArray(
                    cvHealth,
                    itemView.resources.getTextArray(R.array.V_PM_010),
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            }
        }
    }

    /**
     * Unlike bind, this takes the unavailable state from the caller rather than from the vehicle,
     * and a null report goes straight to HealthMapper.
     */
    fun setReport(report: VehicleHealthReport?, unavailable: Boolean = false) {
        this.unavailable = unavailable
        if (unavailable) {
            bindHealthItems(
                itemView,
                null,
                0L
            )
        } else {
            val isBeV =
                viewModel?.session?.selectedVehicle()?.isBev ?: false
            val health = HealthMapper.toHealthList(report, isBeV)
            bindHealthItems(
                itemView,
                health,
                report?.healthReportCard?.timestamp ?: 0
            )
        }
    }

    fun bindHealthItems(
        itemView: View?,
        health: List<Health>?,
        timestamp: Long
    ) {
        // Counts items of the two alert colours among groups whose parent is not in the excluded colour
        var primaryColorCount = 0
        var secondaryColorCount = 0
        health?.let { list ->
            if (list.isNotEmpty() && !unavailable) {
                list.forEach { healthItem ->
                    if (healthItem.healthFather.stringColor != StringDecryptor.decrypt("", "")) {
                        healthItem.healthItems.forEach { item ->
                            if (item.stringColor == StringDecryptor.decrypt("", "")) primaryColorCount++
                            if (item.stringColor == StringDecryptor.decrypt("", "")) secondaryColorCount++
                        }
                    }
                }
            }
        }
        // If any primary-colour items exist, the count shown is both totals together: for example,
        // 2 primary and 3 secondary give 5. With 0 primary and 3 secondary it is 3, with its own
        // logo. With no alert items it is 0. An empty or null list while the vehicle is available
        // causes no update at all.
        if (primaryColorCount > 0) updateView(
            primaryColorCount + secondaryColorCount,
            itemView,
            getSecondaryLogoDrawable(StringDecryptor.decrypt("", "")),
            timestamp
        ) else if (secondaryColorCount > 0) updateView(
            secondaryColorCount,
            itemView,
            getSecondaryLogoDrawable(StringDecryptor.decrypt("", "")),
            timestamp
        ) else if (health?.isNotEmpty() == true || unavailable) updateView(
            0,
            itemView,
            getSecondaryLogoDrawable(StringDecryptor.decrypt("", "")),
            timestamp
        )
    }
}
