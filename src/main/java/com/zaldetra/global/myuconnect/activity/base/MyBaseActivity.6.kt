package com.zaldetra.global.myuconnect.activity.base

import app.framework.base.activity.BaseActivity
import app.alerts.util.AnalyticsTracker
import app.alerts.util.PinRequestHost
import app.alerts.util.PopUpDialogHelper
import app.alerts.util.RequestListener2
import app.connect.client.core.fragments.dashboard.DashboardCardFragment
import app.connect.client.core.fragments.dashboard.DashboardInfoFragment
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.BannerFragment
import app.zaltetor.ui.BaseFragment
import app.connect.client.core.fragments.eco.EcoDetailFragment
import app.eco.detail.EcoSubIndexDetailFragment
import app.map.cluster.DialogUtils
import app.network.ActivityBinding
import app.remote.control.ui.RemoteControlFragment
import app.servicehistory.ui.RemoteFragment
import app.util.BiometricHelper
import app.connect.client.core.util.localize
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.model.Path
import com.zaldetra.global.myuconnect.activity.DigitalKeyActivity
import com.zaldetra.global.myuconnect.activity.DriverAlertActivity
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.activity.enrollment.CreateAccountActivity
import com.zaldetra.global.myuconnect.activity.enrollment.ForgotPasswordActivity
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.DashboardDriveAlertFragment
import com.zaldetra.global.myuconnect.fragment.DashboardScheduleV1Fragment
import com.zaldetra.global.myuconnect.fragment.DashboardScheduleV2Fragment
import com.zaldetra.global.myuconnect.fragment.DashboardVehicleHeaderFragment
import com.zaldetra.global.myuconnect.fragment.DashboardWidgetFragment
import com.zaldetra.global.myuconnect.fragment.GarageFragment
import com.zaldetra.global.myuconnect.fragment.MqttBannerKind
import com.zaldetra.global.myuconnect.fragment.dashboardmap.DashboardMapFragment
import com.zaldetra.global.myuconnect.fragment.dealer.DealerCouponDetailFragment
import com.zaldetra.global.myuconnect.fragment.marketplace.DashboardMarketplaceFragment
import com.zaldetra.global.myuconnect.fragment.marketplace.DashboardXevoMarketFragment
import com.zaldetra.global.myuconnect.fragment.serviceandmaintenance.ServiceAndMaintenanceRecallDetailFragment
import com.zaldetra.global.myuconnect.fragment.serviceandmaintenance.ServiceAndMaintenanceServiceDetailFragment
import com.zaldetra.global.myuconnect.fragment.servicescheduler.DashboardServiceSchedulerFragment
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerServiceDetailsFragment
import com.zaldetra.global.myuconnect.fragment.tripreport.DashboardTripReportFragment
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility
import com.zaldetra.global.myuconnect.model.enrollment.isSelfRegistrationVisible
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

@SuppressLint("Registered")
open class MyBaseActivity :
    BaseActivity<ActivityBinding>(), RequestListener2, BaseFragment.DialogListener,
    PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    lateinit var popUpHandler: Handler
    var currentFragment: Fragment? = null
    var isLoggingOut = false
    var me: MyBaseActivity = this


    fun connectMqtt() {
        when (this) {
            is LoginActivity,
            is OverlayActivity,
            is SplashActivity -> return
        }

        val handler = Handler()
        val startTime = System.currentTimeMillis()

        if (!mqttManager.isConnected() || isLoggingOut) return

        mqttManager.addStatusCallback { status ->
            Wearable.getCapabilityClient(this)
                .getCapability(StringDecryptor.decrypt("", ""), CapabilityClient.FILTER_REACHABLE)
                .addOnSuccessListener { capabilityInfo ->
                    for (node in capabilityInfo.nodes) {
                        Wearable.getMessageClient(this)
                            .sendMessage(
                                node.id,
                                Path.MQTT.toString(),
                                status?.name?.toByteArray()
                            )
                    }
                }
            if (status == AWSIotMqttClientStatus.Connected) {
                // Get Notification Summary
                retrieveNotificationSummary()
                val endTime = System.currentTimeMillis()
                val timeLoad = endTime - startTime
                if (timeLoad >= 3 * 1000) {
                    DialogUtils.dismissBanner(
                        supportFragmentManager,
                        BannerType.ERROR_CONNECTION_MQTT,
                        BannerPosition.BOTTOM
                    )
                } else {
                    handler.postDelayed(
                        {
                            DialogUtils.dismissBanner(
                                supportFragmentManager,
                                BannerType.ERROR_CONNECTION_MQTT,
                                BannerPosition.BOTTOM
                            )
                        }, timeLoad
                    )
                }
            } else {
                // The banner kind for this status is worked out, but no banner is shown here
                val mqttBannerKind = if (status == AWSIotMqttClientStatus.ConnectionLost) {
                    MqttBannerKind.CONNECTION_LOST
                } else if (status == AWSIotMqttClientStatus.Connecting) {
                    MqttBannerKind.CONNECTING
                } else {
                    MqttBannerKind.CONNECTION_ERROR
                }
            }
        }
    }

    // ---------- Notification Summary ------------------

    fun retrieveNotificationSummary() {
        runOnUiThread {
            notificationViewModel.updateNotificationSummary(
                BiometricHelper.getPreferences(this)
                    .getLong("PREFS_LOGIN_TIMESTAMP", 0L)
            )
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {
        if (this is DriverAlertActivity) return
        when (fragment) {
            is BannerFragment,
            is DashboardVehicleHeaderFragment,
            is GarageFragment,
            is RemoteControlFragment,
            is DashboardWidgetFragment,
            is DashboardDriveAlertFragment,
            is DashboardInfoFragment,
            is DashboardMapFragment,
            is DashboardMarketplaceFragment,
            is DashboardXevoMarketFragment,
            is DashboardTripReportFragment,
            is DashboardScheduleV1Fragment,
            is DashboardScheduleV2Fragment,
            is DashboardCardFragment,
            is EcoSubIndexDetailFragment,
            is ServiceSchedulerServiceDetailsFragment,
            is ServiceAndMaintenanceRecallDetailFragment,
            is ServiceAndMaintenanceServiceDetailFragment,
            is EcoDetailFragment,
            is DashboardServiceSchedulerFragment,
            is RemoteFragment,
            is DealerCouponDetailFragment,
            is ActivityListenerHost ->
                return
        }

        currentFragment = fragment
        if (this !is MarketplaceActivity && this !is DigitalKeyActivity)
            AnalyticsTracker.trackFragment(this, fragment)


    }


    fun manageErrorLogin(
        errorMessage: String?,
        errorCode: String?,
        isSocial: Boolean = false
    ) {
        errorMessage?.let {
            trackErrorPopUp(it, errorCode)
        }

        if (errorCode != null) {
            when (errorCode) {
                "400106" ->
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_18"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )

                "200001" -> return

                "GRACE_PERIOD_EXPIRED" -> {
                    launchEmailVerification()
                }


                "ERROR_LOGIN_SOCIAL_TO_LOCAL" -> {
                    DialogUtils.showBanner(
                        supportFragmentManager,
                        BannerType.ERROR,
                        localize("ENR_389"),
                        localize("ENR_391", getString(com.gigya.android.sdk.R.string.app_name))
                    )
                }

                "ERROR_LOGIN_SOCIAL_TO_SOCIAL" -> {
                    DialogUtils.showBanner(
                        supportFragmentManager,
                        BannerType.ERROR,
                        localize("ENR_389"),
                        localize("ENR_390")
                    )
                }


                "accounts.getConflictingAccount.mopar" -> {
                    val overlayIntent = Intent(me, OverlayActivity::class.java)
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    overlayIntent.putExtra(
                        "key overlay content type",
                        OverlayActivity.OverlayContent.OverlayActivityContent.SOCIAL_MOPAR_PAGE
                    )

                    overlayIntent.putExtra(
                        "key gs object",
                        errorMessage
                    )

                    startActivity(overlayIntent)
                    overridePendingTransition(
                        R.anim.slide_in_up,
                        R.anim.no_animation
                    )
                }

                "accounts.getAccountInfo" -> {
                    // The banner is shown with an empty e-mail if the message can't be read
                    var emailString = ""
                    try {
                        val res = JsonParser.parseString(errorMessage).asJsonObject
                        val accountInfo = JsonParser.parseString(res["accountInfo"].asString).asJsonObject
                        emailString = accountInfo["email"].asString
                    } catch (e: Exception) {
                    }

                    DialogUtils.showBanner(
                        supportFragmentManager,
                        BannerType.ERROR,
                        localize("ENR_389"),
                        localize("ENR_394", emailString)
                    )
                }

                "accounts.getConflictingAccount" -> {
                    val overlayIntent = Intent(me, OverlayActivity::class.java)
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    overlayIntent.putExtra(
                        "key overlay content type",
                        OverlayActivity.OverlayContent.OverlayActivityContent.SOCIAL_TO_SOCIAL_PAGE
                    )
                    overlayIntent.putExtra(
                        "key gs object",
                        errorMessage
                    )
                    startActivity(overlayIntent)
                    overridePendingTransition(
                        R.anim.slide_in_up,
                        R.anim.no_animation
                    )
                }

                "206001",
                "206002",
                "changedPrivacyPolicies" -> {
                    if (isSelfRegistrationVisible()) {
                        openCompleteAccount(errorMessage, isSocial)
                    } else {
                        // The banner is shown with an empty e-mail if the message can't be read
                        var emailString = ""
                        try {
                            val res = JsonParser.parseString(errorMessage).asJsonObject
                            val accountInfo = JsonParser.parseString(res["accountInfo"].asString).asJsonObject
                            emailString = accountInfo["email"].asString
                        } catch (e: Exception) {
                        }

                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.ERROR,
                            localize("ENR_389"),
                            localize("ENR_394", emailString)
                        )
                    }
                }

                "403042" -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_83"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }

                "accountDeleted" -> {
                    PopUpDialogHelper.showPopUpWithStrings(
                        title = localize("ENR_413"),
                        message = localize("ENR_414"),
                        buttons = arrayListOf(localize("ENR_418"), localize("ENR_137")),
                        nameRequest = "DELETE_ACCOUNT_ID",
                        isLongButton = true,
                        isInfo = false,
                        iconResource = R.drawable.ic_phone
                    )
                }

                "403120" -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_32"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }

                "403043" -> {
                    val jsonError: JsonObject? =
                        try {
                            if (errorMessage != null)
                                JsonParser.parseString(errorMessage).asJsonObject
                            else null
                        } catch (e: Exception) {
                            null
                        }

                    jsonError?.let {
                        val email = jsonError["existingLoginID"].asString
                        val regToken = jsonError["regToken"].asString
                        startActivity(
                            ForgotPasswordActivity.createIntent(
                                this@MyBaseActivity, email, regToken,
                                sessionHandler.getSessionToken()
                            )
                        )
                        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
                    }
                }

                "TIMEOUT",
                "GENERIC_ERROR",
                "DISCOVERY_VEHICLES_ERROR",
                "LAMBDA_ERROR",
                "NOTIFICATION_HUB_REGISTRATION_ERROR" -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_84"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }

                else -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_84"),
                        ok = StringUtils.getStringfromJson("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }
            }
        } else {
            DialogUtils.createAlertDialog(
                on = me,
                title = "",
                message = localize("LP_84"),
                ok = StringUtils.getStringfromJson("CL_00"),
                dismissListener = null,
                iconResource = 0,
                isCancelable = true
            )
        }
    }

    fun openCompleteAccount(message: String?, isSocial: Boolean) {
        val intent =
        if (checkEnrollmentVisibility()) {
            var rt: String? = null
            try {
                val res = JsonParser.parseString(message).asJsonObject
                rt =  res["regToken"]?.asString
            } catch (e: Exception) {
            }

            CreateAccountActivity.createIntent(this, rt,  isSocial)
        } else {
            Intent(me, OverlayActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    "key overlay content type",
                    OverlayActivity.OverlayContent.OverlayActivityContent.PROFILE_INCOMPLETE_GIGYA
                )
            }
        }

        startActivity(intent)
    }
}
