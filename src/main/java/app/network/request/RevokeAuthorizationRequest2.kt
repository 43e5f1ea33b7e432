/*
 * Builds a revoke-authorization body by serializing the whole RevokeExVeThirdParty object to JSON,
 * and pairs it with a RevokeAuthorizationResponse reply type.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationResponse
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeExVeThirdParty
import com.google.gson.GsonBuilder

class RevokeAuthorizationRequest2(
    url: String,
    private val appIdList: RevokeExVeThirdParty,
    listener: Response.Listener<RevokeAuthorizationResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<RevokeAuthorizationResponse>(
    url,
    RevokeAuthorizationResponse::class.java,
    listener,
    errorListener
) {

    public override fun getBodyString(): String {
        // A fresh Gson is built per call; nulls are kept as explicit entries and HTML characters
        // are written unescaped.
        return GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
            .toJson(appIdList)
    }
}
