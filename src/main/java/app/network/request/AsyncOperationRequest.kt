/*
 * Sends an AsyncOperationApi.Post.Request as JSON and expects an AsyncOperationApi.Post.Response
 * back.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.google.gson.Gson

class AsyncOperationRequest(
    url: String,
    request: AsyncOperationApi.Post.Request,
    listener: Response.Listener<AsyncOperationApi.Post.Response>,
    errorListener: Response.ErrorListener
) : ApiRequest<AsyncOperationApi.Post.Response>(
    url,
    AsyncOperationApi.Post.Response::class.java,
    listener,
    errorListener
) {
    /**
     * Built once at construction, so each getBodyString call returns the same text and later
     * changes to the request object are not seen; default Gson escapes HTML characters and drops
     * nulls.
     */
    private val bodyString = Gson().toJson(request)
    override fun getBodyString(): String {
        return bodyString
    }
}
