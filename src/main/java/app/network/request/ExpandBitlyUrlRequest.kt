/*
 * Builds an ApiRequest whose body is the given BitlyURLRequestData as JSON and whose reply is
 * typed as ExpandBitlyURLResponse through the class handed to ApiRequest.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.enrollment.BitlyURLRequestData
import com.zaldetra.global.myuconnect.model.enrollment.ExpandBitlyURLResponse
import com.google.gson.Gson

class ExpandBitlyUrlRequest(
    url: String,
    private val bitlyURLRequestData: BitlyURLRequestData,
    listener: Response.Listener<ExpandBitlyURLResponse>,
    errorListener: Response.ErrorListener,
) : ApiRequest<ExpandBitlyURLResponse>(
    url = url,
    clazz = ExpandBitlyURLResponse::class.java,
    listener = listener,
    errorListener = errorListener
) {
    override fun getBodyString(): String {
        return Gson().toJson(bitlyURLRequestData)
    }

}
