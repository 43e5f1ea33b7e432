package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import app.alerts.util.DebugLog
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.BaseFragment
import app.network.ActivityBinding
import app.util.TextHelper
import app.util.VehicleHelper
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.CallNowAssistanceActivity
import com.zaldetra.global.myuconnect.activity.DkDeleteKeyAuthorizationActivity
import com.zaldetra.global.myuconnect.activity.EcoScoreActivity
import com.zaldetra.global.myuconnect.activity.RemoteDiagnosticRequestConfirmationActivity
import com.zaldetra.global.myuconnect.activity.SecureDeliveryServiceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.activity.ServiceStatusActivity
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Notification
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.ui.base.BaseActivity
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(),
        RequestListener2,
        BaseFragment.DialogListener,
        PinRequestHost,
        ActivityListenerHost.ActivityListener,
        LifecycleObserver {

    companion object

    /**
     * Prepares the log file and opens a mail chooser with the logs attached,
     * together with device and vehicle information.
     */
    fun sendLogsViaMail() {
        GlobalScope.launch(Dispatchers.IO) {
            prepareLogs()
            DebugLog.flush()
            val vin = if (TextHelper.hasText(sessionHandler.currentVehicle().vin))
                sessionHandler.currentVehicle().vin
            else
                StringDecryptor.decrypt("", "")
            val mailIntent = Intent(StringDecryptor.decrypt("", ""))
            mailIntent.type = StringDecryptor.decrypt("", "")
            mailIntent.putExtra(StringDecryptor.decrypt("", ""), arrayOf(StringDecryptor.decrypt("", "")))
            mailIntent.putExtra(
                StringDecryptor.decrypt("", ""),
                getString(com.gigya.android.sdk.R.string.app_name) + StringDecryptor.decrypt("", "") +
                        StringDecryptor.decrypt("", "").lowercase(Locale.ROOT)
            )
            mailIntent.putExtra(
                StringDecryptor.decrypt("", ""),
                Build.MANUFACTURER + ' ' + Build.MODEL +
                        StringDecryptor.decrypt("", "") +
                        Build.VERSION.RELEASE +
                        StringDecryptor.decrypt("", "") +
                        StringDecryptor.decrypt("", "").lowercase(Locale.ROOT) +
                        StringDecryptor.decrypt("", "") +
                        FcaApplication.getRepository().getStringValue(StringDecryptor.decrypt("", "")) +
                        StringDecryptor.decrypt("", "") +
                        vin
            )
            mailIntent.putExtra(StringDecryptor.decrypt("", ""), logUri)
            mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(mailIntent)
        }
    }

    /**
     * Switches to the vehicle [curVin] if needed and opens [VehicleInfoActivity]
     * with the services that have report data.
     */
    fun goToRecallHistory(activityToBeClosed: MyBaseActivity?, curVin: String) {
        val vehicleDetailsLD = FcaApplication.getRepository().getVehicleDetailsList()
        vehicleDetailsLD.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    if (curVin != FcaApplication.getSessionHandler().currentVehicle().vin) {
                        FcaApplication.getSessionHandler().setVehicleSwitched(true)
                        val vehicle = FcaApplication.getRepository().getVehicleByVin(curVin)
                        if (vehicle != null) {
                            for (response in FcaApplication.getSessionHandler().vehicleResponses()) {
                                if (response.vin == vehicle.vin) {
                                    FcaApplication.getSessionHandler().setCurrentVehicle(response)
                                }
                            }
                        }
                    }
                    val healthReport = FcaApplication.getRepository().getVehicleHealthReport(curVin)
                    val infoReport = FcaApplication.getRepository().getVehicleInfoReport(curVin)
                    val services = ArrayList<VehiclesServices>()
                    val vehicleDetails = FcaApplication.getRepository().getVehicleDetails().value
                    if (vehicleDetails != null && VehicleHelper.hasService(vehicleDetails, VehicleServiceType.VRC)
                            && healthReport?.healthReportCard != null) {
                        services.add(VehiclesServices(VehicleServiceType.VRC.name, isAvailable = true, details = null))
                    }
                    if (vehicleDetails != null && VehicleHelper.hasService(vehicleDetails, VehicleServiceType.VHSG)
                            && (infoReport?.vehicleInfo?.tyrePressure != null || infoReport?.vehicleInfo?.fuel != null)) {
                        services.add(VehiclesServices(VehicleServiceType.VHSG.name, isAvailable = true, details = null))
                    }
                    if (vehicleDetails != null && VehicleHelper.hasService(vehicleDetails, VehicleServiceType.VHS)
                            && infoReport?.phevInfo != null) {
                        services.add(VehiclesServices(VehicleServiceType.VHS.name, isAvailable = true, details = null))
                    }
                    val servicesArray = services.toTypedArray()
                    val intent = Intent(this@MyBaseActivity, VehicleInfoActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt("", ""), servicesArray as Serializable)
                    intent.putExtra(StringDecryptor.decrypt("", ""), true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    overridePendingTransition(
                        com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_in_left,
                        com.fca.myconnect.alfaromeo.iap.R.anim.no_animation
                    )
                    activityToBeClosed?.finish()
                }
                vehicleDetailsLD.removeObservers(this)
            }
        })
    }

    fun goToServiceStatus(activityToBeClosed: MyBaseActivity) {
        startActivity(Intent(applicationContext, ServiceStatusActivity::class.java))
        activityToBeClosed.finish()
    }

    fun goToSecureDeliveryAcceptance(currentNotification: Notification) {
        val deepIntent = Intent(applicationContext, SecureDeliveryServiceActivity::class.java)
        deepIntent.putExtra("SECURE_DELIVERY_SERVICE_NOTIFICATION_DATA", currentNotification)
        startActivity(deepIntent)
    }

    /**
     * Method: [goToDkDeleteKeyAuthorizationPage]
     * Handles the logic that sends you to [DkDeleteKeyAuthorizationActivity]
     */
    fun goToDkDeleteKeyAuthorizationPage(currentNotificationData: NotificationData) {
        DebugLog.log("[goToDkDeleteKeyAuthorizationPage] currentNotificationData: $currentNotificationData")
        val deepIntent = Intent(applicationContext, DkDeleteKeyAuthorizationActivity::class.java)
        deepIntent.putExtra("DK_DELETEKEY_AUTHORIZATION_NOTIFICATION_DATA", currentNotificationData)
        startActivity(deepIntent)
    }

    /** Method: [goToRemoteDiagnosticConfirmationPage]
     * Opens the confirmation screen for the Remote diagnostic request feature
     */
    fun goToRemoteDiagnosticConfirmationPage(currentNotificationData: NotificationData) {
        val deepIntent = Intent(applicationContext, RemoteDiagnosticRequestConfirmationActivity::class.java)
        deepIntent.putExtra("RDA_NOTIFICATION_DATA", currentNotificationData)
        startActivity(deepIntent)
    }

    fun goToCouponsList(activityToBeClosed: MyBaseActivity?) {
        val deepIntent = Intent(applicationContext, ServiceAndMaintenanceActivity::class.java)
        deepIntent.putExtra("OPEN_COUPONS_FRAGMENT", true)
        startActivity(deepIntent)
        activityToBeClosed?.finish()
    }

    /**
     * function for ecoStore redirection
     */
    fun goToEcoStore(activityToBeClosed: MyBaseActivity) {
        activityToBeClosed.finish()
        val deepIntent = Intent(applicationContext, EcoScoreActivity::class.java)
        startActivity(deepIntent)
    }

    fun goToServiceAndMaintenance(activityToBeClosed: MyBaseActivity?) {
        val deepIntent = Intent(applicationContext, ServiceAndMaintenanceActivity::class.java)
        deepIntent.putExtra("serviceMaintenanceEntryPoint", ServiceAndMaintenanceEntryPoint.MAINTENANCE_ACCESS.ordinal)
        startActivity(deepIntent)
        activityToBeClosed?.finish()
    }

    fun goToCallNow(currentNotification: Notification) {
        val deepIntent = Intent(applicationContext, CallNowAssistanceActivity::class.java)
        deepIntent.putExtra("CALL_NOW_NOTIFICATION_DATA", currentNotification)
        startActivity(deepIntent)
    }

    fun goToServiceAndMaintenanceRecall(activityToBeClosed: MyBaseActivity?) {
        activityToBeClosed?.finish()
        val deepIntent = Intent(applicationContext, ServiceAndMaintenanceActivity::class.java)
        deepIntent.putExtra("serviceMaintenanceEntryPoint", ServiceAndMaintenanceEntryPoint.RECALL_ACCESS.ordinal)
        startActivity(deepIntent)

    }

}
