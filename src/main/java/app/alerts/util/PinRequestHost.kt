package app.alerts.util

import android.app.Activity
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import app.util.BiometricHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.PinEntryPoint
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

interface PinRequestHost {
    @get:MainThread
    val activityHost: Activity

    @CallSuper
    @MainThread
    fun getPinToken(pinEntryPoint: PinEntryPoint = PinEntryPoint.DEFAULT, currentFragment: Fragment? = null) {
        logIfDebug(StringDecryptor.decrypt("", "") + this::class.java.simpleName + StringDecryptor.decrypt("", ""))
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

    @CallSuper
    @MainThread
    fun onPinRequestResult(requestCode: Int, resultCode: Int, data: Intent?, currentFragment: Fragment? = null) {
        logIfDebug(StringDecryptor.decrypt("", "") + this::class.java.simpleName + StringDecryptor.decrypt("", ""))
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

                        StringDecryptor.decrypt("", "") -> if (isLinkAccount) BiometricHelper.setCachedEnabled(activityHost)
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

    @MainThread
    fun checkIsPinConfigured(vehiclesServices: VehiclesServices? = null, intent: Intent? = null, requestCode: Int? = null,
        animationId: Int = R.anim.slide_in_up, currentFragment: Fragment? = null)

    @MainThread
    fun startPinRequest(
        intent: Intent, requestCode: Int? = null,
        animationId: Int = R.anim.slide_in_up
    )

    @MainThread
    fun onPinReceived(pinToken: String, requestFragmentName: String?)
}
