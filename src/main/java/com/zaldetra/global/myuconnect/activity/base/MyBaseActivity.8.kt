package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import app.base.android.activity.BaseActivity
import app.connect.android.core.R
import app.network.ActivityBinding
import app.util.VehicleHelper
import app.connect.android.core.helper.disableBiometricAuth
import app.connect.android.core.helper.hasText
import app.connect.android.core.helper.localize
import app.map.cluster.RemoteButtonStatuses.NewRemoteButtonStatus
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.BaseFragment
import app.alerts.util.AlertUtils
import app.alerts.util.AnalyticsTracker
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.connect.android.core.util.updateButtonStatus
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.event.PinEvent
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("Registered")
open class MyBaseActivity(override val layoutViewID: Int = R.layout.empty) : BaseActivity<ActivityBinding>(), RequestListener2,
        BaseFragment.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    var remoteControlLayout: LinearLayout? = null

    fun setEnabledButtonInMapStatus(event: String, vin: String) {
        // The event itself is always enabled, even without an entry under "FUEL_TYPE"; its listed
        // dependencies are added when one exists.
        val serviceDependencies = ArrayList<String>()
        serviceDependencies.add(event)

        val ro1ServicesHashMap = FcaApplication
                .getAppConfig()
                .remoteOperations["FUEL_TYPE"]
        val fcaRoEntityModel = ro1ServicesHashMap?.get(event)
        if (fcaRoEntityModel != null) {
            val dependencies = fcaRoEntityModel.dependency
            dependencies?.forEach { dependency ->
                serviceDependencies.add(dependency)
            }
        }

        // With no buttons stored for this VIN, nothing changes.
        val remoteButtonModelList = sessionHandler.getRemoteButtonsByVin()[vin]
        remoteButtonModelList?.forEach { item ->
            if (serviceDependencies.contains(item.tag)) {
                item.status = NewRemoteButtonStatus.ENABLED
            }
        }
    }

    var currentFragment: Fragment? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pinEvent: PinEvent) {
        val buttonLayout = remoteControlLayout
        // Events for any vehicle other than the current one are ignored entirely.
        if (pinEvent.vin == sessionHandler.getCurrentVehicle().vin) {
            if (buttonLayout != null && pinEvent.vehiclesServices != null) {
                updateButtonStatus(buttonLayout, pinEvent.vehiclesServices.service, NewRemoteButtonStatus.LOADING)
            }
            // A fingerprint attempt answered with 403 or 423 turns biometric auth off, so retries
            // go through the typed PIN.
            if (pinEvent.fromFingerprint && (pinEvent.error == "403" || pinEvent.error == "423")) {
                disableBiometricAuth()
            }
            when (pinEvent.error) {
                "423" -> {
                    // When both are present, a vehicle service wins over drive alerts.
                    if (pinEvent.vehiclesServices != null) {
                        startPinActivity(pinEvent.vehiclesServices, remoteControlLayout, "Locked", errorName = pinEvent.errorName)
                    } else if (pinEvent.vehicleZalteTor != null) {
                        startPinActivityValetDriveAlert(pinEvent.vehicleZalteTor, "Locked", errorName = pinEvent.errorName, fcaBaseFragment = currentFragment)
                    }
                }
                "Dismiss" -> {
                }
                "TIMEOUT_ERROR" ->{

                    // Implementing specific actions for TIMEOUT_ERROR on activityPin screen
                    if (this is PinActivity){
                        this@MyBaseActivity.findViewById<LocalizedTextView>(R.id.title_pin_layout).text=localize("PP_16")
                        this@MyBaseActivity.findViewById<LocalizedTextView>(R.id.virtual_keyboard_description).text=localize("PP_17")
                        this@MyBaseActivity.findViewById<LinearLayout>(R.id.keyboard_layout).visibility= View.VISIBLE
                        (this@MyBaseActivity.findViewById<LottieAnimationView>(R.id.progress_fingerprint))?.visibility = View.GONE
                        this@MyBaseActivity.findViewById<ImageView>(R.id.imageView).visibility = View.GONE
                        (this@MyBaseActivity as PinActivity).intent.putExtra("status", "Failed")
                    }
                    if (pinEvent.vehiclesServices != null) {
                        startPinActivity(pinEvent.vehiclesServices, remoteControlLayout, "Failed", fromFingerprint = pinEvent.fromFingerprint)
                    } else if (pinEvent.vehicleZalteTor != null) {
                        startPinActivityValetDriveAlert(pinEvent.vehicleZalteTor, "Failed", fromFingerprint = pinEvent.fromFingerprint, fcaBaseFragment = currentFragment)
                    }
                }
                else -> {
                    if (pinEvent.vehiclesServices != null) {
                        startPinActivity(pinEvent.vehiclesServices, remoteControlLayout, "Failed", fromFingerprint = pinEvent.fromFingerprint)
                    } else if (pinEvent.vehicleZalteTor != null) {
                        startPinActivityValetDriveAlert(pinEvent.vehicleZalteTor, "Failed", fromFingerprint = pinEvent.fromFingerprint, fcaBaseFragment = currentFragment)
                    }
                }
            }
        }
    }

    /**
     * The currentFragment parameter shadows the property, so CURRENT_FRAGMENT is only added when a
     * caller passes a fragment explicitly.
     */
    fun startPinActivity(vehiclesService: VehiclesServices, remoteControlLayout: LinearLayout?, status: String = "", fromFingerprint: Boolean = false, errorName: String? = null, currentFragment: Fragment? = null) {
        // A null layout keeps the one stored earlier, so later PIN events can still update those
        // buttons.
        if (remoteControlLayout != null) {
            this.remoteControlLayout = remoteControlLayout
        }
        val intent = Intent(this@MyBaseActivity, PinActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("vehiclesServices", vehiclesService)
            putExtra("pinUpdateModeItem", fromFingerprint)
            currentFragment?.let {
                putExtra("CURRENT_FRAGMENT", it::class.java.canonicalName)
            }
            if (status.hasText()) {
                putExtra("status", status)
            }
            if (errorName.hasText()) {
                putExtra("nameExtra", errorName)
            }
        }
        // Nothing is launched while a PIN screen is already running, so the LOADING state and the
        // PIN check happen only for the first request.
        if (!FcaApplication.isPinActivityRunning()) {
            if (remoteControlLayout != null) {
                updateButtonStatus(remoteControlLayout, vehiclesService.service, NewRemoteButtonStatus.LOADING)
            }
            checkIsPinConfigured(vehiclesService, intent, 100, currentFragment = currentFragment)
        }
    }

    fun startPinActivityValetDriveAlert(vehicleZalteTor: VehicleZalteTor?, status: String = "", fromFingerprint: Boolean = false, errorName: String? = null, fcaBaseFragment: Fragment? = null) {
        if (vehicleZalteTor != null) {
            // A copy goes into the intent, so the PIN screen works on its own instance rather than
            // the caller's.
            val alerts = AlertUtils.deepCopy(vehicleZalteTor)
            val intent = Intent(this@MyBaseActivity, PinActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("driveAlert", alerts)
                putExtra("pinUpdateModeItem", fromFingerprint)
                if (status.hasText()) {
                    putExtra("status", status)
                }
                if (errorName.hasText()) {
                    putExtra("nameExtra", errorName)
                }
            }
            if (!FcaApplication.isPinActivityRunning()) {
                // Drive alerts use request code 101, services use 100, and no button status is
                // changed here.
                startPinRequest(intent, 101)
            }
        }
    }



    fun trackLogout() {
        // partialMap is shared across tracking calls, so it is cleared first to keep keys from a
        // previous event out of this one.
        if (partialMap.isNotEmpty()) {
            partialMap.clear()
        }
        partialMap["gcv.logoutSuccess"] = "1"
        AnalyticsTracker.trackState(
                activity = this@MyBaseActivity,
                eventType = "logout",
                partialState = partialMap,
                tag = currentFragment
        )
    }
    fun trackRemoteOperationResponse( remoteAction: String, status: String?, notificationId: String?) {
        // VF and VF_B responses are never tracked.
        if((remoteAction != VehicleServiceType.VF.name) && (remoteAction !=  VehicleServiceType.VF_B.name)){
            if (partialMap.isNotEmpty()) {
                partialMap.clear()
            }
            if (status == "FAIL") {
                // The notification id is sent only on failure, as an empty string when none was
                // given.
                partialMap["gcv.notification.id"] = notificationId ?: ""
            }
            // The RO2 name is used only when every ROC2 service is enabled for the current
            // vehicle; otherwise the RO1 name is used.
            val remoteServicesRO2Category = VehicleHelper.allServicesEnabled(sessionHandler.getCurrentVehicle(), VehicleServiceType.ROC2)
            partialMap["gcv.command.vehicleInteraction.type"] = if (remoteServicesRO2Category) getRO2Name(remoteAction) else getRO1Name(remoteAction)
            // TIMEOUT and FAIL share one event type and differ only by their flag key; any other
            // status is still tracked with an empty event type.
            val actionResult = when (status) {
                "SUCCESS" -> {
                    partialMap["gcv.command.vehicleInteraction.success"] = "1"
                    "command:interaction-success"
                }
                "TIMEOUT" -> {
                    partialMap["gcv.command.vehicleInteraction.timeout"] = "1"
                    "command:interaction-failed"
                }
                "FAIL" -> {
                    partialMap["gcv.command.vehicleInteraction.failed"] = "1"
                    "command:interaction-failed"
                }
                else -> {
                    ""
                }
            }
            AnalyticsTracker.trackState(
                    activity = this@MyBaseActivity,
                    eventType = actionResult,
                    partialState = partialMap,
                    tag = currentFragment
            )
        }
    }
}
