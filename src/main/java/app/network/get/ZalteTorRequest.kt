/*
 * Forwards the URL, both listeners and ZalteTor as the class to parse into to GsonRequest,
 * unchanged.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.data.local.ZalteTor

class ZalteTorRequest(
        url: String,
        listener: Response.Listener<ZalteTor>,
        errorListener: Response.ErrorListener
) : GsonRequest<ZalteTor>(
        url,
        ZalteTor::class.java,
        listener,
        errorListener
)
