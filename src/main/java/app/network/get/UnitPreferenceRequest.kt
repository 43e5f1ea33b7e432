/*
 * Forwards the URL, both listeners and UnitPreferenceResponse as the target class to GsonRequest,
 * with nothing overridden or added.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.UnitPreferenceResponse

class UnitPreferenceRequest(
        url: String,
        listener: Response.Listener<UnitPreferenceResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<UnitPreferenceResponse>(
        url,
        UnitPreferenceResponse::class.java,
        listener,
        errorListener
)
