/*
 * Forwards the URL, both listeners and GetPreferencesResponse as the target class to GsonRequest,
 * so the success listener is typed to that response.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.GetPreferencesResponse

class GetPreferencesRequest(
        url: String,
        listener: Response.Listener<GetPreferencesResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<GetPreferencesResponse>(
        url,
        GetPreferencesResponse::class.java,
        listener,
        errorListener
)
