/*
 * Requests the last location. The constructor only forwards the URL, the LastLocationResponse
 * class token and both listeners to GsonRequest.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.LastLocationResponse

class LastLocationRequest(
        url: String,
        listener: Response.Listener<LastLocationResponse>,
        errorListener: Response.ErrorListener) : GsonRequest<LastLocationResponse>(
        url, LastLocationResponse::class.java, listener, errorListener)
