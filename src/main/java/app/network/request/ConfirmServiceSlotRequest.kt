/*
 * Serializes a ConfirmServiceSlotRequestDataClass as the JSON body and expects a
 * ConfirmServiceSlotResponse back through the listeners.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.securedeliveryservice.ConfirmServiceSlotRequestDataClass
import com.zaldetra.global.myuconnect.model.securedeliveryservice.ConfirmServiceSlotResponse
import com.google.gson.GsonBuilder

class ConfirmServiceSlotRequest(
    url: String,
    val confirmServiceSlotRequest: ConfirmServiceSlotRequestDataClass,
    listener: Response.Listener<ConfirmServiceSlotResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<ConfirmServiceSlotResponse>(
    url,
    ConfirmServiceSlotResponse::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        // serializeNulls writes unset fields as explicit nulls, so a null property p appears as
        // "p":null instead of being dropped; with HTML escaping off, <, > and & stay literal.
        val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
        return gson.toJson(confirmServiceSlotRequest)
    }
}
