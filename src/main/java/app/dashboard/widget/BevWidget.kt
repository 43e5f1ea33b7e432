/*
 * Renders a battery-electric vehicle card in the dashboard list and opens the vehicle info screen
 * when it is tapped. bind reads the EV info and battery voltage from the dashboard view model's
 * current state and passes them to updateWidget. updateWidget derives a BevCase from the battery,
 * then either refreshes the charge details or redraws the gauges and the action button.
 * Action-button changes go through updateWithDefaults into applyState, which stores the case and
 * battery so later calls can leave them out. bind captures the view, and until it runs
 * resetButtonLoading finds no button.
 */
package app.dashboard.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import app.alerts.util.updateBevActionButton
import app.alerts.util.updateBevChargeDetails
import app.alerts.util.updateBevGauges
import app.util.VehicleHelper
import app.util.VehicleHelper.getBevCase
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.data.local.BatteryEntity
import com.zaldetra.global.myuconnect.data.local.EvInfo
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.ev.BevCase
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class BevWidget(
    var activity: Activity,
    var units: String = StringDecryptor.decrypt("", ""),
    var isBrimeNo: Boolean
) : BaseWidget() {

    /**
     * Fixed view type for this card; RemoteStatusWidget uses 3, so the two values differ.
     */
    override val viewType: Int = 1
    /**
     * Set on each bind and null before the first one, so updateWidget and applyState can receive a
     * null view.
     */
    private var widgetView: View? = null
    /**
     * Appended to the click-tracking name. It stays 0 until updateBattery supplies a value, and
     * returns to 0 when updateBattery gets null info or a battery with no charge value.
     */
    private var stateOfCharge: Int = 0
    var vehicleViewModel: VehicleDashboardViewModel? = null

    /** Last state applied to the action button, used as defaults by updateWithDefaults. */
    private var bevCase: BevCase = BevCase.SignalNotAvailable
    /**
     * Last battery passed to applyState; updateWithDefaults uses it as the default entity.
     */
    private var battery: BatteryEntity? = null

    /**
     * The layout is chosen once, at construction, from isBrimeNo, so changing that var later
     * leaves both layouts as they are.
     */
    override var singleLayoutRes: Int = if (isBrimeNo) R.layout.brimeno_widget_single else R.layout.bev_widget_single
    override var multipleLayoutRes: Int = if (isBrimeNo) R.layout.brimeno_widget_multiple else R.layout.bev_widget_multiple

    override var clickListener: View.OnClickListener = View.OnClickListener { openVehicleInfo() }


    /**
     * A null anywhere in the chain from state to EV info gives null. isBrimeNo is passed as
     * forUpdate, so Brimeno cards refresh the charge details and other cards redraw the gauges and
     * the action button.
     */
    override fun bind(holder: ListRecyclerAdapter<BaseWidget>.ItemHolder, pos: Int) {
        widgetView = holder.itemView
        val state = vehicleViewModel?.vehicleInfoState?.value
        val info = state?.data
        val ev = info?.phevInfo
        val unit: ValueUnit? = info?.vehicleInfo?.batteryInfo?.batteryVoltage
        updateWidget(widgetView, ev, unit, isBrimeNo)
    }

    /**
     * Tracks the click with the current state of charge appended to the click name and emits an
     * event. It then starts VehicleInfoActivity in a new task, passing the service list as an
     * extra. That extra is null when there is no view model or the list is not Serializable.
     */
    fun openVehicleInfo() {
        if (activity is MyBaseActivity) {
            (activity as? MyBaseActivity)?.trackClickEvent(TrackedClickType.DASHBOARD_WIDGET_BEV_CLICK, clickName = StringDecryptor.decrypt("", "") + stateOfCharge)
        }
        SeapWrapper.generateSeapEvent(StringDecryptor.decrypt("", ""))
        val intent = Intent(activity, VehicleInfoActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), vehicleViewModel?.buildServiceList() as? Serializable).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    /** Re-render the BEV widget from the given EV info and remember its state of charge. */
    fun updateBattery(info: EvInfo?, unit: ValueUnit?, isKph: Boolean) {
        // Rendering is skipped for null info, but the state of charge below is still updated, to
        // 0.
        if (info != null) updateWidget(widgetView, info, unit, isKph)
        stateOfCharge = info?.battery?.stateOfCharge ?: 0
    }

    @SuppressLint("")
    fun updateWidget(widget_view: View?, ev: EvInfo?, sppedUnit: ValueUnit?, forUpdate: Boolean) {
        val battery = ev?.battery
        val isFlightMode = VehicleHelper.isFlightModeBrimeno(currentDetails()?.vehicle)
        // The case comes from the battery, which may be null, together with whether the current
        // vehicle is in flight mode.
        val bevCase = battery.getBevCase(isFlightMode)
        // When true, only the charge details change. When false, the gauges are redrawn and the
        // action button is rebuilt, with its service flags read fresh from the current vehicle
        // details.
        if (forUpdate) {
            updateBevChargeDetails(battery, bevCase, sppedUnit, widget_view, activity)
        } else {
            updateBevGauges(battery, bevCase, widget_view, activity)
            updateWithDefaults(bc = bevCase, entity = battery)
        }
    }

    /** Stops the action button's loading state and makes it clickable again. */
    fun resetButtonLoading() {
        // Does nothing if bind has not run or the layout has no action button.
        widgetView?.findViewById<LocalizedButton>(R.id.bev_action_btn)?.apply {
            loading = false
            isClickable = true
        }
    }

    // region BEV action button

    private fun currentDetails(): VehicleDetails? = vehicleViewModel?.vehicleDetailsLiveData?.value

    /** Applies the action-button state, filling unspecified values from the view model
     *  and from the last applied state. */
    fun updateWithDefaults(
        hasCsl: Boolean = VehicleHelper.hasCslServiceDetails(currentDetails()),
        bc: BevCase = bevCase,
        hasDeepRefresh: Boolean = VehicleHelper.hasAnyService(currentDetails(), VehicleServiceType.DEEPREFRESH),
        hasCnow: Boolean = VehicleHelper.hasAnyService(currentDetails(), VehicleServiceType.CNOW),
        entity: BatteryEntity? = battery,
        deepRefreshRemoteActionInProgress: Boolean = false,
    ) {
        // For example, updateWithDefaults(deepRefreshRemoteActionInProgress = true) reuses the
        // last case and battery and recomputes the CSL, deep-refresh and CNOW flags from the
        // current details.
        applyState(hasCsl, bc, hasDeepRefresh, hasCnow, entity, deepRefreshRemoteActionInProgress)
    }

    @SuppressLint("")
    fun applyState(
        hasCslService: Boolean,
        bevCase: BevCase,
        hasDeepRefreshService: Boolean,
        hasCnowService: Boolean,
        batteryEntity: BatteryEntity?,
        deepRefreshRemoteActionInProgress: Boolean
    ) {
        // Brimeno cards skip the button update, and the early return also leaves the stored case
        // and battery unchanged.
        if (isBrimeNo) return
        updateBevActionButton(
            hasCslService, bevCase,
            hasDeepRefreshService, hasCnowService,
            batteryEntity, deepRefreshRemoteActionInProgress,
            widgetView
        )
        // Remembered as defaults for updateWithDefaults.
        this.bevCase = bevCase
        this.battery = batteryEntity
    }

    // endregion
}
