/*
 * Requests discovery vehicles by handing the URL, the DiscoveryVehiclesResponse class token and
 * both listeners to GsonRequest. The class adds no behaviour of its own.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse

class DiscoveryVehiclesRequest(
        url: String,
        listener: Response.Listener<DiscoveryVehiclesResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<DiscoveryVehiclesResponse>(url, DiscoveryVehiclesResponse::class.java, listener, errorListener)
