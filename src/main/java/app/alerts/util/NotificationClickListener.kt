/*
 * Routes a click on a notification to the screen named by its action key, but only when the
 * notification carries a VIN. The action is matched against keys returned by
 * StringDecryptor.decrypt. The in-app table covers many screens, while the other table covers a
 * smaller set. When the target needs a vehicle other than the one selected in the session, the
 * listener flags vehicle switching and looks the VIN up in the vehicle repository on a background
 * coroutine. It then selects the matching session response and only after that opens the screen.
 * Every click that passes the VIN check ends with a tracked click event, issued before any
 * background lookup finishes.
 */
package app.alerts.util

import android.content.Intent
import android.view.View
import app.account.api.VehicleRepository
import app.network.SessionHandler
import app.util.LiveDataCombiner
import app.util.VehicleHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.NotificationWebViewActivity
import com.zaldetra.global.myuconnect.activity.TheftAlarmNotificationActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarSyncActivity
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.CustomExtension
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.data.local.Service
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The session handler, the vehicle repository and the dispatcher default to the application-wide
 * instances and Dispatchers.IO. vehicleDetails is read only by the checks for the currently
 * selected vehicle. The checks for other vehicles read services from the repository record
 * instead.
 */
class NotificationClickListener(
    private val notificationData: NotificationData,
    private val action: String?,
    private val activity: MyBaseActivity,
    private val vehicleDetails: VehicleDetails?,
    private val inApp: Boolean = true,
    private val vehicleSession: SessionHandler = FcaApplication.sessionHandler(),
    private val vehicleStore: VehicleRepository = FcaApplication.vehicleRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
): View.OnClickListener {
    /**
     * Work happens in three steps: resolve the VIN, dispatch on action through one of two tables
     * chosen by inApp, then record a click event. Any coroutine started by a branch keeps running
     * after this method has returned.
     */
    override fun onClick(v: View?) {
        // A notification without a VIN opens nothing and is not tracked, because the early return
        // skips the trackClickEvent call at the end.
        val vin = notificationData.vin ?: return

        if (inApp) {
            // Kotlin's when runs only the first branch whose key equals action. A null or
            // unmatched action opens nothing, but the click is still tracked.
            when (action) {
                StringDecryptor.decrypt("", "") -> openPromoMarketplace(vin)
                // The add-vehicle screen is started without finishing the current activity, unlike
                // most branches here.
                StringDecryptor.decrypt("", "") -> {
                    val intent = Intent(activity, AddNewVehicleActivity::class.java)
                    activity.startActivity(intent)
                }
                StringDecryptor.decrypt("", "") -> activity.goToCouponsList(activity)

                StringDecryptor.decrypt("", "") -> {
                    // Only an eventName equal to the TA enum name does anything under this key;
                    // any other event name falls through silently.
                    if(notificationData.eventName == VehicleServiceType.TA.name) {
                        // If the notification's VIN is the vehicle already selected in the
                        // session, the screen opens at once. Otherwise the vehicle must be
                        // switched first on a background coroutine.
                        if (vin == vehicleSession.selectedVehicle().vin){
                            activity.startActivity(Intent(activity, TheftAlarmNotificationActivity::class.java))
                            // The slide animation is applied before finish, so the current
                            // activity is removed from the back stack behind the new screen.
                            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                            activity.finish()
                        } else {
                            //load theft alarm
                            vehicleSession.setVehicleSwitching(true)
                            GlobalScope.launch(dispatcher) {
                                // If the repository has no vehicle for this VIN, the let block is
                                // skipped and nothing opens.
                                vehicleStore.findVehicle(vin)?.let {
                                    vehicleSession.vehicleResponses()
                                        .forEach { response ->
                                            if (response.vin == it.vehicle?.vin) {
                                                // This branch selects the session response whose VIN
                                                // equals the repository vehicle's VIN. Unlike the
                                                // other switching branches, it applies no service
                                                // check first.
                                                vehicleSession.selectVehicle(response)
                                                activity.startActivity(
                                                    Intent(
                                                        activity,
                                                        TheftAlarmNotificationActivity::class.java
                                                    )
                                                )
                                                activity.overridePendingTransition(
                                                    R.anim.anim_slide_in_left,
                                                    R.anim.no_animation
                                                )
                                                activity.finish()
                                                // Returning from launch stops the loop at the first
                                                // matching response, so later responses with the
                                                // same VIN are never selected.
                                                return@launch
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
                // The notification is logged in full, then the key-deletion authorization page is
                // opened.
                StringDecryptor.decrypt("", "") -> {
                    DebugLog.log(StringDecryptor.decrypt("", "") + notificationData)
                    openDkDeleteKeyPage(notificationData)
                }
                StringDecryptor.decrypt("", "") -> openVehicleFinder(vin)
                // This finder branch differs from openVehicleFinder. It passes no custom
                // extension, does not restart MainActivity, and finishes the current activity.
                StringDecryptor.decrypt("", "") -> {
                    if (vin == vehicleSession.selectedVehicle().vin){
                        // The finder opens only if vehicleDetails has the VF or VF_B service. With
                        // neither service, the click does nothing.
                        if (VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VF) || VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VF_B)){
                            activity.startActivity(Intent(activity, VehicleFinderMapActivity::class.java))
                            activity.finish()
                        }
                    } else {
                        //load new vehicle
                        vehicleSession.setVehicleSwitching(true)
                        GlobalScope.launch(dispatcher) {
                            vehicleStore.findVehicle(vin)?.let {
                                vehicleSession.vehicleResponses()
                                    .forEach { vehicleResponse ->
                                        if (vehicleResponse.vin == it.vehicle?.vin) {
                                            // This check reads services from the repository
                                            // record, not from the session response. The return at
                                            // 114 runs even when the check fails, so a vehicle
                                            // without the service ends the search without
                                            // switching the selection.
                                            if (hasEnabledService(it.vehicle?.services, StringDecryptor.decrypt("", ""))) {
                                                vehicleSession.selectVehicle(vehicleResponse)
                                                activity.startActivity(Intent(activity, VehicleFinderMapActivity::class.java))
                                                activity.finish()
                                            }
                                            return@launch
                                        }
                                    }
                            }
                        }
                    }
                }
                StringDecryptor.decrypt("", "") -> activity.goToRecallHistory(activity, vin)
                // The calendar sync page is reached only when the notification object is non-null.
                StringDecryptor.decrypt("", "") -> notificationData.notification?.let {
                    activity.goToCalendarSyncPrimaryVehicle(activity, it)
                }
                StringDecryptor.decrypt("", "") -> {
                    // This checks the session's selected vehicle, whatever VIN the notification
                    // carries.
                    if(VehicleHelper.allServicesEnabled(vehicleSession.selectedVehicle(), VehicleServiceType.NAV_CALINT)){
                        activity.startActivity(Intent(activity, CalendarSyncActivity::class.java))
                        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                        activity.finish()
                    }
                }
                StringDecryptor.decrypt("", "") -> activity.goToRemoteDiagnosticConfirmationPage(notificationData)
                // The appointment and department IDs are passed as they are, possibly null.
                StringDecryptor.decrypt("", "") -> activity.goToServiceAppointmentDetail(activity, notificationData.notification?.data?.appointmentId, notificationData.notification?.data?.departmentId, notificationData.serviceAppointmentExtra)
                StringDecryptor.decrypt("", "") -> activity.goToVehicleInfoActivity(vin)
                StringDecryptor.decrypt("", "") -> {
                    // The first service key gates the screen. The second key only decides whether
                    // createServices adds a second entry.
                    if (vin == vehicleSession.selectedVehicle().vin){
                        if (hasEnabledVehicleService(vehicleSession.selectedVehicle().services, StringDecryptor.decrypt("", ""))){
                            val intent = Intent(activity, VehicleInfoActivity::class.java).apply {
                                // If both services are enabled, the extra carries an array of two
                                // entries. If only the first is enabled, it carries one.
                                val hasSecondService = hasEnabledVehicleService(vehicleSession.selectedVehicle().services, StringDecryptor.decrypt("", ""))
                                putExtra(StringDecryptor.decrypt("", "") , true)
                                // The list is converted to an Array because Intent extras need a
                                // Serializable value.
                                putExtra(StringDecryptor.decrypt("", "") , createServices(hasSecondService) as Serializable)
                            }
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                            activity.finish()
                        }
                    } else {
                        //load new vehicle
                        vehicleSession.setVehicleSwitching(true)
                        GlobalScope.launch(dispatcher) {
                            vehicleStore.findVehicle(vin)?.let {
                                vehicleSession.vehicleResponses()
                                    .forEach { vehicleResponse ->
                                        if (vehicleResponse.vin == it.vehicle?.vin) {
                                            // The same two-key rule applies here, but against the
                                            // repository record's services rather than the
                                            // selected vehicle's.
                                            if (hasEnabledService(it.vehicle?.services, StringDecryptor.decrypt("", ""))) {
                                                vehicleSession.selectVehicle(vehicleResponse)
                                                val intent = Intent(activity, VehicleInfoActivity::class.java).apply {
                                                    val hasSecondService = hasEnabledService(it.vehicle?.services, StringDecryptor.decrypt("", ""))
                                                    putExtra(StringDecryptor.decrypt("", ""), true)
                                                    putExtra(StringDecryptor.decrypt("", ""), createServices(hasSecondService) as Serializable)
                                                }
                                                activity.startActivity(intent)
                                                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                                                activity.finish()
                                            }
                                            return@launch
                                        }
                                    }
                            }
                        }
                    }
                }
                StringDecryptor.decrypt("", "") -> activity.goToServiceAndMaintenance(activity)
                StringDecryptor.decrypt("", "") -> notificationData.notification?.let {
                        activity.goToSecureDeliveryAcceptance(it)
                    }
                // The clickable URL is put into the extra even when it is null; the web view
                // receives whatever is present.
                StringDecryptor.decrypt("", "") -> {
                    val intent = Intent(activity, NotificationWebViewActivity::class.java)
                    intent.putExtra(
                        StringDecryptor.decrypt("", ""),
                        notificationData.notification?.data?.clickableURL
                    )
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                    activity.finish()
                }
                StringDecryptor.decrypt("", "") -> {
                    DebugLog.log(StringDecryptor.decrypt("", "") + notificationData)
                    openDkDeleteKeyPage(notificationData)
                }

                StringDecryptor.decrypt("", "") -> {
                    // The qualified this refers to the listener's activity property.
                    activity.goToServiceStatus(this@NotificationClickListener.activity)
                }
                StringDecryptor.decrypt("", "") -> notificationData.notification?.let {
                        activity.goToCallNow(it)
                    }
            }
        } else {
            // Outside the app only these keys are handled. Any other action just falls through to
            // tracking.
            when (action) {
                StringDecryptor.decrypt("", "") -> openPromoMarketplace(vin)
                StringDecryptor.decrypt("", "") -> openVehicleFinder(vin)
                StringDecryptor.decrypt("", "") -> {
                    DebugLog.log(StringDecryptor.decrypt("", "") + notificationData)
                    openDkDeleteKeyPage(notificationData)
                }
                StringDecryptor.decrypt("", "") -> {
                    val intent = Intent(activity, NotificationWebViewActivity::class.java)
                    intent.putExtra(
                        StringDecryptor.decrypt("", ""),
                        notificationData.notification?.data?.clickableURL
                    )
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                    activity.finish()
                    // The log call runs after finish, because finish does not end this method.
                    DebugLog.log(StringDecryptor.decrypt("", "") + notificationData.notification)
                }
                StringDecryptor.decrypt("", "") -> notificationData.notification?.let {
                        activity.goToSecureDeliveryAcceptance(it)
                    }
                StringDecryptor.decrypt("", "") -> {
                    DebugLog.log(StringDecryptor.decrypt("", "") + notificationData)
                    openDkDeleteKeyPage(notificationData)
                }
            }
        }
        // The tracking label is built by string concatenation. A null notificationId is therefore
        // appended as the text "null" rather than being omitted.
        activity.trackClickEvent(TrackedClickType.IN_APP_NOTIFICATION_CLICK, StringDecryptor.decrypt("", "") + notificationData.notification?.data?.notificationId, notificationData.notification?.data?.partnerId, null,null, StringDecryptor.decrypt("", ""))
    }

    /**
     * Opens the marketplace for the partner in the notification, then records a marketplace click.
     * Without a partnerId it only logs.
     */
    private fun openPromoMarketplace(vin: String) {
        val partnerId = notificationData.notification?.data?.partnerId
        // The title, not a URL field, is what gets sent as the tracked marketplace value.
        val clicableUrl = notificationData.title

        DebugLog.log(StringDecryptor.decrypt("", "") + partnerId)
        if (partnerId != null) {
            try {
                // The partnerId must parse as a Long. A value like "12a" throws before tracking,
                // so that click is logged as an error and is not recorded as a marketplace click.
                activity.loadPromoNotificationMarketPlace(vin, partnerId.toLong())
                activity.trackClickEvent(TrackedClickType.MARKETPLACE_IN_APP_NOTIFICATION_CLICK, "", clicableUrl)
            } catch (e: NumberFormatException) {
                DebugLog.logError(e)
            }
        }
    }

    private fun openDkDeleteKeyPage(data: NotificationData) {
        activity.goToDkDeleteKeyAuthorizationPage(data)
    }

    /**
     * Builds the services extra for VehicleInfoActivity. The primary entry is always present, and
     * the secondary entry is added only when addSecondService is true. Both entries have
     * isAvailable set to true and isPinFetchCall set to false.
     */
    private fun createServices(addSecondService: Boolean): Array<VehiclesServices> {
        val listUpdatedServices = mutableListOf<VehiclesServices>()
        val primaryService = VehiclesServices(service = StringDecryptor.decrypt("", ""), isPinFetchCall = false, isAvailable = true)
        val secondaryService = VehiclesServices(service = StringDecryptor.decrypt("", ""), isPinFetchCall = false, isAvailable = true)

        listUpdatedServices.add(primaryService)
        if (addSecondService){
            listUpdatedServices.add(secondaryService)
        }
        return listUpdatedServices.toTypedArray()
    }

    /**
     * A null list yields false, because the safe call returns null and null == true is false. A
     * service whose name matches but whose serviceEnabled is false also yields false.
     */
    private fun hasEnabledService(services: List<Service>?, service: String ): Boolean = services?.any { service == it.service && it.serviceEnabled } == true

    /**
     * Uses the same predicate as hasEnabledService; the callers use it on the session's selected
     * vehicle services.
     */
    private fun hasEnabledVehicleService(services: List<Service>?, service: String ): Boolean = services?.any { service == it.service && it.serviceEnabled } == true


    /**
     * Opens the vehicle finder map, passing the notification's custom extension when it has one.
     * If another vehicle is needed, the VIN is switched in the background first.
     */
    private fun openVehicleFinder(vin: String){
        if (vin == vehicleSession.selectedVehicle().vin){
            if (VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VF) || VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VF_B)){
                val intent = Intent(activity, VehicleFinderMapActivity::class.java)
                val customExtension: CustomExtension? = notificationData.notification?.data?.customExtension
                customExtension?.let {
                    intent.putExtra(StringDecryptor.decrypt("", "") , it)
                }

                // MainActivity is restarted with CLEAR_TOP before the finder starts, so the finder
                // sits directly on MainActivity. The current activity is not finished on this
                // path.
                val packageIntent = Intent(activity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                activity.startActivity(packageIntent)
                activity.startActivity(intent)
            }
        } else {
            //load new vehicle
            vehicleSession.setVehicleSwitching(true)
            GlobalScope.launch(dispatcher) {
                vehicleStore.findVehicle(vin)?.let {
                    vehicleSession.vehicleResponses()
                        .forEach { vehicleResponse ->
                            if (vehicleResponse.vin == it.vehicle?.vin) {
                                // On the switching path the finder is started without restarting
                                // MainActivity, and the current activity is finished. A vehicle
                                // that lacks the service still ends the search, through the return
                                // at 299.
                                if (hasEnabledService(it.vehicle?.services, StringDecryptor.decrypt("", ""))) {
                                    vehicleSession.selectVehicle(vehicleResponse)
                                    val intent = Intent(activity, VehicleFinderMapActivity::class.java)
                                    val customExtension: CustomExtension? = notificationData.notification?.data?.customExtension
                                    customExtension?.let {
                                        intent.putExtra(StringDecryptor.decrypt("", "") , it)
                                    }
                                    activity.startActivity(intent)
                                    activity.finish()
                                }
                                return@launch
                            }
                        }
                }
            }
        }
    }
}
