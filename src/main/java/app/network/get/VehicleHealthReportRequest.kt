package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.VehicleHealthReportResponse

/**
 * Requests a vehicle health report. The URL, the VehicleHealthReportResponse class token and both
 * listeners pass unchanged to GsonRequest, and this class adds nothing else.
 */
class VehicleHealthReportRequest(
        url: String,
        listener: Response.Listener<VehicleHealthReportResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<VehicleHealthReportResponse>(url,
        VehicleHealthReportResponse::class.java, listener, errorListener)
