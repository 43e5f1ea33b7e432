/*
 * A SessionStore that holds nothing. It returns an account built from two decrypted strings, never
 * reports session data, and saving or removing a session does nothing.
 */
package app.auth.sso

import android.accounts.Account

import com.zaldetra.global.myuconnect.model.sso.SSOData
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NullAccountStore : SessionStore {

    override fun getAccount(): Account {
        return Account(
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "")
        )
    }

    override fun getSessionData(): SSOData? {
        return null
    }

    override fun saveSession(deviceId: String): Unit {
    }

    override fun removeSession(): Unit {
    }
}
