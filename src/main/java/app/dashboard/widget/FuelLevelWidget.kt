/*
 * Dashboard widget that shows a Lottie gauge, tinted and animated up to the fuel level, plus
 * either the converted distance to empty or, without one, the fuel percentage. bind reads fuel and
 * vehicle details from the view model, and updateFuel lets callers push new data. Both set
 * noVehicle first and then call bindFuelView on the item view saved by bind. Until bind has run,
 * itemRoot is null, so updateFuel only records the level. The click handler uses the stored level
 * and flag, and opens VehicleInfoActivity unless noVehicle is set.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.alerts.util.UnitConverter
import app.alerts.util.getGraphicStyle
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.data.local.Fuel
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The units argument is the fallback unit passed to the converter when the fuel reading carries no
 * unit of its own.
 */
class FuelLevelWidget(var activity: Activity, var units: String = StringDecryptor.decrypt("", "")) : BaseWidget() {
    override val viewType: Int = 1


    override var singleLayoutRes = R.layout.widget_fuel_level_single
    override var multipleLayoutRes = R.layout.widget_fuel_level_multiple

    override var clickListener = View.OnClickListener { openVehicleInfo() }

    var viewModel: VehicleDashboardViewModel? = null
    private var itemRoot: View? = null
    /**
     * Last level set through updateFuel and appended to the click tracking parameter; it is 0 when
     * there is no vehicle or no level, and bind does not change it.
     */
    private var fuelLevel = 0
    /**
     * When true, the click action is blocked and the fuel label and description switch to the
     * no-vehicle texts.
     */
    private var noVehicle = false




    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {
        itemRoot = holder.itemView
        // Nothing is bound until fuel data has been loaded
        val fuel = viewModel?.fuelState?.value?.data ?: return
        val vmd = viewModel?.vehicleDetailsLiveData?.value
        val vehicle = vmd?.vehicle
        // A vehicle matched by isFlightModeBrimeno is shown with no fuel data, even though fuel
        // was loaded.
        if (VehicleHelper.isFlightModeBrimeno(vehicle)) {
            noVehicle = true
            bindFuelView(itemRoot, null)
        } else {
            noVehicle = false
            bindFuelView(itemRoot, fuel)
        }
    }

    /**
     * Does nothing while noVehicle is set. Otherwise it tracks the click, then starts
     * VehicleInfoActivity in a new task, passing the view model's service list as a Serializable
     * extra (null without a view model).
     */
    fun openVehicleInfo() {
        if (!noVehicle) {
            (activity as? MyBaseActivity)?.trackClickEvent(TrackedClickType.DASHBOARD_WIDGET_GAS_CLICK, "", parameter = StringDecryptor.decrypt("", "") + fuelLevel)
            SeapWrapper.generateSeapEvent(StringDecryptor.decrypt("", ""))
            val intent = Intent(activity, VehicleInfoActivity::class.java).putExtra(StringDecryptor.decrypt("", ""), viewModel?.buildServiceList() as Serializable?)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
        }
    }

    /**
     * noVehicle is set before binding because bindFuelView reads it for the label. For example,
     * updateFuel(fuel, true) ignores the fuel, shows the empty state and stores 0.
     */
    fun updateFuel(fuel: Fuel?, isNoVehicle: Boolean = false) {
        noVehicle = isNoVehicle
        bindFuelView(itemRoot, if (isNoVehicle) null else fuel)
        this.fuelLevel = if (isNoVehicle) 0 else fuel?.fuelAmountLevel ?: 0
    }

    @SuppressLint("")
    fun bindFuelView(view: View?, fuel: Fuel?) {
        view?.apply {
            val valueTv = findViewById<LocalizedTextView>(R.id.vehicle_fuel_tv)
            val unitTv = findViewById<LocalizedTextView>(R.id.metric_tv)

            findViewById<LottieAnimationView>(R.id.fuel_gauge)?.let {
                // The tint depends on whether the level is below 12.5; a null level counts as 0.
                DialogUtils.tintLottieAnimation(it, if ((fuel?.fuelAmountLevel ?: 0) < 12.5) getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor else getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor)
                // The end frame is formatted from the level, with a null or non-positive level
                // giving 0. In that case playAnimation is not called below.
                it.setMinAndMaxFrame(StringDecryptor.decrypt("", ""), DecimalFormat(StringDecryptor.decrypt("", ""), DecimalFormatSymbols(Locale.ENGLISH)).format(if ((fuel?.fuelAmountLevel ?: 0) > 0) fuel?.fuelAmountLevel else 0), true)
                if ((fuel?.fuelAmountLevel ?: 0) > 0) it.playAnimation()
            }

            // The converted distance is used only for a non-empty distance value that also differs
            // from one specific string; any other case falls to the percentage branch.
            if (fuel != null && !fuel.distanceToEmpty.isEmpty() && fuel.distanceToEmpty.value?.isEmpty() == false && fuel.distanceToEmpty.value != StringDecryptor.decrypt("", "")) {
                val result = UnitConverter.convertUnitValue(fuel.distanceToEmpty.value?.toDouble(), fuel.distanceToEmpty.unit ?: units, true, true)
                valueTv?.text = result?.value
                unitTv?.text = result?.unit
                // The description array is chosen by comparing the lowercased converted unit
                // against two units in turn, with V_VI_006 for anything else.
                val unitDesc = if (result?.unit?.lowercase(Locale.ENGLISH) == StringDecryptor.decrypt("", "")) resources.getTextArray(R.array.V_VI_005) else if (result?.unit?.lowercase(Locale.ENGLISH) == StringDecryptor.decrypt("", "")) resources.getTextArray(R.array.V_VI_004) else resources.getTextArray(R.array.V_VI_006)
                ViewUtils.applyTextArray(this, unitDesc, "${result?.value}")
            } else {
                // Without a distance to empty, show the fuel level as a percentage
                valueTv?.text = fuel?.fuelAmountLevel?.let { "$it%" } ?: StringDecryptor.decrypt("", "")
                unitTv?.let { ViewUtils.hide(it) }
                val desc = resources.getTextArray(R.array.V_VI_007)
                ViewUtils.applyTextArray(this, desc)
            }
            // The loader overlay is hidden after either branch, including when no fuel was given.
            findViewById<FrameLayout>(R.id.container_fuel_single_loader_animation_view)?.let { ViewUtils.hide(it) }

            findViewById<LocalizedTextView>(R.id.fuel_label)?.apply {
                text = if (noVehicle) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
            // In the no-vehicle case, this description is applied after the one set by the branch
            // above.
            if (noVehicle) {
                val desc = resources.getTextArray(R.array.V_PM_010)
                ViewUtils.applyTextArray(this, desc, TextHelper.localize(StringDecryptor.decrypt("", "")))
            }
        }
    }
}
