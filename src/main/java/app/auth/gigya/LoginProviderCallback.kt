/*
 * Records the login provider of a fetched Gigya account in the user session and the AWS session
 * data. An account with error code zero then updates the account session; any other result is
 * reported as an error. Failures inside success handling are caught and reported as failures with
 * the loading state cleared.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LoginProviderCallback(
    private val source: String,
    private val accountRepository: AccountRepository,
) : GigyaCallback<GigyaAccount>() {
    override fun onSuccess(account: GigyaAccount?) {
        try {
            DebugLog.log("${LoginProviderCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}$source${StringDecryptor.decrypt("", "")}$account")
            // A null account or provider stores a fixed fallback string in both places.
            accountRepository.userSession.loginProvider = account?.loginProvider ?: StringDecryptor.decrypt("", "")
            accountRepository.awsService.sessionData().apply {
                value!!.loginProvider = account?.loginProvider ?: StringDecryptor.decrypt("", "")
                // postValue republishes the same mutated object so that observers of sessionData
                // are notified.
                postValue(value)
            }
            when {
                // A null account gives a null errorCode, which is not 0, so it goes to
                // reportError.
                account?.errorCode == 0 -> {
                    accountRepository.updateAccountSession(account, StringDecryptor.decrypt("", ""))
                }

                else -> {
                    accountRepository.reportError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                }
            }
            // Loading is set to true after either branch, including the reportError one.
            accountRepository.loadingView?.loadingState()?.postValue(true)
        } catch (err: Exception) {
            DebugLog.logError(err)
            accountRepository.reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            accountRepository.loadingView?.loadingState()?.postValue(false)
        }
    }

    override fun onError(error: GigyaError?) {
        // Uses the error's localized message, with a fixed fallback when the error or its message
        // is null.
        accountRepository.reportError(StringDecryptor.decrypt("", ""), error?.localizedMessage ?: StringDecryptor.decrypt("", ""))
        accountRepository.loadingView?.loadingState()?.postValue(false)
    }
}
