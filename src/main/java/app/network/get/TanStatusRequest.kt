/*
 * Forwards the URL, both listeners and TanStatusResponse as the class to parse into to
 * GsonRequest, adding no behaviour.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.TanStatusResponse

class TanStatusRequest(
        url: String,
        listener: Response.Listener<TanStatusResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<TanStatusResponse>(
        url,
        TanStatusResponse::class.java,
        listener,
        errorListener
)
