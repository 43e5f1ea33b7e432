/*
 * Unlike the other requests here, takes the HTTP method and an already-built body string from the
 * caller and forwards both unchanged.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.NotificationRegistration

/**
 * method is passed first, ahead of url, choosing the ApiRequest constructor that takes an explicit
 * method.
 */
class NotificationRegistrationRequest(
    url: String,
    method: Int,
    private val requestBody: String,
    listener: Response.Listener<NotificationRegistration>,
    errorListener: Response.ErrorListener
) : ApiRequest<NotificationRegistration>(
    method,
    url,
    NotificationRegistration::class.java,
    listener,
    errorListener
) {

    public override fun getBodyString(): String {
        return requestBody
    }
}
