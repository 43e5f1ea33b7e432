package app.alerts.util

import android.app.Activity
import android.content.Intent
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import app.util.BiometricHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.PinEntryPoint
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The PIN request flow of a [PinRequestHost]: the interface's defaults, and the hosts that override
 * them (MyBaseActivity), run it from here.
 */
object PinRequestHostDefaults {
    /** PinRequestHost.getPinToken: hands the session's PIN token over, else asks PinActivity for the PIN. */
    @MainThread
    fun requestPin(host: PinRequestHost, pinEntryPoint: PinEntryPoint = PinEntryPoint.DEFAULT, currentFragment: Fragment? = null) {
        host.run {
        logIfDebug(StringDecryptor.decrypt("", "") + host::class.java.simpleName + StringDecryptor.decrypt("", ""))
        val pin = FcaApplication.sessionHandler().pin
        val token = pin?.token
        val requestFragmentName = currentFragment?.javaClass?.canonicalName
        if (token.isNullOrEmpty())
            Intent(activityHost, PinActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(StringDecryptor.decrypt("", ""), true).putExtra(StringDecryptor.decrypt("", ""), pinEntryPoint.ordinal)
                .apply { requestFragmentName?.let { putExtra(StringDecryptor.decrypt("", ""), it) } }
                .also { checkIsPinConfigured(intent = it, requestCode = 106, currentFragment = currentFragment) }
        else onPinReceived(pinToken = token, requestFragmentName = requestFragmentName)
        }
    }

    /** PinRequestHost.onPinRequestResult: PinActivity's answer to request 106. */
    @MainThread
    fun handlePinRequestResult(host: PinRequestHost, requestCode: Int, resultCode: Int, data: Intent?, currentFragment: Fragment? = null) {
        host.run {
        logIfDebug(StringDecryptor.decrypt("", "") + host::class.java.simpleName + StringDecryptor.decrypt("", ""))
        if (requestCode == 106 && resultCode == Activity.RESULT_OK && data != null) {
            val pin = data.getStringExtra(StringDecryptor.decrypt("", ""))
            if (pin != null) {
                onPinReceived(pinToken = pin, requestFragmentName = data.getStringExtra(StringDecryptor.decrypt("", "")))
            } else {
                val pinEmptyState = data.getStringExtra(StringDecryptor.decrypt("", ""))
                if (pinEmptyState != StringDecryptor.decrypt("", "")) {
                    var isLinkAccount = data.getBooleanExtra(StringDecryptor.decrypt("", ""), false)
                    when (pinEmptyState) {
                        StringDecryptor.decrypt("", "") -> BiometricHelper.getPreferences(activityHost).edit()
                            .remove(StringDecryptor.decrypt("", "")).apply()

                        StringDecryptor.decrypt("", "") -> if (isLinkAccount) BiometricHelper.saveEnabledState(activityHost, true)
                    }
                    Intent(activityHost, PinActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(
                            StringDecryptor.decrypt("", ""),
                            if (pinEmptyState == StringDecryptor.decrypt("", "")) StringDecryptor.decrypt("", "")
                            else StringDecryptor.decrypt("", ""))
                        .putExtra(StringDecryptor.decrypt("", ""), isLinkAccount)
                        .putExtra(StringDecryptor.decrypt("", ""), true)
                        .apply { currentFragment?.let { putExtra(StringDecryptor.decrypt("", ""), it.javaClass.canonicalName) } }
                        .apply { data.getStringExtra(StringDecryptor.decrypt("", ""))?.let { putExtra(StringDecryptor.decrypt("", ""), it) } }
                        .also { checkIsPinConfigured(intent = it, requestCode = 106, currentFragment = currentFragment) }
                }
            }
        }
        }
    }

    /** Starts PinActivity through the host's startPinRequest, with the host's default animation. */
    @MainThread
    fun PinRequestHost.startPinRequestWithDefaults(intent: Intent, requestCode: Int? = null, enterAnim: Int = R.anim.slide_in_up) =
        startPinRequest(intent, requestCode, enterAnim)
}
