/*
 * Requests notification vehicle data. The URL, the NotificationVehicleResponse class token and
 * both listeners are forwarded unchanged to GsonRequest, and nothing is overridden.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.NotificationVehicleResponse

class NotificationVehicleRequest(
        url: String,
        listener: Response.Listener<NotificationVehicleResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<NotificationVehicleResponse>(url,
        NotificationVehicleResponse::class.java, listener, errorListener)
