/*
 * Sends an UpdatePreferenceInputRequest as JSON using HTTP PATCH, which the base constructor takes
 * as its first argument, and parses an UpdatePreferenceResponse.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Request
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.UpdatePreferenceInputRequest
import com.zaldetra.global.myuconnect.model.UpdatePreferenceResponse
import com.google.gson.GsonBuilder
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class UpdatePreferenceRequest(
    url: String,
    val preferenceRequest: UpdatePreferenceInputRequest,
    listener: Response.Listener<UpdatePreferenceResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<UpdatePreferenceResponse>(
    Request.Method.PATCH,
    url,
    UpdatePreferenceResponse::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        // HTML escaping is off and null fields are omitted, so the PATCH body carries only the
        // non-null properties.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        return gson.toJson(preferenceRequest)
    }

    /**
     * Overrides the content type with the decrypted value.
     */
    override fun getBodyContentType() = StringDecryptor.decrypt("", "")
}
