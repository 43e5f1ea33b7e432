/*
 * Passes the result of a Gigya API call to AccountRepository, keyed by the request id given at
 * construction. A success response goes to handleResponse and an error to handleError, each with
 * three fixed StringDecryptor strings.
 */
package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ApiResponseCallback(private val accountRepository: AccountRepository, private val requestId: String) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        // All three trailing arguments are constants, so this callback never supplies a
        // caller-specific token. ApiResponseWithValueCallback is the variant that does.
        accountRepository.handleResponse(requestId, response, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }

    override fun onError(error: GigyaError?) {
        accountRepository.handleError(requestId, error, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }
}
