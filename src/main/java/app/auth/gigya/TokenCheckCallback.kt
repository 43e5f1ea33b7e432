package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

/** The check of the pending registration token: the answer continues [currentMethod], an error goes to the repository. */
class TokenCheckCallback(
    private val repository: AccountRepository,
    private val method: String,
    private val currentMethod: String,
) : GigyaCallback<GigyaApiResponse>() {
    override fun onSuccess(response: GigyaApiResponse?) {
        repository.handleResponse(method, response, currentMethod)
    }

    override fun onError(error: GigyaError?) {
        repository.handleError(method, error, currentMethod)
    }
}
