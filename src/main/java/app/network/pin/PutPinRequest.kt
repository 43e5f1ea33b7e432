/*
 * Sends a PutPin model as the JSON body of a PUT request through ApiRequest, with the response
 * passed untyped as Any to the listener.
 */
package app.network.pin

import app.endpoints.ApiRequest
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.PutPin
import com.google.gson.GsonBuilder

class PutPinRequest(url: String,
                     newPin: PutPin,
                    listener: Response.Listener<Any>,
                     errorListener: Response.ErrorListener) :
    ApiRequest<Any>(Request.Method.PUT, url, Any::class.java, listener, errorListener) {
    val putPin = newPin

    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        // Uses the same Gson setup as the voice PIN body: null fields are kept and HTML characters
        // are not escaped.
        return GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
            .toJson(putPin)
    }
}
