/*
 * Receives messages from a paired wearable and dispatches each one by its path to one of three
 * handlers, each of which parses the byte payload as JSON with Gson. PIN messages request a pin
 * token, and a successful result is saved to the session. Remote messages store the watch's pin in
 * the session if none is held, notify any PinEvent subscriber and start RemoteOperationService.
 * Charge-now messages send a charging request from a background coroutine.
 */
package com.zaldetra.global.myuconnect.services

import android.content.Intent
import android.util.Base64
import com.android.volley.VolleyError
import com.fca.myconnect.model.Path
import com.fca.myconnect.model.PinMessage
import com.fca.myconnect.model.RemoteMessage
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.Pin
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.event.PinEvent
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class WearableMessageListenerService : WearableListenerService() {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        // Path.valueOf maps the message path string to a Path value, and paths that match none of
        // the three branches are ignored.
        when (Path.valueOf(messageEvent.path)) {
            Path.PIN -> handlePinMessage(messageEvent.data)
            Path.REMOTE -> handleRemoteMessage(messageEvent.data)
            Path.CHARGE_NOW -> handleChargeNowMessage(messageEvent.data)
            else -> {
            }
        }
    }

    fun handlePinMessage(data: ByteArray) {
        // String(data) decodes the payload as UTF-8 before Gson turns it into a PinMessage.
        val message = Gson().fromJson(String(data), PinMessage::class.java)
        // NO_WRAP keeps the Base64 pin on one line with no line breaks before it is sent with the
        // user id and sdp.
        val pin = Base64.encodeToString(message.pin.toByteArray(), Base64.NO_WRAP)
        FcaApplication.pinRepository()
            .requestPinToken(message.userId, pin, message.sdp, { savePinState(message, it)}, ::onPinError)
    }

    companion object {

        /**
         * Success callback for requestPinToken, which stores the user id, the returned Pin and its
         * expiry in the session handler.
         */
        fun savePinState(message: PinMessage, pin: Pin) {
            FcaApplication.sessionHandler().saveUserId(message.userId)
            FcaApplication.sessionHandler().pin = pin
            FcaApplication.sessionHandler().savePinExpiry(pin.expiry)
        }

        /**
         * A failed token request leaves the session state unchanged.
         */
        fun onPinError(volleyError: VolleyError) {
            //Intentionally left blank
        }
    }

    fun handleRemoteMessage(data: ByteArray) {
        val message = Gson().fromJson(String(data), RemoteMessage::class.java)
        //storing the pin received from watch if the pin is not present in the mobile
        if (FcaApplication.sessionHandler().pin == null) {
            // The token must be non-null here because the !! operator throws otherwise, and the
            // expiry is saved separately, as in savePinState.
            FcaApplication.sessionHandler().pin =
                Pin(
                    message.pin.token!!,
                    message.pin.expiry
                )
            FcaApplication.sessionHandler().savePinExpiry(message.pin.expiry)
        }

        // The event is posted only when a PinEvent subscriber is registered, so with no screen
        // listening nothing is sent.
        if (EventBus.getDefault().hasSubscriberForEvent(PinEvent::class.java)) {
            EventBus.getDefault().post(
                PinEvent(
                    message.vin,
                    VehiclesServices(
                        message.serviceCode,
                        isPinFetchCall = true,
                        details = null
                    ),
                    null,
                    StringDecryptor.decrypt("", ""),
                    false,
                    null
                )
            )
        }

        // The service gets the vin and the remote-operation config entry for the service code, and
        // a missing map or code gives null for that extra.
        startService(
            Intent(this, RemoteOperationService::class.java)
                .putExtra(StringDecryptor.decrypt("", ""), message.vin)
                .putExtra(
                    StringDecryptor.decrypt("", ""),
                    FcaApplication.getAppConfig().remoteOperations[StringDecryptor.decrypt("", "")]?.get(
                        message.serviceCode
                    )
                )
        )
    }

    fun handleChargeNowMessage(data: ByteArray) {
        val message = Gson().fromJson(String(data), RemoteMessage::class.java)
        // GlobalScope ties the chargeNow call to no lifecycle, and a null watch token is replaced
        // by a fallback string.
        GlobalScope.launch {
            FcaApplication.vehicleRepository().chargeNow(message.vin, message.pin.token ?: StringDecryptor.decrypt("", ""))
        }
    }
}
