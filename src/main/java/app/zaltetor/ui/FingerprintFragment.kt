/*
 * Drives a screen that either turns off stored biometric unlock or turns it on by collecting the
 * PIN, checking it with the server and then confirming it with a biometric prompt. onViewCreated
 * picks one of two branches from isBiometricEnabled: the disable branch clears the stored flag and
 * closes, while the enable branch opens PinActivity for a result. onActivityResult keeps the
 * returned PIN in pinValue and passes it Base64-encoded to submitPinRegistration, whose success
 * callback runs showBiometricPrompt. On biometric success, BiometricCallback encodes pinValue into
 * preferences and finishes with RESULT_OK, so the order PIN result, server success, prompt must
 * hold for pinValue to be set.
 */
package app.zaltetor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import app.alert.navigation.AppIds
import app.alerts.util.PinRequestHostDefaults
import app.alerts.util.PreferenceStore
import app.secure.storage.ValueCodec
import app.util.BiometricHelper
import app.util.TextHelper
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.concurrent.Executors

class FingerprintFragment : FragmentContainer.BaseFragment() {

    /**
     * Holds the raw PIN returned by PinActivity; saveTokenAndFinish dereferences it with !!, so
     * onActivityResult must fill it before a biometric success arrives.
     */
    var pinValue: String? = null

    /**
     * Read once, on first access, so the mode chosen in onViewCreated stays fixed for this
     * fragment even after removeStoredFlag runs.
     */
    private val isBiometricEnabled by lazy {
        BiometricHelper.hasStoredValue(baseActivity)
    }

    /**
     * The lazy delays the cast of the host activity until first use, and each later use shares the
     * same reference.
     */
    private val overlayActivity by lazy {
        baseActivity as OverlayActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_enable_fingerprint, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title, message and button hint all depend on the same flag, so the screen shows
        // either the disable texts or the enable texts, never a mix.
        val title = if (isBiometricEnabled) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }
        overlayActivity.changeTitleText(StringUtils.getStringfromJson(title))

        // Closing here calls no setResult, so the caller gets the activity's default result,
        // RESULT_CANCELED unless something else set one.
        view.findViewById<LocalizedButton>(AppIds.ViewIds.closeButton).setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.TOUCH_ID_E_D_CLICK,
                StringDecryptor.decrypt("", "")
            )
            finishActivityWithAnimation()
        }

        if (isBiometricEnabled) {
            view.findViewById<LocalizedTextView>(AppIds.ViewIds.messageText).text =
                StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            view.findViewById<LocalizedButton>(AppIds.ViewIds.confirmButton).apply {
                hint = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
                setOnClickListener {
                    // The disable path is local only: it clears the stored flag, records the click
                    // and closes, with no server call or PIN check.
                    BiometricHelper.removeStoredFlag(baseActivity)
                    baseActivity.trackClickEvent(
                        TrackedClickType.TOUCH_ID_E_D_CLICK,
                        StringDecryptor.decrypt("", "")
                    )
                    finishActivityWithAnimation()
                }
            }
        } else {
            view.findViewById<LocalizedTextView>(AppIds.ViewIds.messageText).text =
                StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            view.findViewById<LocalizedButton>(AppIds.ViewIds.confirmButton).apply {
                hint = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
                setOnClickListener {
                    // Guards against stacking a second PIN screen; if one is already showing, the
                    // tap does nothing.
                    if (!FcaApplication.isPinScreenShowing()) {
                        val intent = Intent(baseActivity, PinActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(StringDecryptor.decrypt("", ""), true)
                            putExtra(
                                StringDecryptor.decrypt("", ""),
                                FingerprintFragment::class.java.canonicalName
                            )
                        }
                        // Starts the PIN screen under request code 105, the value onActivityResult
                        // checks to route the returned PIN.
                        REQUEST_CODE_PIN.let { code ->
                            baseActivity.startPinRequest(
                                intent,
                                code,
                                R.anim.anim_slide_in_left
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored here; for the PIN request, RESULT_OK continues the
        // enable flow and any other result code, such as backing out of the PIN screen, closes the
        // host activity.
        if (requestCode == REQUEST_CODE_PIN) {
            if (resultCode == Activity.RESULT_OK) {
                pinValue = data?.getStringExtra(StringDecryptor.decrypt("", ""))
                // The PIN is Base64-encoded for the server call, while pinValue keeps the plain
                // value for saveTokenAndFinish.
                submitPinRegistration(StringUtils.encodeBase64(pinValue!!))
            } else {
                baseActivity.finish()
            }
        }
    }

    /**
     * Shows the progress state, then calls requestPinToken with the account id, the encoded PIN
     * and the selected vehicle's getSdp(); both callbacks hide the progress state before doing
     * anything else.
     */
    fun submitPinRegistration(requestPin: String) {
        (baseActivity as OverlayActivity).showProgressPinMode()
        FcaApplication.pinRepository().requestPinToken(
            sessionHandler().accountId, requestPin, sessionHandler().selectedVehicle().getSdp(),
            {
                (baseActivity as OverlayActivity).hideProgressPinMode()
                showBiometricPrompt()
            },
            { error ->
                (baseActivity as OverlayActivity).hideProgressPinMode()
                // HTTP 423 (Locked) from the PIN check
                val hasValidToken =
                    error?.cause != null &&
                    (error.cause as ApiException).exception != null &&
                    ((error.cause as ApiException).exception as VolleyError).networkResponse != null &&
                    ((error.cause as ApiException).exception as VolleyError).networkResponse.statusCode == 423

                // The flag is true only when the failure's cause is an ApiException wrapping a
                // VolleyError whose network response has status 423; any missing link in that
                // chain gives false.
                if (hasValidToken) {
                    // In the locked case, PinActivity opens without a request code and this host
                    // finishes at once, so nothing returns to onActivityResult.
                    val intent = Intent(baseActivity, PinActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra(StringDecryptor.decrypt("", ""), true)
                        putExtra(StringDecryptor.decrypt("", ""), true)
                        putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        putExtra(StringDecryptor.decrypt("", ""), (error?.cause as ApiException).errorName)
                        putExtra(StringDecryptor.decrypt("", ""), FingerprintFragment::class.java.canonicalName)
                    }
                    with(PinRequestHostDefaults) {
                        baseActivity.startPinRequestWithDefaults(intent, enterAnim = R.anim.anim_slide_in_left)
                    }
                    baseActivity.finish()
                } else {
                    // Any other failure reopens PinActivity under REQUEST_CODE_PIN, so a newly
                    // entered PIN flows back through onActivityResult and submitPinRegistration
                    // again.
                    val intent = Intent(baseActivity, PinActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra(StringDecryptor.decrypt("", ""), true)
                        putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        putExtra(StringDecryptor.decrypt("", ""), FingerprintFragment::class.java.canonicalName)
                    }
                    REQUEST_CODE_PIN.let { code ->
                        baseActivity.startPinRequest(
                            intent,
                            code,
                            R.anim.anim_slide_in_left
                        )
                    }
                }
            }
        )
    }

    /**
     * Each call creates a new single-thread executor; the callbacks run on it, which is why
     * BiometricCallback posts its work to the UI thread.
     */
    fun showBiometricPrompt() {
        BiometricPrompt(
            baseActivity,
            Executors.newSingleThreadExecutor(),
            BiometricCallback(this)
        ).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(TextHelper.localize(StringDecryptor.decrypt("", "")))
                .setSubtitle(TextHelper.localize(StringDecryptor.decrypt("", "")))
                .setNegativeButtonText(TextHelper.localize(StringDecryptor.decrypt("", "")))
                .build()
        )
    }

    /**
     * overridePendingTransition right after finish makes the slide-out-down animation apply to
     * this close.
     */
    private fun finishActivityWithAnimation() {
        overlayActivity.apply {
            finish()
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down)
        }
    }

    /**
     * Keeps a strong reference to the fragment and reaches its activity and pinValue directly from
     * the prompt callbacks.
     */
    private class BiometricCallback(
        private val fragment: FingerprintFragment
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            fragment.baseActivity.runOnUiThread { saveTokenAndFinish(fragment) }
        }

        /**
         * Only timeout, lockout and permanent lockout close the screen with RESULT_CANCELED; other
         * codes, for example ERROR_NEGATIVE_BUTTON, match no branch and leave the screen open.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_TIMEOUT,
                BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> fragment.baseActivity.runOnUiThread {
                    finishCancelled(fragment)
                }
            }
        }

        companion object {
            /**
             * Encodes pinValue with ValueCodec under a key, writes the result with apply, which
             * persists asynchronously, then sets RESULT_OK with an empty Intent and closes.
             */
            fun saveTokenAndFinish(fragment: FingerprintFragment) {
                val key = StringDecryptor.decrypt("", "")
                val encodedPin = ValueCodec.encode(key, fragment.pinValue!!)
                val preferences = PreferenceStore.instance.getPreferences(fragment.baseActivity)
                preferences.edit()
                    .putString(StringDecryptor.decrypt("", ""), encodedPin)
                    .apply()
                fragment.overlayActivity.setResult(Activity.RESULT_OK, Intent())
                fragment.finishActivityWithAnimation()
            }

            /**
             * Marks the overlay as cancelled with an empty Intent before closing it with the same
             * animation as the success path.
             */
            fun finishCancelled(fragment: FingerprintFragment) {
                fragment.overlayActivity.setResult(Activity.RESULT_CANCELED, Intent())
                fragment.finishActivityWithAnimation()
            }
        }
    }

    companion object {
        /**
         * The request code shared by every startPinRequest call in this fragment and by the check
         * in onActivityResult.
         */
        private const val REQUEST_CODE_PIN = 105
    }
}
