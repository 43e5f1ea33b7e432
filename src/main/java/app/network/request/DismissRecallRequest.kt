/*
 * Sends a recall dismissal body as JSON and hands ApiRequest StatusWrapper as the reply type for
 * the listener.
 */
package app.network.request

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.RecallDismissalRequestBody
import com.google.gson.Gson

import app.endpoints.ApiRequest

class DismissRecallRequest(
    url: String,
    val toBeDismissedList : RecallDismissalRequestBody,
    listener: Response.Listener<StatusWrapper>,
    errorListener: Response.ErrorListener
) : ApiRequest<StatusWrapper>(url, StatusWrapper::class.java, listener, errorListener) {
    override fun getBodyString(): String {
        // A new default Gson is built on each call, so HTML characters such as < are escaped.
        return Gson().toJson(toBeDismissedList)
    }
}
