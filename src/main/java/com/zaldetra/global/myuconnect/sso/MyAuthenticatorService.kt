/*
 * Bound service that hands out a NullAccountAuthenticator's binder, which is created in onCreate
 * so that it exists before any onBind call returns it.
 */
package com.zaldetra.global.myuconnect.sso

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth.sso.NullAccountAuthenticator

class MyAuthenticatorService : Service() {
    lateinit var authenticator: NullAccountAuthenticator

    override fun onCreate() {
        authenticator = NullAccountAuthenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return authenticator.iBinder
    }
}
