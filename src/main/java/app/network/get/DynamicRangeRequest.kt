/*
 * Declares a request that hands a DynamicRangeResponse to its listener, or a failure to its error
 * listener, through GsonRequest.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DynamicRangeResponse
import app.endpoints.GsonRequest

class DynamicRangeRequest (
    url: String, listener: Response.Listener<DynamicRangeResponse>, errorListener: Response.ErrorListener) :
    GsonRequest<DynamicRangeResponse>(url, DynamicRangeResponse::class.java, listener, errorListener)
