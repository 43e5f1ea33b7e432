/*
 * Sends a ResetVoicePinRequest as the JSON body and has ApiRequest type the reply as
 * UpdateVoicePinResponse, the same reply type that UpdateVoicePinPreferencesRequest uses.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoicePinRequest
import com.zaldetra.global.myuconnect.model.voicecode.UpdateVoicePinResponse
import com.google.gson.GsonBuilder

class ResetVoicePinRequest2(
    url: String,
    val resetVoicePin: ResetVoicePinRequest,
    listener: Response.Listener<UpdateVoicePinResponse>,
    errorListener: Response.ErrorListener
) :
    ApiRequest<UpdateVoicePinResponse>(
        url = url,
        clazz = UpdateVoicePinResponse::class.java,
        listener = listener,
        errorListener = errorListener
    ) {

    override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().create()
            .toJson(resetVoicePin)
    }
}
