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
        accountRepository.loadingView?.setLoading(true)
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}$requestId${StringDecryptor.decrypt("", "")}$account")
        accountRepository.store.saveValue(token)
        val uid = account?.uid
        accountRepository.userSession.uid = uid ?: StringDecryptor.decrypt("", "")
        accountRepository.viewModel.sessionData.apply {
            value!!.uid = account?.uid ?: StringDecryptor.decrypt("", "")
        }
        val sessionSecret = account?.sessionInfo?.sessionSecret
        accountRepository.finishLogin(uid, sessionSecret, token, regToken)
        uid?.let { accountRepository.sendToWearable(it) }
    }

    override fun onError(error: GigyaError?) {
        accountRepository.loadingView?.setLoading(false)
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}$requestId${StringDecryptor.decrypt("", "")}$error")
        when {
            accountRepository.isLoginInProgress && error?.errorCode == 200009 -> {
                accountRepository.handleLoginError(error, StringDecryptor.decrypt("", ""), token, regToken)
            }

            error?.statusCode == 403 -> {
                accountRepository.forwardError(error.errorCode.toString(), error.data ?: StringDecryptor.decrypt("", ""))
            }

            else -> {
                accountRepository.forwardFailure(error?.errorCode?.toString() ?: StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            }
        }
    }

    override fun onOperationCanceled() {
        accountRepository.loadingView?.setLoading(false)
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}")
        accountRepository.errorListener?.onErrorResponse(accountRepository.createError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
    }

    override fun onPendingRegistration(response: GigyaApiResponse,
                                       resolver: IPendingRegistrationResolver) {
        DebugLog.log("${GigyaLoginResultCallback::class.java.simpleName}${StringDecryptor.decrypt("", "")}")
        accountRepository.handleResponse(requestId, response, StringDecryptor.decrypt("", ""), token, regToken)
    }
}
