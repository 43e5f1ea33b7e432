/*
 * Declares a request whose listener receives a VoiceCodeStatusResponse and which overrides no
 * members of GsonRequest.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse
import app.endpoints.GsonRequest

class VoiceCodeStatusRequest(
    url: String,
    listener: Response.Listener<VoiceCodeStatusResponse>,
    errorListener: Response.ErrorListener
):GsonRequest<VoiceCodeStatusResponse>(
    url,
    VoiceCodeStatusResponse::class.java,
    listener,
    errorListener
)
