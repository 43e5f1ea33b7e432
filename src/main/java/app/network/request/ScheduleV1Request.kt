/*
 * Posts a ScheduleV1Model.Post.Request as JSON and expects an AsyncOperationApi.Post.Response, the
 * reply type ScheduleV3Request also uses.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.zaldetra.global.myuconnect.model.ScheduleV1Model
import com.google.gson.GsonBuilder

import app.endpoints.ApiRequest

class ScheduleV1Request(
    url: String,
    val request: ScheduleV1Model.Post.Request,
    listener: Response.Listener<AsyncOperationApi.Post.Response>,
    errorListener: Response.ErrorListener
) : ApiRequest<AsyncOperationApi.Post.Response>(url, AsyncOperationApi.Post.Response::class.java, listener, errorListener) {

    /**
     * A Gson with HTML escaping disabled is built per call, so characters like <, > and & in the
     * request stay literal.
     */
    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(request)
    }
}
