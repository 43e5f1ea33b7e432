package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import app.alerts.util.DebugLog
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.connect.android.core.common.getNotificationMessage
import app.connect.android.core.common.showPopUpWithContentDescription
import app.connect.android.core.dialog.dismissBanner
import app.connect.android.core.dialog.showAlertDialog
import app.connect.android.core.dialog.showBanner
import app.connect.android.core.dialog.showReviewDialog
import app.network.ActivityBinding
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.VehicleDetailFragment
import app.zaltetor.ui.BaseFragment
import app.connect.android.core.util.getAppPreferences
import app.connect.android.core.util.hasText
import app.connect.android.core.util.localize
import app.framework.android.activity.BaseActivity
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.DashboardWidgetFragment
import com.zaldetra.global.myuconnect.fragment.dashboardmap.DashboardMapFragment
import com.zaldetra.global.myuconnect.model.event.RemoteOperationErrorEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2,
    BaseFragment.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    companion object {
        const val NOTIFICATION_DATA = "NOTIFICATION_DATA"
    }

    /**
     * Lets the review dialog be given this activity, as me, when the call is made from inside a
     * lambda.
     */
    @JvmField
    var me: MyBaseActivity = this

    @JvmField
    val sharedReviewApp: SharedPreferences

    @JvmField
    var isFirstTimeFromPushNotification = false

    @JvmField
    var popUpHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Kept apart from popUpHandler because removeCallbacksAndMessages(null) clears everything
     * queued on a handler; sharing one would let a request ending cancel a queued error dialog.
     */
    @JvmField
    var myHandler: Handler = Handler(Looper.getMainLooper())

    override fun onRequestEnded(errorCode: Int?, lambdaRequest: String) {
        // The popup needs all of these at once: an active grace period, a 403 and the exact
        // request name "GRACE_PERIOD_EXPIRED".
        if (hasText(lambdaRequest) && sessionHandler.isGracePeriodActive() && errorCode != null && errorCode == 403 && lambdaRequest == "GRACE_PERIOD_EXPIRED") {
            showPopUpWithContentDescription(
                title = localize("ENR_220"),
                message = localize("ENR_221"),
                buttonDataList = arrayListOf(
                    Pair(localize("ENR_281"), R.array.V_ENR_061),
                    Pair(localize("ENR_282"), R.array.V_ENR_062)
                ),
                identifier = 100001
            )
        }

        // Clearing every pending callback first makes this a debounce: each request that ends
        // restarts the 2-second wait, so a burst of endings leads to one check of the failed-call
        // set.
        myHandler.removeCallbacksAndMessages(null)
        myHandler.postDelayed({
            // The failure banner is dismissed only once a check finds no collected failures; when
            // failures were found, the set is logged and emptied and the banner stays until a
            // later check finds it empty.
            if (sessionHandler.retryableApiCalls.isEmpty()) {
                dismissBanner(supportFragmentManager, BannerType.ERROR_API_FAIL, BannerPosition.BOTTOM)
            } else {
                DebugLog.log(" API FAIL calls collected:")
                // The log loop reads a copy rather than the live collection; the clear below still
                // empties the live one.
                val tempList = ArrayList(sessionHandler.retryableApiCalls)
                for (url in tempList) {
                    DebugLog.log(" FAIL: ${url.originUrl}")
                }
                sessionHandler.retryableApiCalls.clear()
                DebugLog.log("retryableApiCalls array cleared.")
            }
        }, 2000) //Gives 2 seconds to pile up any additional api calls in the set before processing

        if (FcaApplication.state.errorPending && !getAppPreferences(this).getBoolean("PREFS_4xx_ERROR_DISMISSED", false)) {
            // Cancels any dialog already waiting, and the flag is reset before posting, so several
            // 4xx errors within 2 seconds give a single dialog.
            popUpHandler.removeCallbacksAndMessages(null)
            FcaApplication.state.errorPending = false
            popUpHandler.postDelayed({
                // The dialog goes to whichever activity is current when the delay ends, not to
                // this one. If none is current, nothing is shown, and the error is not raised
                // again because errorPending is already false.
                val topActivity = FcaApplication.currentActivity
                if (topActivity != null) {
                    topActivity.showAlertDialog(
                        localize("BA_34", errorCode ?: 400),
                        localize("BA_35"),
                        localize("BA_37"),
                        localize("BA_36"),
                        localize("BA_49"),
                        { _, _ ->
                            sendLogsViaMail()
                        },
                        DialogInterface.OnClickListener { _, _ -> },
                        { _, _ ->
                            getAppPreferences(this).edit().putBoolean("PREFS_4xx_ERROR_DISMISSED", true).apply()
                        }
                    )
                }
            }, 2000)
        }
    }

    /**
     * Copies only the NOTIFICATION_DATA extra, and only when it holds a NotificationData;
     * newIntent gets no other extras from here.
     */
    fun addPushIntentToActivity(getIntent: Intent, newIntent: Intent) {

        //Adding the other push intent
        if (getIntent.getSerializableExtra(NOTIFICATION_DATA) != null &&
            getIntent.getSerializableExtra(NOTIFICATION_DATA) is NotificationData
        ) {

            val notificationDataPending = getIntent.getSerializableExtra(
                NOTIFICATION_DATA
            ) as NotificationData
            newIntent.putExtra(
                NOTIFICATION_DATA,
                notificationDataPending
            )
        }
    }

    /**
     * Returns "" when the intent has no notification data, and null when the data has no in-app
     * action, so callers can tell the two apart.
     */
    fun getPushNotificationClickAction(intent: Intent): String? {
        var action: String? = null

        val notificationData = intent.getSerializableExtra(
            NOTIFICATION_DATA
        )

        //Get Action from notification data
        if (notificationData != null) {
            // Anything stored under NOTIFICATION_DATA must be a NotificationData; any other
            // Serializable fails this cast.
            notificationData as NotificationData
            action = notificationData.notification?.inApp?.action
        } else {
            // The push flag is reset only when no notification data is present.
            isFirstTimeFromPushNotification = false
            action = ""
        }

        return action
    }

    fun manageNotificationLiveData() {
        // MainActivity and VehicleFinderMapActivity never register this observer.
        if (this !is MainActivity && this !is VehicleFinderMapActivity) {
            notificationViewModel.notificationLiveData.observe(this, {
                if (it != null) {
                    val isPendingCmd =
                        sessionHandler.pendingCorrelationIds.contains(it.correlationId)
                    val cmdSent = remoteOperationModel.getCommandForEvent(it.eventName)
                    // Handles an event only when it maps to a command, is for the current vehicle,
                    // is not PARENT and its correlation id is still pending. Removing the id below
                    // makes each correlation id act once.
                    if (!cmdSent.isNullOrEmpty() && it.vin == sessionHandler.currentVehicle.vin && cmdSent != VehicleServiceType.PARENT.name && isPendingCmd) {
                        val status = it.notification?.data?.status?.uppercase()
                        // The status is upper-cased, so the match ignores case.
                        if (status == "PRE_REQUEST_ERROR" || status == "PRE_REQUEST_TIMEOUT") {
                            val preRequestErrorText =
                                if (it.notification?.data?.status?.uppercase() == "PRE_REQUEST_TIMEOUT") localize(
                                    "BA_39"
                                ) else localize("BA_38")
                            showBanner(
                                this.supportFragmentManager,
                                BannerType.ALERT,
                                preRequestErrorText,
                                localize("BA_40")
                            )
                        }
                        if (cmdSent == VehicleServiceType.TA.name && isPendingCmd) {
                            // postValue, unlike the direct value assignment in onMessageEvent, may
                            // be called from any thread.
                            VehicleDetailFragment.tanStatusMap.postValue(hashMapOf(VehicleDetailFragment.vin6 to false))
                        }
                        sessionHandler.updateCommandStatus(cmdSent, it.correlationId)
                        sessionHandler.pendingCorrelationIds.remove(it.correlationId)
                    }
                }
            })
        }
    }

    /**
     * Delivered on the main thread, which the banner calls and the direct LiveData value
     * assignments below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: RemoteOperationErrorEvent) {
        if (message.vin == sessionHandler.currentVehicle.vin) {
            // Events for other vehicles, or for commands outside this list, are ignored entirely.
            val isRemoteOperation = message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                || message.remoteOperationEntity.command == VehicleServiceType.PARENT.name
                || message.remoteOperationEntity.command == VehicleServiceType.VRC.name
                || message.remoteOperationEntity.command == VehicleServiceType.VHSG.name
                || message.remoteOperationEntity.command == VehicleServiceType.VF.name
                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name
                || message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name
                || message.remoteOperationEntity.command == VehicleServiceType.TA.name
                || message.remoteOperationEntity.command == VehicleServiceType.ACV.name
            if (isRemoteOperation) {
                val isPendingCmd =
                    sessionHandler.pendingCorrelationIds.contains(message.correlationId)
                // Branch order matters. Success is checked first and is accepted from either the
                // notification status or the error field, ignoring case.
                when {
                    message.remoteOperationEntity.notification
                        ?.data?.status.equals("SUCCESS", ignoreCase = true) || message.error.equals(
                        "SUCCESS",
                        ignoreCase = true
                    ) -> {
                        trackRemoteOperationResponse(message.remoteOperationEntity.command, "SUCCESS", message.remoteOperationEntity.notification?.data?.notificationId)
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.SUCCESS,
                            localize("CC_31"),
                            getNotificationMessage(message.remoteOperationEntity.command, "SUCCESS")
                        )
                        // The review prompt follows success only for these commands.
                        if (message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                            || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                            || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                            || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                            || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ACV.name
                        ) {
                            showReviewDialog(sharedReviewApp, me)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name) && isPendingCmd
                        ) {
                            DashboardMapFragment.setMapRefreshing(false)
                        }

                        if ((message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name) && isPendingCmd) {
                            DashboardWidgetFragment.setDeepRefreshing(false)
                        }

                    }
                    // This branch matches either error ignoring case, but the text below is chosen
                    // from the notification status with an exact match; any other status gets the
                    // BA_38 text.
                    message.error.equals(
                        "PRE_REQUEST_TIMEOUT",
                        ignoreCase = true
                    ) || message.error.equals(
                        "PRE_REQUEST_ERROR",
                        ignoreCase = true
                    ) -> {
                        val preRequestErrorText =
                            if (message.remoteOperationEntity.notification?.data?.status == "PRE_REQUEST_TIMEOUT") localize(
                                "BA_39"
                            ) else localize("BA_38")
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.ALERT,
                            preRequestErrorText,
                            localize("BA_40")
                        )
                    }
                    // An exact, case-sensitive match: "timeout" in another case falls through to
                    // the FAIL branch.
                    message.error == "TIMEOUT" -> {
                        trackRemoteOperationResponse(message.remoteOperationEntity.command, "TIMEOUT", message.remoteOperationEntity.notification?.data?.notificationId)
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.ALERT,
                            localize("CC_33"),
                            getNotificationMessage(message.remoteOperationEntity.command, "TIMEOUT")
                        )
                        if (message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name && isPendingCmd) {
                            DashboardWidgetFragment.setDeepRefreshing(false)
                        }
                        if (message.remoteOperationEntity.command == VehicleServiceType.TA.name && isPendingCmd) {
                            // Assigning value directly relies on the main-thread delivery above.
                            VehicleDetailFragment.tanStatusMap.value = hashMapOf(VehicleDetailFragment.vin6 to false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name) && isPendingCmd
                        ) {
                            DashboardMapFragment.setMapRefreshing(false)
                        }
                        // On TIMEOUT and FAIL, pending ids are dropped here only outside
                        // MainActivity and only for these commands. TA, DEEPREFRESH, PARENT, VRC
                        // and VHSG keep theirs, and the success branch removes none.
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name
                                || message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ACV.name) && this !is MainActivity
                        ) {
                            sessionHandler.pendingCorrelationIds.remove(message.correlationId)
                        }
                    }
                    else -> {
                        trackRemoteOperationResponse(message.remoteOperationEntity.command, "FAIL", message.remoteOperationEntity.notification?.data?.notificationId)
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.ERROR,
                            localize("CC_32"),
                            getNotificationMessage(message.remoteOperationEntity.command, "FAIL")
                        )
                        if (message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name && isPendingCmd) {
                            DashboardWidgetFragment.setDeepRefreshing(false)
                        }
                        if (message.remoteOperationEntity.command == VehicleServiceType.TA.name && isPendingCmd) {
                            VehicleDetailFragment.tanStatusMap.value = hashMapOf(VehicleDetailFragment.vin6 to false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name) && isPendingCmd
                        ) {
                            DashboardMapFragment.setMapRefreshing(false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name
                                || message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ACV.name) && this !is MainActivity
                        ) {
                            sessionHandler.pendingCorrelationIds.remove(message.correlationId)
                        }
                    }
                }

                // Runs after every branch, so the finder's remote button is enabled again whatever
                // the outcome.
                if (this is VehicleFinderMapActivity)
                    this.setRemoteButtonEnabled(true, findViewById(R.id.finder_map_car_remoteaction))

                setEnabledButtonInMapStatus(message.remoteOperationEntity.command, message.vin)
            }
        }
    }
}
