/*
 * Drives a plug-in hybrid dashboard card with fuel and battery gauges and a state-dependent action
 * button, and opens the vehicle info screen on tap. Data arrives through bind, which reads the
 * view model's current vehicle info, fuel state and fuel type, or through updateFuelAndCharge with
 * fresh responses. Both paths reach updateWidget, which derives a PhevCase, updates the gauges and
 * then calls applyState. applyState redraws the action button and remembers the case and battery
 * entity, so a later call that omits them reuses them. Fuel level and charge are kept only for the
 * click tracking event.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import app.util.VehicleHelper
import app.util.VehicleHelper.getPhevCase
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.data.local.BatteryEntity
import com.zaldetra.global.myuconnect.data.local.EvInfo
import com.zaldetra.global.myuconnect.data.local.Fuel
import com.zaldetra.global.myuconnect.model.ev.PhevCase
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.alerts.util.updatePhevActionButton
import app.alerts.util.updatePhevGauges
import java.io.Serializable

class PhevWidget(
    var activity: Activity,
    var units:String = StringDecryptor.decrypt("", "")
) : BaseWidget() {
    override val viewType: Int = 1
    override var singleLayoutRes: Int = R.layout.phev_widget_single
    override var multipleLayoutRes: Int = R.layout.phev_widget_multiple
    var viewModel: VehicleDashboardViewModel? = null
    override var clickListener = View.OnClickListener { onCardClick(this, it) }
    private var itemView: View? = null

    /**
     * Last fuel level and state of charge, set to zero when a response or value is missing. They
     * are used only to build the tracked click name.
     */
    private var fuelLevel: Int = 0
    private var stateOfCharge: Int = 0
    /**
     * Stays SignalNotAvailable until updateWidget derives a case, and applyState keeps it current
     * after that.
     */
    private var phevCase: PhevCase = PhevCase.SignalNotAvailable
    private var batteryEntity: BatteryEntity? = null

    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, position: Int) {
        itemView = holder.itemView
        updateWidget(
            itemView,
            viewModel?.vehicleInfoState?.value?.data?.phevInfo,
            viewModel?.fuelState?.value?.data,
            viewModel?.fuelType
        )
    }

    // Service flags default to what the current vehicle details offer
    @SuppressLint("")
    fun applyState(
        hasPhevCslService: Boolean = VehicleHelper.hasCslServiceDetails(viewModel?.vehicleDetailsLiveData?.value),
        phevCase: PhevCase = this.phevCase,
        hasDeepRefreshService: Boolean = VehicleHelper.hasAnyService(
            viewModel?.vehicleDetailsLiveData?.value,
            VehicleServiceType.DEEPREFRESH
        ),
        hasCnowService: Boolean = VehicleHelper.hasAnyService(
            viewModel?.vehicleDetailsLiveData?.value,
            VehicleServiceType.CNOW
        ),
        batteryEntity: BatteryEntity? = this.batteryEntity,
        inDeepRefreshView: Boolean = false
    ) {
        // Each omitted default is evaluated at call time, so the service flags are read from the
        // view model's vehicle details as they stand then. With no view model or details, the
        // helpers receive null.
        updatePhevActionButton(
            hasPhevCslService,
            phevCase,
            hasDeepRefreshService,
            hasCnowService,
            batteryEntity,
            inDeepRefreshView,
            itemView
        )
        // Stored after the button update, so a later applyState call without these arguments
        // redraws with the same case and battery.
        this.phevCase = phevCase
        this.batteryEntity = batteryEntity
    }

    private fun onCardClick(w: PhevWidget, view: View) {
        w.openVehicleInfo()
    }

    fun updateFuelAndCharge(evResp: EvInfo?, fuelResp: Fuel?,fuelType:String) {
        // With a null EV response the view is left as it is, but the stored charge below still
        // resets to zero.
        evResp?.let {
            updateWidget(
                itemView,
                it,
                fuelResp,
                fuelType
            )
        }
        stateOfCharge = evResp?.battery?.stateOfCharge ?: 0
        fuelLevel = fuelResp?.fuelAmountLevel ?: 0


    }

    /**
     * The click name appends the stored fuel level and then the state of charge, each after a text
     * piece. For example, 40 and 75 appear in that order. Tracking is skipped when the activity is
     * not a MyBaseActivity.
     */
    private fun openVehicleInfo() {
        (activity as? MyBaseActivity)?.trackClickEvent(
            TrackedClickType.DASHBOARD_WIDGET_PHEV_CLICK,
            clickName = StringDecryptor.decrypt("", "") + fuelLevel +
                    StringDecryptor.decrypt("", "") + stateOfCharge
        )

        // Seap event generator
        SeapWrapper.generateSeapEvent(StringDecryptor.decrypt("", ""))

        // The service list is cast to Serializable for putExtra, and a missing view model gives a
        // null extra. The flag is set on the Intent that putExtra returns.
        val intent = Intent(activity, VehicleInfoActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), viewModel?.buildServiceList() as Serializable?)
            .flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    fun updateWidget(itemView: View?, evResp: EvInfo?, fuelResp: Fuel?, fuelType: String?) {

        val phevBattery = evResp?.battery

        // getPhevCase is an extension on a nullable battery, so it is called even when the EV
        // response or its battery is null. The fuel response and the vehicle's flight-mode flag
        // also feed into the case.
        val phevCase = phevBattery.getPhevCase(
            fuelResp,
            VehicleHelper.isFlightModeBrimeno(
                viewModel?.vehicleDetailsLiveData?.value?.vehicle
            )
        )

        updatePhevGauges(
            phevBattery,
            phevCase,
            fuelResp,
            itemView,
            activity,
            fuelType
        )

        // Only the case and battery are passed, so the service flags come from their defaults and
        // inDeepRefreshView is false.
        applyState(
            phevCase = phevCase,
            batteryEntity = phevBattery
        )
    }

    /**
     * Ends the action button's loading state and lets it be tapped again. Before bind has cached a
     * view, this does nothing.
     */
    fun updateState() {
        itemView?.findViewById<LocalizedButton>(R.id.phev_action_btn)?.apply {
            loading = false
            isClickable = true
        }
    }


}
