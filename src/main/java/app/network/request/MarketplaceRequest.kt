/*
 * Sends a body string built by the caller, unchanged, and parses the reply into
 * MarketplaceModel.Post.Response.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.MarketplaceModel

class MarketplaceRequest(
    url: String,
    private val body: String,
    listener: Response.Listener<MarketplaceModel.Post.Response>,
    errorListener: Response.ErrorListener
) : ApiRequest<MarketplaceModel.Post.Response>(
    url,
    MarketplaceModel.Post.Response::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        // No serialization happens here, so the caller must pass text already in the format the
        // endpoint expects.
        return body
    }
}
