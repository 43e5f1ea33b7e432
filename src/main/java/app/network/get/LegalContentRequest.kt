/*
 * Forwards the URL, both listeners and GetLegalContentResponse as the target class to GsonRequest,
 * so the success listener is typed to that response.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.GetLegalContentResponse

class LegalContentRequest(
        url: String,
        listener: Response.Listener<GetLegalContentResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<GetLegalContentResponse>(
        url,
        GetLegalContentResponse::class.java,
        listener,
        errorListener
)
