/*
 * Sends an UpdatePin as JSON and names UpdatePin as the reply type, built the same way as the
 * ResetPin request.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.UpdatePin
import com.google.gson.GsonBuilder

class UpdatePinRequest(
    url: String,
    val updatePin: UpdatePin,
    listener: Response.Listener<UpdatePin>,
    errorListener: Response.ErrorListener
) : ApiRequest<UpdatePin>(url, UpdatePin::class.java, listener, errorListener) {

    public override fun getBodyString(): String {
        // Null fields stay as explicit nulls and HTML characters are not escaped; nothing is
        // cached between calls.
        return GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(updatePin)
    }
}
