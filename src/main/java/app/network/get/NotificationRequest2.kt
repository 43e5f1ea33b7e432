/*
 * Declares a request that passes its url and listeners straight to GsonRequest, producing a
 * NotificationResponse for the listener.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.NotificationResponse
import app.endpoints.GsonRequest

class NotificationRequest2 (
    url: String, listener: Response.Listener<NotificationResponse>, errorListener: Response.ErrorListener) :
    GsonRequest<NotificationResponse>(url, NotificationResponse::class.java, listener, errorListener)
