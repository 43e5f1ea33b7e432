/*
 * Posts a ScheduleV2 request whose response is an AsyncOperationApi.Post.Response. The public
 * request property is serialized to JSON as the body each time ApiRequest asks for it.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.zaldetra.global.myuconnect.model.ScheduleV2Model
import com.google.gson.GsonBuilder

class ScheduleV2PostRequest(
        url: String,
        val request: ScheduleV2Model.Post.Request,
        listener: Response.Listener<AsyncOperationApi.Post.Response>,
        error: Response.ErrorListener
) : ApiRequest<AsyncOperationApi.Post.Response>(url, AsyncOperationApi.Post.Response::class.java, listener, error) {
    override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().serializeNulls()
                .create().toJson(request)
    }
}
