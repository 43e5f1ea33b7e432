package app.auth.gigya

import app.alerts.util.DebugLog
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

/** The update of the account's flag (AccountRepository.updateAccountFlag): only logged, nothing waits on it. */
class FlagUpdateCallback : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        DebugLog.log("${FlagUpdateCallback::class.java.simpleName} ${response?.errorCode}")
    }

    override fun onError(error: GigyaError?) {
        DebugLog.log("${FlagUpdateCallback::class.java.simpleName} $error")
    }
}
