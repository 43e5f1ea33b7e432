/*
 * Sends the new nickname inside a text template with a custom content type and delivers the reply
 * parsed as VehiclesNicknameResponse.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.VehiclesNicknameResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VehicleNicknameRequest(
    url: String,
    val nickname: String,
    listener: Response.Listener<VehiclesNicknameResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<VehiclesNicknameResponse>(
    url,
    VehiclesNicknameResponse::class.java,
    listener,
    errorListener
) {

    /**
     * The nickname is inserted verbatim, since this method applies no escaping.
     */
    override fun getBodyString(): String = StringDecryptor.decrypt("", "").format(nickname)

    /**
     * Overrides the content type reported by ApiRequest.
     */
    override fun getBodyContentType(): String =
        StringDecryptor.decrypt("", "")
}
