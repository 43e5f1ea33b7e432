/*
 * Handles the outcome of a Gigya login that carries a session token and a registration token. On
 * success it stores the session and user id, pushes the uid into the AWS session data and sends an
 * update and wearable sync. Errors and cancellation clear the loading state and are routed to
 * AccountRepository's error paths. A pending registration is handed to handleResponse with both
 * tokens.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/*Login Callback*/
class GigyaLoginResultCallback constructor(private val accountRepository: AccountRepository,
                                           private val requestId: String, private val token: String,
                                           private val regToken: String) : GigyaLoginCallback<GigyaAccount>() {
    override fun onSuccess(account: GigyaAccount?) {
        // Loading is set to true on success, but onPendingRegistration leaves the loading state
        // untouched.
        accountRepository.loadingView?.loadingState()?.postValue(true)
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}$requestId${StringDecryptor.decrypt("", "")}$account")
        // The session token is saved before any account field is read, so it is stored even when
        // account is null.
        accountRepository.store.saveSession(token)
        val uid = account?.uid
        accountRepository.userSession.saveUserId(uid ?: StringDecryptor.decrypt("", ""))
        accountRepository.awsService.sessionData().apply {
            // Throws if sessionData holds no value yet, and nothing here catches it. That would
            // skip sendUpdate and the wearable sync.
            value!!.uid = account?.uid ?: StringDecryptor.decrypt("", "")
        }
        val sessionSecret = account?.sessionInfo?.sessionSecret
        accountRepository.sendUpdate(uid, sessionSecret, token, regToken)
        // The wearable sync happens only when a uid exists, while sendUpdate still runs with a
        // null uid.
        uid?.let { accountRepository.sendToWearable(it) }
    }

    override fun onError(error: GigyaError?) {
        accountRepository.loadingView?.loadingState()?.postValue(false)
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}$requestId${StringDecryptor.decrypt("", "")}$error")
        when {
            // The branches are checked in order. Error code 200009 gets special handling only
            // while a login is in progress; otherwise it falls through to the 403 check or the
            // generic failure.
            accountRepository.loginInProgress && error?.errorCode == 200009 -> {
                accountRepository.handleGigyaError(error, StringDecryptor.decrypt("", ""), token, regToken)
            }

            // Reaching this branch implies the error is non-null, which is why error is used
            // without a safe call.
            error?.statusCode == 403 -> {
                accountRepository.reportError(error.errorCode.toString(), error.data ?: StringDecryptor.decrypt("", ""))
            }

            else -> {
                // A null error ends up here and is reported with a fixed code string.
                accountRepository.reportFailure(error?.errorCode?.toString() ?: StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            }
        }
    }

    override fun onOperationCanceled() {
        accountRepository.loadingView?.loadingState()?.postValue(false)
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}")
        // Cancellation is reported to errorListener as a Volley error built from fixed strings,
        // not through reportFailure.
        accountRepository.errorListener?.onErrorResponse(accountRepository.createVolleyError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
    }

    override fun onPendingRegistration(response: GigyaApiResponse,
                                       resolver: IPendingRegistrationResolver) {
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}")
        // The token and registration token sit in the last two slots here, with a constant third
        // argument. This is a different layout from ApiResponseWithValueCallback.
        accountRepository.handleResponse(requestId, response, StringDecryptor.decrypt("", ""), token, regToken)
    }
}
