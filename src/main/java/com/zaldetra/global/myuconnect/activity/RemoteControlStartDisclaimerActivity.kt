package com.zaldetra.global.myuconnect.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * The remote start disclaimer RemoteControlFragment shows before the first remote start of a vehicle:
 * accepting answers RESULT_OK (the fragment then asks for the PIN); "don't show again" clears the
 * vehicle's disclaimer flag, stored under the same hashed key the fragment reads.
 */
class RemoteControlStartDisclaimerActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote_control_start_disclaimer)
        val dontShowAgain = findViewById<CheckBox>(R.id.disclaimer_dont_show_again)
        findViewById<View>(R.id.disclaimer_accept_button).setOnClickListener {
            if (dontShowAgain.isChecked) {
                val vin = FcaApplication.sessionHandler().selectedVehicle().vin
                val key = String(Hex.encodeHex(DigestUtils.sha256(StringDecryptor.decrypt("", "") + vin)))
                FcaApplication.appPreferences().edit().putBoolean(key, false).apply()
            }
            close(Activity.RESULT_OK)
        }
        findViewById<View>(R.id.disclaimer_cancel_button).setOnClickListener { close(Activity.RESULT_CANCELED) }
    }

    private fun close(result: Int) {
        setResult(result)
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down)
    }
}
