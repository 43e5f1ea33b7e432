/*
 * Sends a CNowRequest as the JSON body through the shared ApiRequest base and hands the reply,
 * parsed as AsyncOperationApi.Post.Response, to the listener.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.zaldetra.global.myuconnect.model.CNowRequest
import com.google.gson.GsonBuilder

class CNowPostRequest(
    url: String,
    private val request: CNowRequest,
    listener: Response.Listener<AsyncOperationApi.Post.Response>,
    errorListener: Response.ErrorListener
) : ApiRequest<AsyncOperationApi.Post.Response>(
    url,
    AsyncOperationApi.Post.Response::class.java,
    listener,
    errorListener
) {
    override fun getBodyString(): String = GsonBuilder().disableHtmlEscaping().create().toJson(request)
}
