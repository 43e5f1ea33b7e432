package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError

/**
 * The sign-in that ends a registration (AccountRepository.loginWithRegistration): the account
 * loads on success; an error is handled with the registration's [uid] and [key] as the retry's
 * methods; a pending registration continues [method].
 */
class RegistrationLoginCallback(
    private val method: String,
    private val repository: AccountRepository,
    private val uid: String,
    private val key: String,
    private val otp: String,
) : GigyaLoginCallback<GigyaAccount>() {
    override fun onSuccess(account: GigyaAccount?) {
        repository.loginInProgress = false
        repository.onAccountLoaded(method, account)
    }

    override fun onError(error: GigyaError?) {
        DebugLog.log("${RegistrationLoginCallback::class.java.simpleName} $method $error")
        repository.handleGigyaError(error, method, uid, key)
        repository.loginInProgress = false
    }

    override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {
        repository.loginInProgress = false
        repository.handleResponse(method, response, otp)
    }
}
