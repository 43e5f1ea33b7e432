/*
 * Sends a remote operation whose body is a text template, not Gson output, and expects a
 * RemoteOperationModel reply.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.endpoints.ApiRequest

class RemoteOperationRequest(
    url: String,
    val command: String,
    val pinAuth : String,
    listener: Response.Listener<RemoteOperationModel>,
    errorListener: Response.ErrorListener
) : ApiRequest<RemoteOperationModel>(url, RemoteOperationModel::class.java, listener, errorListener) {
    /**
     * String.format fills command then pinAuth, in that order; a template with too few specifiers
     * ignores extras, and one with too many throws MissingFormatArgumentException.
     */
    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        // Fills the command and the PIN into the body template
        return String.format(StringDecryptor.decrypt("", ""), command, pinAuth)
    }
}
