/*
 * Posts a QRCodeAuthEvent as JSON and delivers the reply parsed as CpaQrcodeAuthenticationResponse
 * to the listener.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.QRCodeAuthEvent
import com.zaldetra.global.myuconnect.model.cpa.CpaQrcodeAuthenticationResponse
import com.google.gson.GsonBuilder

class QRCodeAuthRequest(
    url: String,
    val qrCodeAuthEvent: QRCodeAuthEvent,
    listener: Response.Listener<CpaQrcodeAuthenticationResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<CpaQrcodeAuthenticationResponse>(
    url,
    CpaQrcodeAuthenticationResponse::class.java,
    listener,
    errorListener
) {

    /**
     * Null fields of the event are kept as explicit nulls and characters such as < or & are
     * written literally, matching the OTP request's settings.
     */
    override fun getBodyString(): String =
        GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(qrCodeAuthEvent)
}
