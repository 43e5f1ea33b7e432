/*
 * Posts a ResetPin as JSON and names ResetPin as the reply type too.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.ResetPin
import com.google.gson.GsonBuilder

class ResetPinRequest(
    url: String,
    val resetPin: ResetPin,
    listener: Response.Listener<ResetPin>,
    errorListener: Response.ErrorListener
) : ApiRequest<ResetPin>(url, ResetPin::class.java, listener, errorListener) {

    public override fun getBodyString(): String {
        // serializeNulls makes unset fields appear as explicit null entries instead of being left
        // out, and HTML escaping is off.
        return GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
            .toJson(resetPin)
    }
}
