/*
 * Passes the URL, AppConfigResponse as the class to parse into, and both listeners straight to
 * GsonRequest, adding no behaviour of its own.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.AppConfigResponse

class AppConfigRequest(
        url: String,
        listener: Response.Listener<AppConfigResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<AppConfigResponse>(
        url,
        AppConfigResponse::class.java,
        listener,
        errorListener
)
