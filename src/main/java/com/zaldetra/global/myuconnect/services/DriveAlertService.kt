/*
 * Tracks the result of a remote vehicle alert request and reports it to the UI. onStartCommand
 * either hands a new request to RemoteOperationService or watches the user's latest stored
 * notification. Results come either as a DriveAlertEvent on the EventBus or from that
 * notification, and both go through handleResult. handleResult uses the session's pending
 * correlation ids to tell an accepted request apart from its final answer. An accepted request
 * starts an AlertCountdownTimer that gives up if no answer arrives, and each end state posts a
 * DriveAlertLoadingEvent and stops the service.
 */
package com.zaldetra.global.myuconnect.services

import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.LifecycleService
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.map.cluster.DialogUtils
import app.util.TextHelper
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.event.DriveAlertEvent
import com.zaldetra.global.myuconnect.model.event.DriveAlertLoadingEvent
import com.zaldetra.global.myuconnect.utils.RemoteOperationsZalteTor
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriveAlertService : LifecycleService() {

    /**
     * Set only from the start intent; later used to refresh vehicle data after success and to
     * label failure notifications.
     */
    private var vin: String? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.let {
            // The vin is stored and the request forwarded to RemoteOperationService, along with
            // the vehicle object, only when both expected extras are present.
            it.extras?.let { bundle ->
                if (bundle.containsKey(StringDecryptor.decrypt("", "")) && bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    vin = it.extras?.get(StringDecryptor.decrypt("", "")) as String
                    val adIntent = Intent(baseContext, RemoteOperationService::class.java)
                    adIntent.putExtra(StringDecryptor.decrypt("", ""), vin)
                    adIntent.putExtra(StringDecryptor.decrypt("", ""), bundle[StringDecryptor.decrypt("", "")] as VehicleZalteTor)
                    startService(adIntent)
                }
            }
        }
        // Without that extra, the service waits for the newest notification stored for the
        // signed-in user. The observer is bound to this service's lifecycle, so it stops when the
        // service is destroyed.
        if(intent?.extras == null || !intent.extras!!.containsKey(StringDecryptor.decrypt("", ""))) {
            FcaApplication.Companion.let { mainApp ->
                mainApp.vehicleRepository().notificationDao().getLastByUserId(mainApp.sessionHandler().userId()).observe(this) { notificationData -> onNotificationData(notificationData) }
            }
        }
        // The system will not recreate the service after killing it; an unfinished request is then
        // left to its session timer.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        // The guard avoids registering twice, which EventBus rejects, if onCreate runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on the main thread. The timeout is multiplied by 60, so a value of 2 becomes 120, and
     * handleResult then runs the timer for 120 * 1000 = 120000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(driveAlertEvent: DriveAlertEvent) {
        val status = driveAlertEvent.success
        val correlationId = driveAlertEvent.correlationId
        val asyncRespTimeout = driveAlertEvent.asyncRespTimeout
        handleResult(status, correlationId, asyncRespTimeout?.times(60) , driveAlertEvent.error)
    }

    /**
     * The event is posted only when someone listens, but stopSelf runs every time, so each call
     * ends the service. isPending is false only after a confirmed success.
     */
    private fun postLoadingEvent(isLoading: Boolean, isPending: Boolean) {
        if (EventBus.getDefault().hasSubscriberForEvent(DriveAlertLoadingEvent::class.java)) {
            EventBus.getDefault().post(DriveAlertLoadingEvent(isLoading, isPending))
        }
        stopSelf()
    }

    /**
     * A null result is ignored. If the correlation id is already pending, this is the final
     * answer: the timer is cancelled and the id dropped. If not, a success only means the request
     * was accepted, so the id is stored and a timer started. Any other failure is reported at
     * once.
     */
    private fun handleResult(operationSuccess: Boolean?, correlationId: String? = null, asyncRespTimeout: Long? = null, error: VolleyError? = null) {
        operationSuccess?.let { success ->
            if(TextHelper.hasText(correlationId) && FcaApplication.Companion.sessionHandler().pendingCorrelationIds().contains(correlationId!!)) {
                FcaApplication.Companion.let { mainApp ->
                    mainApp.sessionHandler().cancelTimer(RemoteOperationsZalteTor.PARENT.name, correlationId)
                    mainApp.sessionHandler().pendingCorrelationIds().remove(correlationId)
                    if (success) {
                        launchStopCoroutine()
                    } else {
                        postLoadingEvent(false, true)
                    }
                }
            } else if(success) {
                // Without a timeout value the timer runs 2 * 60 * 1000 = 120000 ms.
                if (TextHelper.hasText(correlationId)) {
                    FcaApplication.Companion.let { mainApp ->
                        mainApp.sessionHandler().pendingCorrelationIds().add(correlationId!!)

                        // remove the correlationId saved when timeout is finished
                        mainApp.sessionHandler().registerTimer(RemoteOperationsZalteTor.PARENT.name,
                            AlertCountdownTimer(correlationId, asyncRespTimeout?.let { it * 1000 } ?: (2 * 60 * 1000).toLong()).start())
                    }
                } else {
                    // An accepted request with no correlation id cannot be matched to a later
                    // answer, so it is logged and shown as an error.
                    DebugLog.log(DriveAlertService::class.java.simpleName + StringDecryptor.decrypt("", ""))
                    postLoadingEvent(false, true)
                    DialogUtils.showBanner(null, BannerType.ERROR,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            } else {
                postLoadingEvent(false, true)
                // Timeouts and one named API error get an ALERT banner, and all other failures an
                // ERROR banner. Both paths store a notification with the vin and correlation id.
                if (((error?.cause as? ApiException)?.exception !is TimeoutError) && (error?.cause as? ApiException)?.errorName != StringDecryptor.decrypt("", "")) {
                    DialogUtils.showBanner(null, BannerType.ERROR,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        TextHelper.localize(StringDecryptor.decrypt("", "")))
                    FcaApplication.Companion.vehicleRepository().insertNotification(DateFormatter.createNotificationData(StringDecryptor.decrypt("", ""), vin, StringDecryptor.decrypt("", ""), correlationId))
                } else {
                    DialogUtils.showBanner(null, BannerType.ALERT,
                        if ((error?.cause as? ApiException)?.exception is TimeoutError) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(StringDecryptor.decrypt("", "")),
                        TextHelper.localize(StringDecryptor.decrypt("", "")))
                    FcaApplication.Companion.vehicleRepository().insertNotification(DateFormatter.createNotificationData(StringDecryptor.decrypt("", ""), vin, StringDecryptor.decrypt("", ""), correlationId))
                }
            }
        }
    }

    /**
     * Ticks once per second and logs the milliseconds left.
     */
    inner class AlertCountdownTimer(private val correlationId: String, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            DebugLog.log(StringDecryptor.decrypt("", "") + millisUntilFinished)
        }

        /**
         * No answer came in time. Removing the id means a late notification no longer matches in
         * onNotificationData. The stored notification uses the selected vehicle's vin and has no
         * correlation id.
         */
        override fun onFinish() {
            postLoadingEvent(false, true)
            DialogUtils.showBanner(null, BannerType.ALERT,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")))
            FcaApplication.Companion.let { mainApp ->
                mainApp.sessionHandler().pendingCorrelationIds().remove(correlationId)
                mainApp.vehicleRepository()?.insertNotification(DateFormatter.createNotificationData(RemoteOperationsZalteTor.PARENT.name, mainApp.sessionHandler().selectedVehicle().vin, StringDecryptor.decrypt("", ""), null))
            }
        }
    }

    /**
     * GlobalScope keeps the refresh running after the service stops. The loading event is posted
     * only once the refresh returns, or at once when no vin is known.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun launchStopCoroutine() {
        vin?.let {
            GlobalScope.launch {
                FcaApplication.Companion.let { app ->
                    app.vehicleRepository().refreshZalteTor(app.sessionHandler().userId(), vin!!, true)
                    postLoadingEvent(false, false)
                }
            }
        } ?: postLoadingEvent(false, false)
    }

    /**
     * Only PARENT notifications for the selected vehicle whose correlation id is still pending are
     * handled. Their status is uppercased before the comparison, and the result goes to
     * handleResult with that id, so it takes the pending branch.
     */
    private fun onNotificationData(notificationData: NotificationData?) {
        notificationData?.let {
            if(it.eventName != null && it.eventName == RemoteOperationsZalteTor.PARENT.name) {
                if(it.vin == FcaApplication.Companion.sessionHandler().selectedVehicle().vin && FcaApplication.Companion.sessionHandler().pendingCorrelationIds().contains(it.correlationId)) {
                    handleResult(it.notification?.data?.status?.uppercase(Locale.getDefault()) == StringDecryptor.decrypt("", ""), it.correlationId)
                }
            }
        }
    }
}
