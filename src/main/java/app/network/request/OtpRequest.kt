/*
 * Posts an Otp as JSON and expects an Otp back through the listener.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.Otp
import com.google.gson.GsonBuilder

import app.endpoints.ApiRequest

class OtpRequest(
    url: String,
    val otp: Otp,
    listener: Response.Listener<Otp>,
    errorListener: Response.ErrorListener
) : ApiRequest<Otp>(url, Otp::class.java, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().create().toJson(otp)
    }
}
