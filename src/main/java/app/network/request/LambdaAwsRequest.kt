/*
 * Sends a text body made from a template with the token substituted in and delivers the reply
 * parsed as LambdaAwsObject.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.LambdaAwsObject
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LambdaAwsRequest(
    url: String,
    private val gigyaToken: String,
    listener: Response.Listener<LambdaAwsObject>,
    errorListener: Response.ErrorListener
) : ApiRequest<LambdaAwsObject>(url, LambdaAwsObject::class.java, listener, errorListener) {

    override fun getBodyString(): String {
        // format puts gigyaToken into the template's specifier; if the template has none, the
        // extra argument is ignored and the token is left out.
        val body = StringDecryptor.decrypt("", "").format(gigyaToken)
        return body
    }
}
