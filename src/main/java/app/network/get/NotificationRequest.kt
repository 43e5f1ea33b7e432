/*
 * Forwards the URL, the success and error listeners and NotificationResponse as the target class
 * to GsonRequest without further changes.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.NotificationResponse

class NotificationRequest(
        url: String,
        success: Response.Listener<NotificationResponse>,
        error: Response.ErrorListener
) : GsonRequest<NotificationResponse>(
        url,
        NotificationResponse::class.java,
        success,
        error
)
