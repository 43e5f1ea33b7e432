/*
 * Requests a label version. GsonRequest receives the LabelVersionResponse class token, so the
 * listener gets that type and errors reach errorListener.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.string.LabelVersionResponse

class LabelVersionRequest(
    url: String,
    listener: Response.Listener<LabelVersionResponse>,
    errorListener: Response.ErrorListener
) : GsonRequest<LabelVersionResponse>(
    url, LabelVersionResponse::class.java, listener, errorListener)
