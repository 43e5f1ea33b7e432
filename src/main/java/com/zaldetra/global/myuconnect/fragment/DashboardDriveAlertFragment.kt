/*
 * Renders a dashboard card that sums up a vehicle's drive alerts (speed, curfew, boundary, valet)
 * and sends taps to a detail activity or a PIN screen. onViewCreated finds the views and starts
 * collecting the view model's state. collectState turns each state into widget setup plus a call
 * to bindAlerts, which shows exactly one of three layouts (ok, ko, privacy) and fills in the
 * toggles. The pending indicator is set from three sources: the view model's loading LiveData,
 * DriveAlertLoadingEvent posts on EventBus, and activity results. The last alerts object bound is
 * cached in zalteTor and bound again in onResume.
 */
package com.zaldetra.global.myuconnect.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.alerts.util.AlertUtils
import app.alerts.util.UnitConverter
import app.alerts.util.setSwitchCheckedSilently
import app.zaltetor.ui.BaseFragment
import app.util.BiometricHelper
import app.util.TextHelper
import app.connect.mobile.shared.util.VehicleNameHelper
import app.util.ViewUtils
import app.connect.mobile.shared.viewmodel.zaltetor.DriveAlertViewModel
import app.connect.mobile.shared.viewmodel.zaltetor.DriveAlertViewModel.DriveAlertState
import app.locale2.UnitSettings
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.DriverAlertActivity
import com.zaldetra.global.myuconnect.activity.DriverAlertSections
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.event.DriveAlertLoadingEvent
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DashboardDriveAlertFragment : BaseFragment() {

    /**
     * Static handle to the fragment: set in onViewCreated and cleared in onDestroy, so it is null
     * outside that span.
     */
    companion object {
        var instance: DashboardDriveAlertFragment? = null
    }

    /**
     * Scoped to this fragment through the viewModels() delegate, so it survives configuration
     * changes but not removal of the fragment.
     */
    private val viewModel: DriveAlertViewModel by viewModels()

    private lateinit var driveAlertCard: View
    private lateinit var speedStatusText: LocalizedTextView
    private lateinit var speedIcon: ImageView
    private lateinit var curfewStatusText: LocalizedTextView
    private lateinit var curfewIcon: ImageView
    private lateinit var boundaryStatusText: LocalizedTextView
    private lateinit var boundaryIcon: ImageView
    private lateinit var valetSwitch: SwitchCompat
    private lateinit var valetSwitchIcon: ImageView
    private lateinit var infoImage: View
    private lateinit var pendingText: LocalizedTextView
    /**
     * Nullable, unlike the other views, and handed as-is to VehicleNameHelper.updateGeoOffLayout.
     */
    private var geoOffLayout: View? = null
    private lateinit var layoutKo: View
    private lateinit var layoutOk: View
    private lateinit var layoutPrivacyMode: View

    /**
     * Alerts most recently passed to bindAlerts. onResume binds it again, and the Changed state
     * compares against it to skip redundant rebinds.
     */
    private var zalteTor: VehicleZalteTor? = null
    private var pendingLoading: Boolean? = null
    /**
     * Registered at construction, as the activity-result API requires. Results of
     * DriverAlertActivity launches from openSections arrive in handleActivityResult.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_v2_dashboard_drivealert, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instance = this
        driveAlertCard = view.findViewById(R.id.dashboard_card_drive_alert)
        speedStatusText = view.findViewById(R.id.card_drive_speed_onoff)
        speedIcon = view.findViewById(R.id.card_drive_speed_icon)
        curfewStatusText = view.findViewById(R.id.card_drive_curfew_onoff)
        curfewIcon = view.findViewById(R.id.card_drive_curfew_icon)
        boundaryStatusText = view.findViewById(R.id.card_drive_boundary_onoff)
        boundaryIcon = view.findViewById(R.id.card_drive_boundary_icon)
        valetSwitch = view.findViewById(R.id.card_drive_valet_switch)
        valetSwitchIcon = view.findViewById(R.id.card_drive_valet_real_switch)
        infoImage = view.findViewById(R.id.info_image)
        geoOffLayout = view.findViewById(R.id.geo_off_layout)
        layoutKo = view.findViewById(R.id.card_drive_layout_ko)
        layoutOk = view.findViewById(R.id.card_drive_layout_ok)
        layoutPrivacyMode = view.findViewById(R.id.card_drive_layout_privacy_mode)
        pendingText = view.findViewById(R.id.card_drive_pending)
        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                collectState(state)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            setLoadingVisible(isLoading)
        }
    }

    /**
     * The isEmptyResult default is evaluated on each call. onResume relies on it, so a rebind with
     * no alerts shows the privacy layout while the state is Ready and the ko layout otherwise.
     */
    private fun bindAlerts(
        alerts: VehicleZalteTor?,
        isEmptyResult: Boolean = viewModel.state.value is DriveAlertState.Ready
    ) {
        zalteTor = alerts
        if (alerts != null) {
            val details = viewModel.vehicleDetails.value
            // The ok layout is filled only when alerts exist and the vehicle details do not report
            // svlaStatus as true. Otherwise control falls to the layout choice at the end.
            val isSvlaActive = details?.vehicle?.svlaStatus == true
            if (!isSvlaActive) {
                // Privacy mode means the alerts carry no timestamp. It is passed to every toggle
                // update, forces the valet switch off and replaces the radius text.
                val isPrivacyMode = alerts.zalteTor?.timestamp == null
                ViewUtils.hide(layoutKo)
                ViewUtils.hide(layoutPrivacyMode)
                ViewUtils.show(layoutOk)
                // Rebinding replaces this click listener each time, so repeated binds never stack
                // handlers.
                view?.findViewById<View>(R.id.card_drive_topbar_btn)?.let { topbar ->
                    topbar.setOnClickListener { onTopbarClick(it) }
                    ViewUtils.applyTextArray(topbar, topbar.resources.getTextArray(R.array.V_DA_001))
                }
                AlertUtils.updateToggleView(
                    speedStatusText,
                    AlertUtils.hasActiveSpeed(alerts.zalteTor?.speed),
                    isPrivacyMode
                )
                view?.findViewById<View>(R.id.card_drive_speed_group)?.let { group ->
                    group.setOnClickListener { onSpeedClick(it) }
                    // updateToggleView above has just set the status text. Comparing it with a
                    // localized string picks between two text arrays, so that call must stay
                    // before this one.
                    val array = if (speedStatusText.text == TextHelper.localize(StringDecryptor.decrypt("", ""))) {
                        speedStatusText.resources.getTextArray(R.array.V_DA_002)
                    } else {
                        speedStatusText.resources.getTextArray(R.array.V_DA_040)
                    }
                    ViewUtils.applyTextArray(speedStatusText, array)
                }
                AlertUtils.updateToggleView(
                    curfewStatusText,
                    AlertUtils.hasActiveCurfew(alerts.zalteTor?.curfew),
                    isPrivacyMode
                )
                // Same array as the curfew fallback at 152. Only the boundary group uses it, at
                // 166.
                val disabledKey = R.array.V_DA_041
                view?.findViewById<View>(R.id.card_drive_curfew_group)?.let { group ->
                    group.setOnClickListener { onCurfewClick(it) }
                    val array = if (curfewStatusText.text == TextHelper.localize(StringDecryptor.decrypt("", ""))) {
                        curfewStatusText.resources.getTextArray(R.array.V_DA_003)
                    } else {
                        curfewStatusText.resources.getTextArray(R.array.V_DA_041)
                    }
                    ViewUtils.applyTextArray(curfewStatusText, array)
                }
                AlertUtils.updateToggleView(
                    boundaryStatusText,
                    AlertUtils.hasActiveGeofence(alerts.zalteTor?.geofence),
                    isPrivacyMode
                )
                view?.findViewById<View>(R.id.card_drive_boundary_group)?.let { group ->
                    group.setOnClickListener { onBoundaryClick(it) }
                    val array = if (boundaryStatusText.text == TextHelper.localize(StringDecryptor.decrypt("", ""))) {
                        boundaryStatusText.resources.getTextArray(R.array.V_DA_004)
                    } else {
                        boundaryStatusText.resources.getTextArray(disabledKey)
                    }
                    ViewUtils.applyTextArray(boundaryStatusText, array)
                }
                // Taps on the switch itself do nothing. The valet toggle is requested through the
                // icon below.
                valetSwitch.setOnClickListener { }
                // Example: valet.active is true but the timestamp is null, so privacy mode holds
                // and the switch is shown unchecked.
                val isValetActive = alerts.zalteTor?.valet?.active == true && !isPrivacyMode
                valetSwitch.setSwitchCheckedSilently(isValetActive)
                // The icon's text array follows the switch's resulting checked state: V_DA_007
                // when checked, V_DA_011 when not.
                ViewUtils.applyTextArray(
                    valetSwitchIcon,
                    valetSwitchIcon.resources.getTextArray(
                        if (valetSwitch.isChecked) R.array.V_DA_007 else R.array.V_DA_011
                    )
                )
                valetSwitchIcon.setOnClickListener {
                    // Hands these alerts and this fragment to the activity's pin view model.
                    // openPin takes the same arguments and is public, so it can be reached from
                    // outside this class.
                    baseActivity.pinViewModel.requestPin(zalteTor = alerts, fragment = this)
                }
                // Null when the alerts have no valet entry. It is then shown as-is unless privacy
                // mode replaces it.
                val valetRadius = alerts.zalteTor?.valet?.let { AlertUtils.formatRadius(it) }
                view?.findViewById<TextView>(R.id.card_drive_valet_radius)?.setText(
                    if (isPrivacyMode) TextHelper.localize(StringDecryptor.decrypt("", "")) else valetRadius
                )
                view?.findViewById<View>(R.id.card_drive_valet_group)?.let { group ->
                    group.setOnClickListener { onValetClick(it) }
                    // The unit system only chooses which text array receives the radius: V_DA_006
                    // for metric, V_DA_005 otherwise.
                    if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) {
                        ViewUtils.applyTextArray(group, group.resources.getTextArray(R.array.V_DA_006), "$valetRadius")
                    } else {
                        ViewUtils.applyTextArray(group, group.resources.getTextArray(R.array.V_DA_005), "$valetRadius")
                    }
                }
                // Leaves early so the fallback layouts below are never shown over a filled ok
                // layout.
                return
            }
        }
        // Example: the Empty state calls bindAlerts(null, false), which shows layoutKo, while
        // Ready calls bindAlerts(null, true), which shows layoutPrivacyMode.
        if (isEmptyResult) {
            ViewUtils.hide(layoutOk)
            ViewUtils.hide(layoutKo)
            ViewUtils.show(layoutPrivacyMode)
            layoutPrivacyMode.setOnClickListener { }
        } else {
            ViewUtils.hide(layoutOk)
            ViewUtils.hide(layoutPrivacyMode)
            ViewUtils.show(layoutKo)
            layoutKo.setOnClickListener { }
        }
    }

    private fun onTopbarClick(view: View) {
        openSections()
    }

    /**
     * The speed, curfew, boundary and valet handlers share one pattern: record a tracked click,
     * then open the detail activity at the matching section.
     */
    private fun onSpeedClick(view: View) {
        baseActivity.trackClickEvent(
            TrackedClickType.DASHBOARD_CARD_DRIVE_ALERT_CLICK,
            StringDecryptor.decrypt("", "")
        )
        openSections(DriverAlertSections.SPEED)
    }

    private fun onCurfewClick(view: View) {
        baseActivity.trackClickEvent(
            TrackedClickType.DASHBOARD_CARD_DRIVE_ALERT_CLICK,
            StringDecryptor.decrypt("", "")
        )
        openSections(DriverAlertSections.CURFEW)
    }

    private fun onBoundaryClick(view: View) {
        baseActivity.trackClickEvent(
            TrackedClickType.DASHBOARD_CARD_DRIVE_ALERT_CLICK,
            StringDecryptor.decrypt("", "")
        )
        openSections(DriverAlertSections.BOUNDARY)
    }

    private fun onValetClick(view: View) {
        baseActivity.trackClickEvent(
            TrackedClickType.DASHBOARD_CARD_DRIVE_ALERT_CLICK,
            StringDecryptor.decrypt("", "")
        )
        openSections(DriverAlertSections.VALET)
    }

    /**
     * Handles the legacy result path used by baseActivity.startPinRequest with code 101 from
     * openPin.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so this branch runs when the PIN request returns data without
        // success. It clears the loading shown when the request began.
        if (data != null && requestCode == 101 && resultCode != -1) {
            // The event is posted only when a subscriber exists. The local call below still hides
            // this fragment's indicator either way.
            if (EventBus.getDefault().hasSubscriberForEvent(DriveAlertLoadingEvent::class.java)) {
                EventBus.getDefault().post(DriveAlertLoadingEvent(false))
            }
            setLoadingVisible(false)
        }
    }

    /**
     * The view model's LiveData, the EventBus handler and both result handlers all drive
     * pendingText through this one method.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        ViewUtils.setVisible(pendingText, isLoading)
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DriveAlertLoadingEvent) {
        setLoadingVisible(event.loading)
    }

    override fun onStart() {
        super.onStart()
        // The guard prevents a second registration of the same subscriber on EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop pairs with onStart, so no events reach a stopped
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }

    /**
     * With no section, the activity opens at its default view. The current loading flag always
     * travels along and falls back to false while the LiveData holds no value.
     */
    private fun openSections(section: DriverAlertSections? = null) {
        val intent = Intent(baseActivity, DriverAlertActivity::class.java)
        if (section != null) {
            intent.putExtra(StringDecryptor.decrypt("", ""), section)
        }
        intent.putExtra(
            StringDecryptor.decrypt("", ""),
            viewModel.loading.value ?: false
        )
        // Launched through activityLauncher rather than startActivity, so the returned loading
        // flag reaches handleActivityResult.
        activityLauncher.launch(intent)
        baseActivity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    fun openPin(
        alerts: VehicleZalteTor?,
        source: String = StringDecryptor.decrypt("", "")
    ) {
        // Cleared on every call, including when alerts is null and nothing else happens.
        pendingLoading = null
        if (alerts != null) {
            val intent = Intent(context, PinActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864)
            // Runs before the alerts are attached as an extra, with the demo handler's timestamp
            // flag.
            AlertUtils.resetEmptyAlerts(alerts, baseActivity.demoHandler.hasTimestamp())
            intent.putExtra(StringDecryptor.decrypt("", ""), alerts)
            // Identifies this fragment to the PIN screen by canonical class name.
            intent.putExtra(
                StringDecryptor.decrypt("", ""),
                DashboardDriveAlertFragment::class.java.canonicalName
            )
            // The source extra is added only when it has text, so a blank source leaves it out.
            if (TextHelper.hasText(source)) {
                intent.putExtra(StringDecryptor.decrypt("", ""), source)
            }
            // Neither the loading event nor a second PIN request is issued while a PIN screen is
            // already showing.
            if (!FcaApplication.isPinScreenShowing()) {
                if (EventBus.getDefault().hasSubscriberForEvent(DriveAlertLoadingEvent::class.java)) {
                    EventBus.getDefault().post(DriveAlertLoadingEvent(true))
                }
                baseActivity.startPinRequest(intent, 101)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes only the cached alerts, so isEmptyResult takes its default from the current
        // state.
        bindAlerts(zalteTor)
    }

    /**
     * Only RESULT_OK with data changes the indicator, using the boolean the activity returns
     * (false if missing). Other results leave it as it was.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                setLoadingVisible(data.getBooleanExtra(StringDecryptor.decrypt("", ""), false))
            }
        }
    }

    /**
     * Ready and Changed run the same widget setup: show the card and status views and set the
     * three alert icons, with a transparent valet icon.
     */
    private suspend fun collectState(state: DriveAlertState) {
        when (state) {
            DriveAlertState.Empty -> bindAlerts(null, false)
            is DriveAlertState.Ready -> {
                ViewUtils.show(driveAlertCard)
                ViewUtils.show(speedStatusText)
                speedIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.ic_speed))
                ViewUtils.show(curfewStatusText)
                curfewIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.ic_clock))
                ViewUtils.show(boundaryStatusText)
                boundaryIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.ic_boundary))
                ViewUtils.show(valetSwitch)
                valetSwitchIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.transparent))
                // Ready gives its alerts to the geo-off layout but binds none itself, which leads
                // to the privacy layout.
                VehicleNameHelper.updateGeoOffLayout(this, geoOffLayout, state.alerts)
                bindAlerts(null, true)
            }

            is DriveAlertState.Changed -> {
                ViewUtils.show(driveAlertCard)
                ViewUtils.show(speedStatusText)
                speedIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.ic_speed))
                ViewUtils.show(curfewStatusText)
                curfewIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.ic_clock))
                ViewUtils.show(boundaryStatusText)
                boundaryIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.ic_boundary))
                ViewUtils.show(valetSwitch)
                valetSwitchIcon.setImageDrawable(BiometricHelper.getDrawable(requireContext(), R.drawable.transparent))
                // Structural inequality against the cache skips the rebind when Changed repeats
                // the alerts already shown.
                if (zalteTor != state.alerts) {
                    bindAlerts(state.alerts, false)
                }
            }
        }
    }
}
