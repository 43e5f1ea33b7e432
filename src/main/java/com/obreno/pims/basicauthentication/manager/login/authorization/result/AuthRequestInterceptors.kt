package com.obreno.pims.basicauthentication.manager.login.authorization.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.auth.login.AuthLoginFlow

/**
 * Where the browser's answer to the authorization request lands (AppAuth's completion intent):
 * hands it to the waiting AuthLoginFlow by broadcast, then closes.
 */
open class AuthRequestResultInterceptor : Activity() {
    protected open val loginType: String = AuthLoginFlow.KEY_LOGIN_RESULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val answer = Intent(AuthLoginFlow.ACTION_LOGIN + packageName).setPackage(packageName)
            .putExtra(AuthLoginFlow.KEY_LOGIN_TYPE, loginType)
        intent?.extras?.let { answer.putExtras(it) }
        intent?.data?.let { answer.putExtra(AuthLoginFlow.KEY_LOGIN_RESULT, it) }
        sendBroadcast(answer)
        finish()
    }
}

/** Where a cancelled authorization request lands (AppAuth's cancel intent). */
class AuthRequestCancelInterceptor : AuthRequestResultInterceptor() {
    override val loginType: String = AuthLoginFlow.KEY_LOGIN_CANCEL
}
