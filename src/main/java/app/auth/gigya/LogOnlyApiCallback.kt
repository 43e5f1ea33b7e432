/*
 * A Gigya API callback that only writes a fixed StringDecryptor message to DebugLog on success or
 * on error. It ignores the response and error content and notifies nothing else.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LogOnlyApiCallback : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
    }

    override fun onError(error: GigyaError?) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
    }
}
