package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Handles a Gigya API request callback that passes the [extra] value along,
 * both when continuing [action] and when forwarding an error.
 */
class SecondaryRequestCallback(
    val widget: AccountRepository,
    val action: String,
    val extra: String
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        widget.handleResponse(action, response, extra, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    override fun onError(error: GigyaError?) {
        widget.handleError(action, error, extra, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }
}
