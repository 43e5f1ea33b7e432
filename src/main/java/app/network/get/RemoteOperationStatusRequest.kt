/*
 * Declares a GsonRequest that delivers a RemoteOperationStatusResponse to its listener and sends
 * errors to its error listener.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.RemoteOperationStatusResponse
import app.endpoints.GsonRequest

class RemoteOperationStatusRequest(
    url: String,
    listener: Response.Listener<RemoteOperationStatusResponse>,
    errorListener: Response.ErrorListener
): GsonRequest<RemoteOperationStatusResponse>(
    url,
    RemoteOperationStatusResponse::class.java,
    listener,
    errorListener
)
