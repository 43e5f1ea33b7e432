/*
 * Forwards the URL, both listeners and StolenVehicleResponse as the class to parse into to
 * GsonRequest, adding no behaviour.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.StolenVehicleResponse

class StolenVehicleRequest(
        url: String,
        listener: Response.Listener<StolenVehicleResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<StolenVehicleResponse>(
        url,
        StolenVehicleResponse::class.java,
        listener,
        errorListener
)
