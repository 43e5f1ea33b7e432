/*
 * Keeps the Gigya SSO session in an Android AccountManager account. The account name is chosen
 * once in the companion object, and the account type comes from a string resource. saveSession
 * builds SSOData from the current Gigya session and either creates the account with it or
 * overwrites the data of an existing account. getSessionData reads that data back, and
 * removeSession deletes the whole account. Nothing is saved while biometrics is enabled in
 * preferences.
 */
package app.auth.sso

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

import app.util.BiometricHelper

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.sso.SSOData
import com.zaldetra.global.myuconnect.model.sso.SSOSession
import com.zaldetra.global.myuconnect.model.sso.getFromAccount
import com.zaldetra.global.myuconnect.model.sso.setToAccount
import com.zaldetra.global.myuconnect.model.sso.toBundle
import com.gigya.android.sdk.Gigya
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.alerts.util.DebugLog

class AccountStore(
    @JvmField val context: Context,
) : SessionStore {

    @JvmField
    val accountManager: AccountManager = AccountManager.get(context)

    override fun getAccount(): Account {
        return Account(accountName, context.getString(R.string.account_type))
    }

    override fun getSessionData(): SSOData? {
        return try {
            accountManager.getFromAccount(getAccount())
        } catch (e: Exception) {
            // Any exception while reading the account is turned into no session data.
            null
        }
    }

    override fun saveSession(deviceId: String): Unit {
        if (BiometricHelper.isEnabledInPreferences(context)) return

        val data = buildSessionData(deviceId) ?: return

        val account = getAccount()
        // Any failure while creating or updating the account is swallowed without being logged.
        try {
            // Update the stored data when the account already exists
            if (!accountManager.addAccountExplicitly(account, null, data.toBundle())) {
                data.setToAccount(accountManager, account)
            }
        } catch (t: Throwable) {
        }
    }

    fun buildSessionData(deviceId: String): SSOData? {
        // A missing session, token or secret returns null, which makes saveSession store nothing.
        val sessionInfo = Gigya.getInstance().session ?: return null
        val sessionToken = sessionInfo.sessionToken ?: return null
        val sessionSecret = sessionInfo.sessionSecret ?: return null
        // expirationTime is multiplied by 1000, which converts seconds to milliseconds; for
        // example, 3600 gives an expiry one hour after now, in epoch milliseconds.
        val expireAt = System.currentTimeMillis() + sessionInfo.expirationTime * 1000

        return SSOData(
            deviceId,
            context.packageName,
            context.getString(com.gigya.android.sdk.R.string.app_name),
            SSOSession(
                sessionToken,
                sessionSecret,
                expireAt
            )
        )
    }

    override fun removeSession() {
        try {
            accountManager.removeAccountExplicitly(getAccount())
        } catch (t: Throwable) {
            DebugLog.log(StringDecryptor.decrypt("", "") + t)
        }
    }

    companion object {
        /**
         * Evaluated once when the class loads: a decrypted value is matched against two decrypted
         * candidates, each with its own name, and any other value falls back to a third name.
         */
        @JvmField
        val accountName = when (StringDecryptor.decrypt("", "")) {
            StringDecryptor.decrypt(
                "",
                ""
            ) -> StringDecryptor.decrypt(
                "",
                ""
            )
            StringDecryptor.decrypt(
                "",
                ""
            ) -> StringDecryptor.decrypt(
                "",
                ""
            )
            else -> StringDecryptor.decrypt(
                "",
                ""
            )
        }
    }
}
