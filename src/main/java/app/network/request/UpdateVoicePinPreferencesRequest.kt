/*
 * Sends UpdateVoicePinUserPreferencesRequest as the JSON body and types the reply as
 * UpdateVoicePinResponse. It uses the same Gson settings as RevokeAuthorizationRequest, keeping
 * nulls and raw HTML characters.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.voicecode.UpdateVoicePinResponse
import com.zaldetra.global.myuconnect.model.voicecode.UpdateVoicePinUserPreferencesRequest
import com.google.gson.GsonBuilder

class UpdateVoicePinPreferencesRequest(
    url: String,
    val updateVoicePin: UpdateVoicePinUserPreferencesRequest,
    listener: Response.Listener<UpdateVoicePinResponse>,
    errorListener: Response.ErrorListener
) :
    ApiRequest<UpdateVoicePinResponse>(
        url = url,
        clazz = UpdateVoicePinResponse::class.java,
        listener = listener,
        errorListener = errorListener
    ) {

    /**
     * Unset preference properties are written as explicit nulls, so the body lists each serialized
     * property even when its value is null.
     */
    override fun getBodyString(): String {
        return GsonBuilder().disableHtmlEscaping().serializeNulls().create()
            .toJson(updateVoicePin)
    }
}
