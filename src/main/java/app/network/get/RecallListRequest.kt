/*
 * Declares a request whose success listener receives a RecallList, with every argument forwarded
 * to GsonRequest.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.RecallList
import app.endpoints.GsonRequest

class RecallListRequest (
    url: String,
    listener: Response.Listener<RecallList>,
    errorListener: Response.ErrorListener)
    : GsonRequest<RecallList>(url, RecallList::class.java, listener, errorListener)
