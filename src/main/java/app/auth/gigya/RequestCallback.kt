package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Handles a simple Gigya API request callback: a success continues [action],
 * an error is forwarded to the widget.
 */
class RequestCallback(
    val widget: AccountRepository,
    val action: String
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        widget.handleResponse(action, response, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    override fun onError(error: GigyaError?) {
        widget.handleError(action, error, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }
}
