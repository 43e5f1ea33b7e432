/*
 * Sends the outcomes of a Gigya login to AccountRepository. A loaded account goes to
 * onAccountLoaded with the token. An error or a cancellation first clears the loading flag, then
 * goes to the repository's error paths. A pending registration goes to handleApiError. The token
 * and message given at construction are logged or passed on to the repository, while cancellation
 * uses neither.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PendingLoginCallback(
    private val repository: AccountRepository,
    private val token: String,
    private val message: String
) : GigyaLoginCallback<GigyaAccount>() {

    override fun onSuccess(p0: GigyaAccount?) {
        repository.onAccountLoaded(token, p0)
    }

    override fun onError(p0: GigyaError?) {
        // The safe calls make this a no-op when no loading view or loading state is attached.
        repository.loadingView?.loadingState()?.postValue(false)
        DebugLog.log(PendingLoginCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + token + StringDecryptor.decrypt("", "") + p0)
        repository.handleGigyaError(p0, message, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    override fun onOperationCanceled() {
        repository.loadingView?.loadingState()?.postValue(false)
        DebugLog.log(PendingLoginCallback::class.java.simpleName + StringDecryptor.decrypt("", ""))
        // Cancellation is reported as the error built by createVolleyError, and nothing is
        // reported if no error listener is set.
        repository.errorListener?.onErrorResponse(
            repository.createVolleyError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        )
    }

    override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {
        DebugLog.log(PendingLoginCallback::class.java.simpleName + StringDecryptor.decrypt("", ""))
        // The last argument reads one boolean field from the raw response JSON. It is null when
        // the field is missing, and the cast throws if the JSON root is not an object.
        repository.handleApiError(
            token,
            response,
            message,
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            (JsonParser.parseString(response.asJson()) as JsonObject).get(StringDecryptor.decrypt("", ""))?.asBoolean
        )
    }
}
