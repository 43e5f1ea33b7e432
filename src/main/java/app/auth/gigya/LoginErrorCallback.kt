/*
 * A login callback keyed by request id. A loaded account goes to onAccountLoaded, while an error
 * is logged with the request id and then passed to handleGigyaError.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LoginErrorCallback(
    private val accountRepository: AccountRepository,
    private val requestId: String,
) : GigyaLoginCallback<GigyaAccount>() {
    override fun onSuccess(account: GigyaAccount?) {
        accountRepository.onAccountLoaded(requestId, account)
    }

    override fun onError(error: GigyaError?) {
        DebugLog.log("${LoginErrorCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}$requestId${StringDecryptor.decrypt("", "")}$error")
        // All three trailing arguments are constants, so no token or registration token reaches
        // the error handling from here.
        accountRepository.handleGigyaError(error, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }
}
