/*
 * Forwards the URL, both listeners and VehicleInfoResponse as the class to parse into to
 * GsonRequest, adding no behaviour.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.VehicleInfoResponse

class VehicleInfoRequest(
        url: String,
        listener: Response.Listener<VehicleInfoResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<VehicleInfoResponse>(
        url,
        VehicleInfoResponse::class.java,
        listener,
        errorListener
)
