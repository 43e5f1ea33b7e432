/*
 * Routes the result of a Gigya login to AccountRepository. On success, the session and user ID are
 * written, then an update is sent and the wearable is told. Errors go to one of three reporting
 * paths, and a cancellation reaches the error listener as a Volley error. A pending registration
 * resumes action through handleResponse.
 */
package app.auth.gigya

import app.alerts.util.ErrorLogger
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Handles login responses from Gigya. On success the account's UID and session secret
 * are stored; errors and cancellation are forwarded to the widget, and a pending
 * registration continues [action].
 */
class LoginCallback(
    private val action: String,
    private val widget: AccountRepository,
    private val firstArg: String,
    private val secondArg: String?,
    private val thirdArg: String?
) :
    GigyaLoginCallback<GigyaAccount>() {
    override fun onSuccess(account: GigyaAccount?) {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + action + StringDecryptor.decrypt("", "") + account)
        // The firstArg session is saved before the account is read, so it is kept even when
        // account is null.
        widget.store.saveSession(firstArg)
        val uid = account?.uid
        // With a null uid, the user session and the AWS session data both get the same
        // StringDecryptor constant.
        widget.userSession.saveUserId(uid ?: StringDecryptor.decrypt("", ""))
        widget.awsService.sessionData().value!!.setUid(uid ?: StringDecryptor.decrypt("", ""))
        val sessionSecret = account?.sessionInfo?.sessionSecret
        // uid and sessionSecret are passed as they are, so either may be null.
        widget.sendUpdate(uid, sessionSecret)
        // Only a non-null uid is sent to the wearable.
        uid?.let { widget.sendToWearable(it) }
    }

    override fun onError(error: GigyaError?) {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + action + StringDecryptor.decrypt("", "") + error)
        // This check runs first, so a 200009 error that also has status 403 goes to
        // handleGigyaError, but only while a login is in progress.
        if (widget.loginInProgress && error != null && error.errorCode == 200009) {
            widget.handleGigyaError(error, StringDecryptor.decrypt("", ""), firstArg, secondArg.orEmpty())
        } else if (error != null && error.statusCode == 403) {
            widget.reportError(error.errorCode.toString(), error.data ?: StringDecryptor.decrypt("", ""))
        } else {
            // A null error ends up here, and a StringDecryptor constant takes the place of its
            // code.
            widget.reportFailure(error?.errorCode?.toString() ?: StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        }
    }

    override fun onOperationCanceled() {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", ""))
        // A cancellation is reported through the same error listener as a failure.
        widget.errorListener?.onErrorResponse(
            widget.createVolleyError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        )
    }

    override fun onPendingRegistration(
        response: GigyaApiResponse,
        resolver: IPendingRegistrationResolver
    ) {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", ""))
        // The arguments go in the order thirdArg, firstArg, secondArg, which differs from the
        // constructor's order.
        widget.handleResponse(
            action, response, thirdArg.orEmpty(), firstArg, secondArg.orEmpty()
        )
    }
}
