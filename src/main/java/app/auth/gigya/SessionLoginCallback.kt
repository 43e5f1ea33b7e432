/*
 * Handles the result of a Gigya session login. On success it installs the account's session secret
 * and token in the repository's Gigya instance, then passes the account to onAccountLoaded. On
 * error it logs the token and forwards the error to handleGigyaError.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SessionLoginCallback(
    private val repository: AccountRepository,
    private val token: String
) : GigyaLoginCallback<GigyaAccount>() {

    override fun onSuccess(p0: GigyaAccount?) {
        // A missing account or session info gives a SessionInfo with a null secret and token here,
        // rather than failing.
        repository.gigya.setSession(SessionInfo(p0?.sessionInfo?.sessionSecret, p0?.sessionInfo?.sessionToken))
        repository.onAccountLoaded(token, p0)
    }

    override fun onError(p0: GigyaError?) {
        DebugLog.log(SessionLoginCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + token + StringDecryptor.decrypt("", "") + p0)
        repository.handleGigyaError(
            p0,
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "")
        )
    }
}
