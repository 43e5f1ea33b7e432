package app.endpoints

import com.android.volley.Response
import core.network.request.BaseRequest

/** A request to the backend whose answer is handed on as text; its body is the form of its params. */
open class StringApiRequest(
    method: Int,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : BaseRequest<String>(method, url, null, String::class.java, null, listener, errorListener)
