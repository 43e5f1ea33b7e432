/*
 * Forwards the URL, both listeners and SettingsResponse as the class to parse into to GsonRequest,
 * adding no behaviour.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.callcenters.SettingsResponse

class SettingsRequest(
        url: String,
        listener: Response.Listener<SettingsResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<SettingsResponse>(
        url,
        SettingsResponse::class.java,
        listener,
        errorListener
)
