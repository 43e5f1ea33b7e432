package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fca.myconnect.alfaromeo.iap.R
import com.gigya.android.sdk.Gigya
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import kotlinx.coroutines.launch

/**
 * The launcher: shows the brand's splash, checks the app version (MyBaseActivity.checkAppVersion),
 * then signs in again with the stored session (verifyLogin) or opens the login screen.
 */
class SplashActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        checkAppVersion()
    }

    fun verifyLogin() {
        val session = Gigya.getInstance().session
        if (session != null && session.isValid) {
            lifecycleScope.launch { login() }
        } else {
            goToLogin()
        }
    }
}
