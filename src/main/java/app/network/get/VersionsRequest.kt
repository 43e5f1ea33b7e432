/*
 * Forwards the URL, both listeners and VersionsResponse as the class to parse into to GsonRequest,
 * adding no behaviour.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.string.VersionsResponse

class VersionsRequest(
        url: String,
        listener: Response.Listener<VersionsResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<VersionsResponse>(
        url,
        VersionsResponse::class.java,
        listener,
        errorListener
)
