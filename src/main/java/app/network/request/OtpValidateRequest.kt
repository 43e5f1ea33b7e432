/*
 * Posts an OtpValidate as JSON and delivers the parsed OtpToken to the listener.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.OtpToken
import com.zaldetra.global.myuconnect.model.OtpValidate
import com.google.gson.GsonBuilder

class OtpValidateRequest(
    url: String,
    val otp: OtpValidate,
    listener: Response.Listener<OtpToken>,
    errorListener: Response.ErrorListener
) : ApiRequest<OtpToken>(url, OtpToken::class.java, listener, errorListener) {
    /**
     * serializeNulls writes unset fields as explicit null entries instead of omitting them, and
     * HTML escaping stays off.
     */
    override fun getBodyString(): String =
        GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(otp)
}
