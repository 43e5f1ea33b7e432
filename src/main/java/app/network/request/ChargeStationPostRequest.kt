/*
 * Sends a charge-station locator request object as a JSON POST body through ApiRequest, which
 * receives the Post.Response class along with the success and error listeners.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.google.gson.GsonBuilder

class ChargeStationPostRequest(
    url: String,
    private val request: ChargeStationLocatorModel.Post.Request,
    listener: Response.Listener<ChargeStationLocatorModel.Post.Response>,
    errorListener: Response.ErrorListener
) : ApiRequest<ChargeStationLocatorModel.Post.Response>(
    url,
    ChargeStationLocatorModel.Post.Response::class.java,
    listener,
    errorListener
) {

    public override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(request)
    }
}
