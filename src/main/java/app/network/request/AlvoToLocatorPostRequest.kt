/*
 * Sends an AlvoToLocatorModel.Post.Request as a JSON body and parses the reply into
 * AlvoToLocatorModel.Post.Response for the listeners.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.google.gson.GsonBuilder

class AlvoToLocatorPostRequest(
    url: String,
    val request: AlvoToLocatorModel.Post.Request,
    listener: Response.Listener<AlvoToLocatorModel.Post.Response>,
    errorListener: Response.ErrorListener
) : ApiRequest<AlvoToLocatorModel.Post.Response>(
    url,
    AlvoToLocatorModel.Post.Response::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        return gson.toJson(request)
    }
}
