/*
 * Follows the same flow as ScheduleV1Request but sends a ScheduleV3Model.Post.Request body,
 * sharing the AsyncOperationApi.Post.Response reply type.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AsyncOperationApi
import com.zaldetra.global.myuconnect.model.ScheduleV3Model
import com.google.gson.GsonBuilder

import app.endpoints.ApiRequest

class ScheduleV3Request(
    url: String,
    val request: ScheduleV3Model.Post.Request,
    listener: Response.Listener<AsyncOperationApi.Post.Response>,
    error: Response.ErrorListener
) : ApiRequest<AsyncOperationApi.Post.Response>(url, AsyncOperationApi.Post.Response::class.java, listener, error) {
    @Throws(AuthFailureError::class)
    override fun getBodyString(): String
            = GsonBuilder().disableHtmlEscaping().create().toJson(request)
}
