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
    private val widget: WidgetBase,
    private val firstArg: String,
    private val secondArg: String?,
    private val thirdArg: String?
) :
    GigyaLoginCallback<GigyaAccount>() {
    override fun onSuccess(account: GigyaAccount?) {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + action + StringDecryptor.decrypt("", "") + account)
        widget.store.save(firstArg)
        val uid = account?.uid
        widget.userSession.setUserId(uid ?: StringDecryptor.decrypt("", ""))
        widget.viewModel.accountData().value!!.setUserId(uid ?: StringDecryptor.decrypt("", ""))
        val sessionSecret = account?.sessionInfo?.sessionSecret
        widget.completeLogin(uid, sessionSecret)
        uid?.let { widget.sendToWearable(it) }
    }

    override fun onError(error: GigyaError?) {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + action + StringDecryptor.decrypt("", "") + error)
        if (widget.isLoginInProgress && error != null && error.errorCode == 200009) {
            widget.handleLoginError(error, StringDecryptor.decrypt("", ""), firstArg, secondArg)
        } else if (error != null && error.statusCode == 403) {
            WidgetBase.forwardError(widget, error.errorCode.toString(), error.data ?: StringDecryptor.decrypt("", ""))
        } else {
            WidgetBase.forwardFailure(widget, error?.errorCode?.toString() ?: StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        }
    }

    override fun onOperationCanceled() {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", ""))
        widget.errorListener?.onErrorResponse(
            widget.buildError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        )
    }

    override fun onPendingRegistration(
        response: GigyaApiResponse,
        resolver: IPendingRegistrationResolver
    ) {
        ErrorLogger.log(LoginCallback::class.java.simpleName + StringDecryptor.decrypt("", ""))
        widget.continueAction(
            action, response, thirdArg, firstArg, secondArg
        )
    }
}
