/*
 * Sends an UpdateVoicePinRequest as JSON; the reply is typed as Any, so listeners get no specific
 * model.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.voicecode.UpdateVoicePinRequest
import com.google.gson.GsonBuilder

class VoicePinUpdateRequest(
    url: String,
    val voicePinRequest: UpdateVoicePinRequest,
    listener: Response.Listener<Any>,
    errorListener: Response.ErrorListener
) : ApiRequest<Any>(
    url,
    Any::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        // serializeNulls keeps null properties as explicit nulls, and HTML characters are left
        // unescaped.
        val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
        return gson.toJson(voicePinRequest)
    }
}
