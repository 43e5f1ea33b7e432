/*
 * Sends the voice PIN model as the JSON body of a PUT request through ApiRequest; getBodyString
 * serializes it when the body is asked for, and the response reaches the listener untyped as Any.
 */
package app.network.pin

import app.endpoints.ApiRequest
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.voicecode.CreateVoicePinRequest
import com.google.gson.GsonBuilder

class CreateVoicePinRequestBody(url: String,
                                createVoicePinRequest: CreateVoicePinRequest,
                                listener: Response.Listener<Any>,
                                errorListener: Response.ErrorListener)
    : ApiRequest<Any>(
    Request.Method.PUT,
    url,
    Any::class.java,
    listener,
    errorListener
) {

    val createVoicePinRequest: CreateVoicePinRequest = createVoicePinRequest

    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {

        val gsonBuilder = GsonBuilder()
        val gson = gsonBuilder.disableHtmlEscaping().serializeNulls().create()
        val json = gson.toJson(createVoicePinRequest)
        return json
    }
}
