/*
 * Runs vehicle remote commands and alert-schedule updates on the IntentService worker thread, one
 * queued intent at a time. For a command, onHandleIntent calls sendCommand, which mirrors the
 * command to reachable wearable nodes and starts a RequestTimeout whose block calls
 * requestRemoteOperation. The server reply goes to handleOperationResponse, which records the
 * correlation id and attaches the response listener, or to handleOperationError, which stores a
 * failure notification. The listener runs onOperationResponse, which for known commands asks for
 * the final status and then calls publishNotification to post an event, store the notification and
 * push it to the watch. For alerts, adjustAlertTimes rewrites schedule zones and sends the
 * configuration through updateZalteTor.
 */
package com.zaldetra.global.myuconnect.services

import app.core.shared.lib.remote.OperationWaiter
import app.zaltetor.timeout.RequestTimeout
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.util.LiveDataCombiner
import app.util.removeWhitespace
import app.alerts.util.AnalyticsTracker
import app.account.api.Resource

import android.app.IntentService
import android.content.Intent

import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.model.Path
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.fragment.DashboardWidgetFragment
import com.zaldetra.global.myuconnect.model.AlertConfigsResponse
import com.zaldetra.global.myuconnect.model.event.DriveAlertEvent
import com.zaldetra.global.myuconnect.model.event.RemoteOperationErrorEvent
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationEntity
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationModel
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import org.greenrobot.eventbus.EventBus

import java.util.TimeZone

/**
 * The string passed to the IntentService constructor is only the worker thread's name; intents are
 * handled in order on that one thread.
 */
class RemoteOperationService : IntentService(StringDecryptor.decrypt("", "")) {

    // Commands whose final status is requested before the result is published
    private val knownCommands = listOf(
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "")
    )

    /**
     * Dispatches on which extras the intent carries: a command entity plus a VIN goes to
     * sendCommand, and a VIN plus an alert configuration goes to adjustAlertTimes. An intent
     * matching neither branch is dropped.
     */
    override fun onHandleIntent(intent: Intent?) {
        // A missing intent or an empty extras bundle is ignored, so the !! reads below only run on
        // a non-null bundle.
        if (intent == null || intent.extras == null) {
            return
        }
        if (intent.extras?.get(StringDecryptor.decrypt("", "")) != null && intent.extras!!.containsKey(
                StringDecryptor.decrypt("", "")
            )
            && intent.extras?.get(StringDecryptor.decrypt("", "")) != null
        ) {
            // The cast throws ClassCastException if the extra holds another type, so the sender
            // must put a RemoteOperationEntity under this key.
            val model =
                intent.extras!![StringDecryptor.decrypt("", "")] as RemoteOperationEntity
            val vin = intent.extras!![StringDecryptor.decrypt("", "")] as String
            sendCommand(vin, model)
        } else if (intent.extras?.get(StringDecryptor.decrypt("", "")) != null
            && intent.extras!!.containsKey(StringDecryptor.decrypt("", ""))
            && intent.extras?.get(StringDecryptor.decrypt("", "")) != null
        ) {
            val vin = intent.extras!![StringDecryptor.decrypt("", "")] as String
            val alerts = intent.extras!![StringDecryptor.decrypt("", "")] as VehicleZalteTor
            adjustAlertTimes(vin, alerts)
        }
    }

    /**
     * The timeout defaults to 120 and is the same value later used as the fallback for the async
     * wait.
     */
    private fun sendCommand(vin: String, model: RemoteOperationEntity, timeout: Long = 120) {
        val command = model.command
        val accountId = FcaApplication.sessionHandler().accountId
        // Looks up wearable nodes with the named capability that are reachable right now; the
        // command is mirrored to them in parallel with the server request, not after it.
        val requestNodesTask =
            Wearable.getCapabilityClient(this)
                .getCapability(
                    StringDecryptor.decrypt("", ""),
                    CapabilityClient.FILTER_REACHABLE
                )
        requestNodesTask.addOnSuccessListener {
            sendToNodes(
                this,
                command,
                it
            )
        }
        // The deep-refresh flag is set here and cleared in both onOperationResponse and
        // handleOperationError, so each outcome of a deep refresh resets the dashboard state.
        if (model.command == VehicleServiceType.DEEPREFRESH.name) {
            DashboardWidgetFragment.setDeepRefreshing(true)
        }

        // The block passed here calls requestRemoteOperation, and the listener is built with a
        // null correlation id because the server has not returned one yet.
        val widget = RequestTimeout(
            timeout,
            { requestRemoteOperation(accountId, vin, command, this, timeout, model, it) },
            createResponseListener(command, vin, model, null)
        )
        widget.start(command)
    }

    /**
     * Wraps onOperationResponse in a Volley listener so the same handler serves both the first
     * RequestTimeout and the one started after the server reply.
     */
    private fun createResponseListener(
        command: String,
        vin: String,
        model: RemoteOperationEntity,
        correlationId: String?
    ): Response.Listener<String> {
        return Response.Listener<String> {
            onOperationResponse(
                model,
                this,
                command,
                vin,
                correlationId,
                it
            )
        }
    }

    /**
     * Shared result path: posts an error event for on-screen subscribers, stores the notification
     * locally and then sends it to the watch both as a message and as a data item.
     */
    private fun publishNotification(
        vin: String,
        model: RemoteOperationEntity,
        command: String,
        correlationId: String?,
        notificationName: String
    ) {
        // Posting only when a subscriber exists keeps EventBus from logging or posting a
        // no-subscriber event when no screen is listening.
        if(EventBus.getDefault().hasSubscriberForEvent(RemoteOperationErrorEvent::class.java)) {
            EventBus.getDefault().post(
                RemoteOperationErrorEvent(
                    vin,
                    model,
                    notificationName,
                    correlationId
                )
            )
        }
        val notificationData =
            DateFormatter.createNotificationData(command, vin, notificationName, correlationId)
        val components = FcaApplication
        // The insert happens outside the try block, so a storage failure propagates to the caller,
        // while a failure in JSON or wearable calls below is only logged.
        components.vehicleRepository().insertNotification(notificationData)
        try {
            val json = Gson().toJson(notificationData)
            val jsonByteArray = json.toByteArray()

            val taskNodes =
                Wearable.getCapabilityClient(components.instance)
                    .getCapability(
                        StringDecryptor.decrypt("", ""),
                        CapabilityClient.FILTER_REACHABLE
                    )
            // Each reachable node receives the JSON bytes as a message; the data item put below is
            // a second, synced copy of the same payload.
            taskNodes.addOnSuccessListener { result -> sendToWearNodes(
                notificationData,
                jsonByteArray,
                result
            ) }

            // The data item path is built from a prefix, the user id, the VIN, an infix and the
            // event name, so each event name gets its own item per user and VIN. A null user id is
            // concatenated as the text "null".
            val request = PutDataRequest.create(
                StringDecryptor.decrypt("", "") +
                        notificationData.notification?.data?.userId +
                        '/' +
                        notificationData.vin +
                        StringDecryptor.decrypt("", "") +
                        notificationData.eventName
            )
            request.data = jsonByteArray
            // Marks the data item urgent so the data layer syncs it to the watch without batching
            // delay.
            request.setUrgent()
            Wearable.getDataClient(components.instance).putDataItem(request)
                .addOnSuccessListener { logDataItemPut(it) }
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }

    // Replaces the zone suffix of every schedule time with the device's time zone
    private fun adjustAlertTimes(vin: String?, alerts: VehicleZalteTor?) {
        val timezone = TimeZone.getDefault()
        // The zone is read once per call, so every timing in this configuration gets the same
        // suffix even if the device zone changes during the loop.
        val timezoneStr = LiveDataCombiner.formatTimezone(timezone)
        // Speed, curfew and geofence schedules go through the same rewrite; a null category or
        // null entry is skipped by the safe calls.
        alerts?.zalteTor?.speed?.forEach {
            it?.schedule?.forEach { schedule ->
                schedule.timings.forEach { timing ->
                    timing.startTime =
                        timing.startTime
                            .split(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            .first() +
                                timezoneStr
                    timing.endTime =
                        timing.endTime.split(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            .first() +
                                timezoneStr
                }
            }
        }
        alerts?.zalteTor?.curfew?.forEach {
            it?.schedule?.forEach { schedule ->
                schedule.timings.forEach { timing ->
                    timing.startTime =
                        timing.startTime.split(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            .first() +
                                timezoneStr
                    timing.endTime =
                        timing.endTime.split(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            .first() +
                                timezoneStr
                }
            }
        }
        alerts?.zalteTor?.geofence?.forEach {
            it?.schedule?.forEach { schedule ->
                schedule.timings.forEach { timing ->
                    timing.startTime =
                        timing.startTime.split(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            .first() +
                                timezoneStr
                    timing.endTime =
                        timing.endTime.split(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            .first() +
                                timezoneStr
                }
            }
        }
        // The configuration is sent only when both VIN and alerts are present; the rewrite above
        // has already mutated the passed object in place either way.
        if (vin != null && alerts != null) {
            FcaApplication.activityBinding().updateZalteTor(
                FcaApplication.sessionHandler().accountId,
                FcaApplication.sessionHandler().pin?.token!!,
                vin,
                alerts,
                onSuccess = { onZalteTorSuccess(it) },
                onError = { onZalteTorError(it)}
            )
        }

    }

    /**
     * Callbacks are static helpers that take the service explicitly, so they need no reference to
     * an outer instance.
     */
    companion object {
        @JvmStatic
        private fun reportResult(
            service: RemoteOperationService,
            vin: String,
            model: RemoteOperationEntity,
            command: String,
            correlationId: String?,
            notificationName: String
        ) {
            // Single entry for final-status results from onOperationResponse; it only forwards to
            // publishNotification.
            service.publishNotification(vin, model, command, correlationId, notificationName)
        }

        @JvmStatic
        private fun sendToNodes(
            service: RemoteOperationService,
            command: String,
            it: CapabilityInfo
        ) {
            // Sends the raw command bytes to every reachable node on the remote path; an empty
            // node set sends nothing.
            val nodes = it.nodes
            nodes.forEach {
                Wearable.getMessageClient(service)
                    .sendMessage(
                        it.id,
                        Path.REMOTE.toString(),
                        command.toByteArray()
                    ).addOnSuccessListener { logSendSuccess(it) }
            }
        }

        @JvmStatic
        private fun logSendSuccess(it: Int?) {
            // sendMessage resolves to the request id, which is appended to a log prefix.
            DebugLog.log(StringDecryptor.decrypt("", "") +
                    it)
        }

        @JvmStatic
        private fun requestRemoteOperation(
            accountId: String?,
            vin: String,
            command: String,
            service: RemoteOperationService,
            timeout: Long,
            model: RemoteOperationEntity,
            it: String
        ) {
            // Issues the actual remote command with the session's account id and PIN token; the
            // reply is routed to handleOperationResponse and a Volley failure to
            // handleOperationError.
            FcaApplication.activityBinding().sendRemoteOperation(
                accountId,
                vin,
                command,
                FcaApplication.sessionHandler().pin!!.token,
                onSuccess = { handleOperationResponse(service, vin, timeout, command, model, it) },
                onError = { handleOperationError(model, vin, command, it) }
            )
        }

        @JvmStatic
        private fun handleOperationResponse(
            service: RemoteOperationService,
            vin: String,
            timeout: Long,
            command: String,
            model: RemoteOperationEntity,
            it: RemoteOperationModel
        ) {
            // The correlation id, when present, is added to the session's pending set so the later
            // status and notification can be matched to it.
            it.correlationId?.let { id -> FcaApplication.sessionHandler().pendingCorrelationIds().add(id) }

            // When remote handling is enabled only an OperationWaiter is constructed; no
            // RequestTimeout or response listener is attached in this branch.
            if (FcaApplication.isRemoteEnabled()) {
                    OperationWaiter(service, command)
            } else {
                // The wait uses the server's asyncRespTimeout scaled by 60 when present, e.g. 2
                // becomes 120, and otherwise the timeout from sendCommand, 120 by default. This
                // listener carries the correlation id, unlike the first one.
                val widgetAlt = RequestTimeout(
                    it.asyncRespTimeout?.times(60)
                        ?: timeout,
                    null,
                    service.createResponseListener(
                            command,
                            vin,
                            model,
                            it.correlationId
                    )
                )
                widgetAlt.start(command)
            }
        }

        /**
         * Failure path: clears deep refresh, marks the command failed and stores a failure
         * notification, choosing the event message by error type.
         */
        @JvmStatic
        private fun handleOperationError(
            model: RemoteOperationEntity,
            vin: String,
            command: String,
            it: VolleyError
        ) {
            if (model.command == VehicleServiceType.DEEPREFRESH.name) {
                DashboardWidgetFragment.setDeepRefreshing(false)
            }
            val components = FcaApplication
            components.sessionHandler().markFailed(command)
            // No server correlation id exists on failure, so a current timestamp is used and
            // registered as pending so the stored notification still has an id.
            val correlationId = DateFormatter.currentTimestamp()
            components.sessionHandler().pendingCorrelationIds().add(correlationId)
            // Errors that are neither a timeout nor the one named error take the generic branch; a
            // timeout or that named error goes to the else branch, which records an analytics
            // event and uses a specific message.
            if ((it.cause as ApiException).exception !is TimeoutError && (it.cause as? ApiException)?.errorName != StringDecryptor.decrypt("", "")) {
                if(EventBus.getDefault().hasSubscriberForEvent(RemoteOperationErrorEvent::class.java)) {
                    EventBus.getDefault()
                        .post(
                            RemoteOperationErrorEvent(
                                vin,
                                model,
                                StringDecryptor.decrypt("", "")
                            )
                        )
                }
                val notificationData =
                    DateFormatter.createNotificationData(
                        command,
                        vin,
                        StringDecryptor.decrypt("", ""),
                        correlationId
                    )
                components.vehicleRepository().insertNotification(notificationData)
                // Setting the pending flag signals that a new notification is waiting to be shown.
                components
                    .sessionHandler()
                    .setNotificationPending(true)
            } else {
                // A timeout and the named error each get their own analytics event and message,
                // while the stored notification uses the same name in both cases.
                val message: String = if ((it.cause as ApiException).exception is TimeoutError) {
                    AnalyticsTracker.trackEvent(StringDecryptor.decrypt("", ""))
                    StringDecryptor.decrypt("", "")
                } else {
                    AnalyticsTracker.trackEvent(StringDecryptor.decrypt("", ""))
                    StringDecryptor.decrypt("", "")
                }
                if(EventBus.getDefault().hasSubscriberForEvent(RemoteOperationErrorEvent::class.java)) {
                    EventBus.getDefault()
                        .post(
                            RemoteOperationErrorEvent(
                                vin,
                                model,
                                message
                            )
                        )
                }
                val notificationData =
                    DateFormatter.createNotificationData(
                        command,
                        vin,
                        StringDecryptor.decrypt("", ""),
                        correlationId
                    )
                components.vehicleRepository().insertNotification(notificationData)
                components
                    .sessionHandler()
                    .setNotificationPending(true)
            }
        }

        /**
         * Final step after the timed wait: clears deep refresh, then either looks up the operation
         * status or publishes a notification directly.
         */
        @JvmStatic
        private fun onOperationResponse(
            model: RemoteOperationEntity,
            service: RemoteOperationService,
            command: String,
            vin: String,
            correlationId: String?,
            it: String
        ) {
            if (model.command == VehicleServiceType.DEEPREFRESH.name) {
                DashboardWidgetFragment.setDeepRefreshing(false)
            }
            // Only the known commands trigger a status request; all others publish with one fixed
            // notification name.
            if (service.knownCommands.contains(command)) {
                val components = FcaApplication
                // Whitespace is stripped from the correlation id before the lookup; with no id a
                // fixed fallback string is sent instead.
                components
                    .vehicleRepository()
                    .requestStatus(
                        components
                            .sessionHandler()
                            .accountId,
                        vin,
                        correlationId?.let { removeWhitespace(it) } ?: StringDecryptor.decrypt("", "")
                    ) {
                        // On a successful lookup, two specific status values each map to their own
                        // notification name and any other value, including null data, maps to a
                        // third.
                        if (it.status == Resource.Status.SUCCESS) {
                            when (it.data?.status) {
                                StringDecryptor.decrypt("", "") -> reportResult(
                                    service,
                                    vin,
                                    model,
                                    command,
                                    correlationId,
                                    StringDecryptor.decrypt("", "")
                                )

                                StringDecryptor.decrypt("", "") -> reportResult(
                                    service,
                                    vin,
                                    model,
                                    command,
                                    correlationId,
                                    StringDecryptor.decrypt("", "")
                                )

                                else -> reportResult(
                                    service,
                                    vin,
                                    model,
                                    command,
                                    correlationId,
                                    StringDecryptor.decrypt("", "")
                                )
                            }
                        } else if (it.status == Resource.Status.ERROR) {
                            // A failed lookup publishes a separate notification name; any resource
                            // status other than success or error publishes nothing.
                            reportResult(
                                service,
                                vin,
                                model,
                                command,
                                correlationId,
                                StringDecryptor.decrypt("", "")
                            )
                        }
                    }
            } else {
                service.publishNotification(
                    vin,
                    model,
                    command,
                    correlationId,
                    StringDecryptor.decrypt("", "")
                )
            }
        }

        /**
         * Sends the notification JSON to each reachable node; unlike the data item path, this
         * message path does not include the event name.
         */
        @JvmStatic
        private fun sendToWearNodes(
            notificationData: NotificationData,
            jsonByteArray: ByteArray,
            it: CapabilityInfo
        ) {
            val nodes = it.nodes
            nodes.forEach {
                Wearable.getMessageClient(FcaApplication.instance)
                    .sendMessage(
                        it.id,
                        StringDecryptor.decrypt("", "") +
                                notificationData.notification?.data?.userId +
                                '/' +
                                notificationData.vin + StringDecryptor.decrypt("", ""), jsonByteArray
                    )
            }
        }

        @JvmStatic
        private fun logDataItemPut(it: DataItem) {
            // Logs the URI of the stored data item after the put succeeds.
            DebugLog.log(StringDecryptor.decrypt("", "") +
                    it.uri
            )
        }

        /**
         * Reports success to listeners with the response's correlation id and async timeout,
         * falling back to 120 when the timeout is null.
         */
        @JvmStatic
        private fun onZalteTorSuccess(it: AlertConfigsResponse) {
            if(EventBus.getDefault().hasSubscriberForEvent(DriveAlertEvent::class.java)) {
                EventBus.getDefault()
                    .post(
                        DriveAlertEvent(true, null, it.correlationId, asyncRespTimeout = it.asyncRespTimeout?.toLong()?:120L)
                    )
            }
        }

        @JvmStatic
        private fun onZalteTorError(it: VolleyError) {
            // Passes the Volley error in the event so subscribers can show the failure.
            if(EventBus.getDefault().hasSubscriberForEvent(DriveAlertEvent::class.java)) {
                EventBus.getDefault().post(DriveAlertEvent(false, null, error = it))
            }
        }
    }

}
