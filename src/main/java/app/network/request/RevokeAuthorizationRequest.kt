/*
 * Sends the RevokeAuthorizationProviders object as the JSON body, with ApiRequest typing the reply
 * as RevokeAuthorizationResponse for the listener.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationProviders
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationResponse
import com.google.gson.GsonBuilder

class RevokeAuthorizationRequest(
    url: String,
    val providers: RevokeAuthorizationProviders,
    listener: Response.Listener<RevokeAuthorizationResponse>,
    errorListener: Response.ErrorListener
) :
    ApiRequest<RevokeAuthorizationResponse>(
        url = url,
        clazz = RevokeAuthorizationResponse::class.java,
        listener = listener,
        errorListener = errorListener
    ) {

    /**
     * serializeNulls writes a property holding null as an explicit "name":null instead of dropping
     * it, and HTML characters stay unescaped.
     */
    override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().serializeNulls().create()
            .toJson(providers)
    }
}
