/*
 * Sends a RoutingRequest as JSON and names RoutingResponse as the reply type.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.routing.RoutingRequest
import com.zaldetra.global.myuconnect.model.routing.RoutingResponse
import com.google.gson.Gson

class RoutingJsonRequest(url: String,
                     val request: RoutingRequest,
                     listener: Response.Listener<RoutingResponse>,
                     errorListener: Response.ErrorListener
) : ApiRequest<RoutingResponse>(url, RoutingResponse::class.java, listener, errorListener) {

    // Serialized once, when the request is built
    private val bodyString: String = Gson().toJson(request)

    /**
     * Returns the cached string, so later changes to request do not alter the body; plain Gson()
     * keeps its default HTML escaping, unlike the GsonBuilder requests here.
     */
    override public fun getBodyString(): String = bodyString
}
