/*
 * Makes a POST through StringApiRequest that hands the raw reply string to the listener,
 * overriding the content type and the parameter map that Volley's Request uses for POST bodies.
 */
package app.network.request

import app.endpoints.StringApiRequest
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class UserIdStringRequest(
    url: String,
    private val uid: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringApiRequest(Request.Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String {
        // The content-type value comes from StringDecryptor.decrypt rather than from a literal.
        return StringDecryptor.decrypt("", "")
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>? {
        // A new HashMap on each call, so entries never carry over; HashMap keeps no order, so
        // parameter order in the encoded body is not fixed.
        val params = HashMap<String, String>()

        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        // The only entry taken from the constructor; every other key and value comes from
        // StringDecryptor, and if two decrypted keys are equal, the later put overwrites the
        // earlier one.
        params[StringDecryptor.decrypt("", "")] = this.uid
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")

        return params
    }
}
