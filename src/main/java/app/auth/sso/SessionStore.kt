/*
 * Contract for keeping one SSO session, tied to an Android account and saved by device id.
 */
package app.auth.sso

import android.accounts.Account

import com.zaldetra.global.myuconnect.model.sso.SSOData

interface SessionStore {
    fun getAccount(): Account
    fun getSessionData(): SSOData?
    fun saveSession(deviceId: String): Unit
    fun removeSession(): Unit
}
