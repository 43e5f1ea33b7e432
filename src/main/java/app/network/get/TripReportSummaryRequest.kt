/*
 * Forwards the URL, the success and error listeners and TripReportSummaryResponse as the target
 * class to GsonRequest, with nothing overridden.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.tripreportsummary.TripReportSummaryResponse

class TripReportSummaryRequest(
        url: String,
        success: Response.Listener<TripReportSummaryResponse>,
        error: Response.ErrorListener
) : GsonRequest<TripReportSummaryResponse>(
        url,
        TripReportSummaryResponse::class.java,
        success,
        error
)
