/*
 * Locks the screen to portrait and shows the activity_digital_glove_box layout. It restarts the
 * app through NavigationUtils when the session has no access token or the token has expired.
 */
package com.zaldetra.global.myuconnect.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import app.util.NavigationUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

class DigitalPritaRexActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_glove_box)
        // The layout is already set when this check runs, and onCreate returns normally after the
        // restart call.
        if (sessionHandler.getAccessToken() == "" || sessionHandler.isTokenExpired()) {
            NavigationUtils.restartApp(this);
        }
    }

}
