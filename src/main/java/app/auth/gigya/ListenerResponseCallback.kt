/*
 * Turns the result of one Gigya API call into a callback on AccountRepository. A response with
 * error code 0 fires the success listener, any other response goes to reportError, and an
 * exception thrown while handling is logged and ends in reportFailure.
 */
package app.auth.gigya

import app.alerts.util.ErrorLogger
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Checks the error code of the response and fires the widget's success or error
 * listener accordingly.
 */
class ListenerResponseCallback(
    private val action: String,
    private val widget: AccountRepository
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        try {
            ErrorLogger.log(ListenerResponseCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + action + StringDecryptor.decrypt("", "") + response)
            // A null response makes the safe call yield null, which is not 0, so it takes the
            // error branch.
            if (response?.errorCode != 0) {
                // If errorDetails is null, a StringDecryptor constant is sent in its place.
                widget.reportError(StringDecryptor.decrypt("", ""), response?.errorDetails ?: StringDecryptor.decrypt("", ""))
            } else {
                // If successListener is null, nothing is sent and nothing is reported.
                widget.successListener?.onResponse(StringDecryptor.decrypt("", ""))
            }
        } catch (e: Exception) {
            ErrorLogger.log(ListenerResponseCallback::class.java.simpleName + StringDecryptor.decrypt("", "") + e)
            ErrorLogger.logError(e)
            widget.reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        }
    }

    override fun onError(error: GigyaError?) {
        // If the error is null, or its data is null, a StringDecryptor constant is reported
        // instead.
        widget.reportError(StringDecryptor.decrypt("", ""), error?.data ?: StringDecryptor.decrypt("", ""))
    }
}
