/*
 * Wraps a DisableTANInput as the JSON body of an ApiRequest whose reply type is
 * DisableTANResponse.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.DisableTANInput
import com.zaldetra.global.myuconnect.model.DisableTANResponse
import com.google.gson.GsonBuilder

class DisableTanRequest(
    url: String,
    val tanInput: DisableTANInput,
    listener: Response.Listener<DisableTANResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<DisableTANResponse>(url, DisableTANResponse::class.java, listener, errorListener) {

    public override fun getBodyString(): String {
        // The body is serialized on every call rather than cached, so changes to tanInput after
        // construction reach the body; null fields are dropped, as Gson does by default.
        return GsonBuilder().disableHtmlEscaping().create().toJson(tanInput)
    }
}
