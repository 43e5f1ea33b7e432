package com.zaldetra.global.myuconnect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.TextHelper
import app.util.ViewUtils
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.model.Pin
import com.zaldetra.global.myuconnect.model.SecurityQuestionList
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.event.PinEvent
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus

/**
 * The PIN screen: a four-digit keypad that every PIN-protected job opens with startPinRequest.
 *
 * Intent extras it reads (all optional):
 * - "PinChangeMode" (Int, step of a PIN change) -> answers "pinUpdateModeItem" = [PinUpdateModeItem] (value, step);
 * - "PinResetMode" ([PinResetModeItem]) -> answers "pinUpdateModeItem" = the same item with the typed value;
 * - "PinCreateMode" (Boolean) -> a new PIN, answered like a plain request;
 * - "vehiclesServices" ([VehiclesServices]) -> the PIN is checked and the remote command is sent with its token
 *   (a refusal comes back to the host as a [PinEvent]), the service is answered back;
 * - "status" ("Locked" or "Failed", with "nameExtra" the backend's error name): shown above the keypad,
 *   a locked PIN hides the keypad;
 * - "CURRENT_FRAGMENT": the requesting fragment's class name, handed back so the host forwards the answer to it.
 * Any other request gets the typed PIN back, under the key its callers read it with.
 */
class PinActivity : MyBaseActivity() {

    /** One step of a PIN change: the PIN typed at [step]. */
    open class PinUpdateModeItem : Serializable {
        private var value: String = ""
        private var step: Int = -1

        fun getValue() = value
        fun setValue(value: String) { this.value = value }
        fun getStep() = step
        fun setStep(step: Int) { this.step = step }
    }

    /**
     * The state of a PIN reset, carried between AccountProfileActivity and this screen: [mode] (0 security
     * questions, 1 e-mail code, 2 SMS code), [step], the PIN typed now and the one typed before (to confirm),
     * the security questions and their answers, the one-time password and its token, the error to show.
     */
    open class PinResetModeItem : Serializable {
        private var mode: Int = 0
        private var step: Int = -1
        private var value: String = ""
        private var valuesList: String = ""
        private var pinUpdateItems: SecurityQuestionList? = null
        private var token: String? = null
        private var otp: String? = null
        private var error: String? = null

        fun getMode() = mode
        fun setMode(mode: Int) { this.mode = mode }
        fun getStep() = step
        fun setStep(step: Int) { this.step = step }
        fun getValue() = value
        fun setValue(value: String) { this.value = value }
        fun getValuesList() = valuesList
        fun setValuesList(valuesList: String) { this.valuesList = valuesList }
        fun getPinUpdateItems() = pinUpdateItems
        fun setPinUpdateItems(items: SecurityQuestionList?) { pinUpdateItems = items }
        /** The answered security questions that authorize the reset. */
        fun getQuestionResetPinItem() = pinUpdateItems
        fun getToken() = token
        fun setToken(token: String?) { this.token = token }
        fun getOtp() = otp
        fun setOtp(otp: String?) { this.otp = otp }
        fun getError() = error
        fun setError(error: String?) { this.error = error }
    }

    /** A reset request as the security settings start it: [setResetMode] picks the reset's mode. */
    class ResetPinParams : PinResetModeItem() {
        fun setResetMode(mode: Int) = setMode(mode)
    }

    private val typed = StringBuilder()
    private lateinit var dots: TextView
    private lateinit var errorText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        dots = findViewById(R.id.pin_dots)
        errorText = findViewById(R.id.pin_error_text)
        findViewById<View>(R.id.pin_close_button).setOnClickListener { cancel() }
        val keys = intArrayOf(R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
            R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9)
        keys.forEachIndexed { digit, id -> findViewById<Button>(id).setOnClickListener { onDigit(digit) } }
        findViewById<View>(R.id.pin_key_delete).setOnClickListener {
            if (typed.isNotEmpty()) typed.setLength(typed.length - 1)
            showDots()
        }
        showStatus(intent.getStringExtra("status"), intent.getStringExtra("nameExtra"))
        showDots()
    }

    override fun onResume() {
        super.onResume()
        FcaApplication.setPinScreenShowing(true)
    }

    override fun onPause() {
        FcaApplication.setPinScreenShowing(false)
        super.onPause()
    }

    /** A locked PIN takes the keypad away; a failed attempt says so above it. */
    private fun showStatus(status: String?, errorName: String?) {
        val locked = status == "Locked"
        ViewUtils.setVisible(findViewById<LinearLayout>(R.id.keyboard_layout), !locked)
        ViewUtils.setVisible(findViewById<ImageView>(R.id.imageView), locked)
        when (status) {
            "Locked", "Failed" -> {
                errorText.text = TextHelper.localize(errorName ?: "PP_59")
                ViewUtils.show(errorText)
            }
            else -> ViewUtils.hide(errorText)
        }
    }

    fun showSecurityQuestionsCreateError(show: Boolean) {
        ViewUtils.setVisible(errorText, show)
    }

    private fun showDots() {
        dots.text = "●".repeat(typed.length) + "○".repeat(PIN_LENGTH - typed.length)
    }

    private fun onDigit(digit: Int) {
        if (typed.length >= PIN_LENGTH) return
        typed.append(digit)
        showDots()
        if (typed.length == PIN_LENGTH) {
            val pin = typed.toString()
            typed.setLength(0)
            onPinTyped(pin)
        }
    }

    private fun onPinTyped(pin: String) {
        val answer = Intent()
        intent.getStringExtra("CURRENT_FRAGMENT")?.let { answer.putExtra("CURRENT_FRAGMENT", it) }
        val resetItem = intent.getSerializableExtra("PinResetMode") as? PinResetModeItem
        val services = intent.getSerializableExtra("vehiclesServices") as? VehiclesServices
        when {
            intent.hasExtra("PinChangeMode") -> answer.putExtra("pinUpdateModeItem", PinUpdateModeItem().apply {
                setValue(pin)
                setStep(intent.getIntExtra("PinChangeMode", 0))
            })
            resetItem != null -> answer.putExtra("pinUpdateModeItem", resetItem.apply { setValue(pin) })
            services != null -> {
                sendRemoteCommand(services, pin)
                answer.putExtra("vehiclesServices", services)
            }
            else -> answer.putExtra(StringDecryptor.decrypt("", ""), pin)
        }
        setResult(Activity.RESULT_OK, answer)
        finish()
    }

    /**
     * Exchanges the PIN for a PIN token and sends the service's command with it; a refusal (wrong PIN,
     * locked PIN) goes to the host as a PinEvent, which opens this screen again with its status.
     */
    private fun sendRemoteCommand(services: VehiclesServices, pin: String) {
        val session = FcaApplication.sessionHandler()
        val vin = session.selectedVehicle().vin
        val encoded = Base64.encodeToString(pin.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        FcaApplication.activityBinding().validatePin(session.getAccessToken(), encoded, session.selectedVehicle().sdp,
            { token: Pin ->
                session.pin = token
                FcaApplication.activityBinding().sendRemoteOperation(session.accountId, vin, services.service, token.token,
                    onSuccess = { session.pendingCorrelationIds().add(it.correlationId ?: "") },
                    onError = { error -> postPinError(vin, services, error) })
            },
            { error -> postPinError(vin, services, error) })
    }

    private fun postPinError(vin: String?, services: VehiclesServices, error: VolleyError?) {
        val statusCode = error?.networkResponse?.statusCode?.toString()
        val errorName = (error?.cause as? ApiException)?.errorName
        EventBus.getDefault().post(PinEvent(vin, services, statusCode ?: "Failed", errorName))
    }

    private fun cancel() {
        val answer = Intent()
        intent.getStringExtra("CURRENT_FRAGMENT")?.let { answer.putExtra("CURRENT_FRAGMENT", it) }
        (intent.getSerializableExtra("vehiclesServices") as? VehiclesServices)?.let { answer.putExtra("vehiclesServices", it) }
        setResult(Activity.RESULT_CANCELED, answer)
        finish()
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
