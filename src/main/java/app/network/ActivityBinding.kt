package app.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import app.endpoints.BackendStack

/**
 * The app's API service: builds the backend requests (the request classes of app.network.get,
 * app.network.request ...) for the session's user and sends them through one Volley queue.
 */
class ActivityBinding(context: Context, private val session: SessionHandler) {

    private val queue: RequestQueue by lazy { Volley.newRequestQueue(context, BackendStack()) }

    /** Sends [request], tagged so that [cancelAll] can drop it. */
    fun <T> add(request: Request<T>): Request<T> {
        request.tag = TAG
        return queue.add(request)
    }

    /** Drops every request not answered yet. */
    fun cancelAll() = queue.cancelAll(TAG)

    companion object {
        private const val TAG = "ActivityBinding"
    }

    // p8

    /** Posts a marketplace request [body] (JSON) of [userId] for [vin]; [onSuccess] gets the answer, [onError] the error. */
    fun postMarketplaceRequest(
        userId: String?, vin: String, body: String,
        onSuccess: (com.zaldetra.global.myuconnect.model.MarketplaceModel.Post.Response?) -> Unit,
        onError: (com.android.volley.VolleyError?) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.getMarketplacePartnersUrl, userId, vin)
        add(core.network.request.BaseRequest(Request.Method.POST, url, null,
            com.zaldetra.global.myuconnect.model.MarketplaceModel.Post.Response::class.java, body, { onSuccess(it) }, { onError(it) }))
    }
}
