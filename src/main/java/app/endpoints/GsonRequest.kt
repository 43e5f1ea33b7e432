package app.endpoints

import com.android.volley.Response
import core.network.request.BaseRequest

/** A GET to the backend whose JSON answer Gson turns into [clazz]. */
open class GsonRequest<T>(
    url: String,
    clazz: Class<T>,
    listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : BaseRequest<T>(Method.GET, url, null, clazz, null, listener, errorListener) {

    /** The backend service the request belongs to, a key of the request. */
    open fun getEndpoint(): String = originUrl

    /** The path of the request, a key of the request. */
    open fun getPath(): String = android.net.Uri.parse(originUrl).path.orEmpty()
}
