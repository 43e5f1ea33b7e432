/*
 * Formats the PIN into a decrypted template to build the body and enables sync after a 2xx reply.
 * appendTimestamp and the error path both insert a decrypted fragment and the current millis
 * before the final brace of a JSON text.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.model.Pin
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PinRequest(
    url: String,
    val pin: String,
    listener: Response.Listener<Pin>,
    errorListener: Response.ErrorListener
) : ApiRequest<Pin>(
    url,
    Pin::class.java,
    listener,
    errorListener
) {

    override fun getBodyString() = String.format(StringDecryptor.decrypt("", ""), pin)

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Pin> {
        // A null response gives a null status, which is outside the range, so sync is left alone;
        // a 204 reply enables it.
        if (response?.statusCode in 200..299) {
            setSyncEnabled(true)
        }
        return super.parseNetworkResponse(response)
    }

    // Inserts the current time into the JSON body just before its closing brace
    override fun appendTimestamp(originUrl: String?) {
        if (originUrl == null) {
            super.appendTimestamp(originUrl)
            return
        }

        // Expects a closing '}', so "{"a":1}" becomes "{"a":1" + fragment + millis + "}"; an empty
        // string makes substring(0, -1) throw.
        val json = originUrl.substring(0, originUrl.length - 1)
        val modifiedBody = json + StringDecryptor.decrypt("", "") + System.currentTimeMillis() + "}"
        super.appendTimestamp(modifiedBody)
    }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        val body = String(
            volleyError.networkResponse?.data ?: StringDecryptor.decrypt("", "").toByteArray(Charsets.UTF_8),
            Charsets.UTF_8
        )
        // The rebuilt body goes to sendToWearable, while the VolleyError itself is handed to super
        // as received.
        val json = body.dropLast(1)
        val modifiedBody = json + StringDecryptor.decrypt("", "") + System.currentTimeMillis() + "}"
        sendToWearable(originUrl, modifiedBody)
        return super.parseNetworkError(volleyError)
    }
}
