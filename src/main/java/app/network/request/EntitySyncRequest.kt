/*
 * Posts an EntitySyncInput as JSON and delivers the reply parsed into the ApiException type, which
 * here serves as the success payload, using a custom content type.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.model.entitysync.EntitySyncInput
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EntitySyncRequest(
    url: String,
    val input: EntitySyncInput,
    listener: Response.Listener<ApiException>,
    errorListener: Response.ErrorListener
) : ApiRequest<ApiException>(url, ApiException::class.java, listener, errorListener) {
    /**
     * A default Gson is used, so null fields are dropped and HTML characters are escaped, unlike
     * the GsonBuilder-based requests.
     */
    override fun getBodyString(): String {
        return Gson().toJson(input)
    }

    /**
     * Overrides the content type reported by ApiRequest.
     */
    override fun getBodyContentType(): String {
        return StringDecryptor.decrypt(
            "",
            ""
        )
    }
}
