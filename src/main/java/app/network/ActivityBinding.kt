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

    // p2
    /**
     * Loads a legal document (LegalContentFragment): [path] is a full URL when [external], else a
     * path under the backend's content base; [shouldCache] lets Volley answer from its cache.
     */
    fun fetchLegalContent(
        path: String,
        external: Boolean,
        shouldCache: Boolean,
        listener: com.android.volley.Response.Listener<com.zaldetra.global.myuconnect.model.GetLegalContentResponse>,
        errorListener: com.android.volley.Response.ErrorListener,
    ) {
        val url = if (external || path.startsWith("http")) path else com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.contentUrl + path
        add(app.network.get.LegalContentRequest(url, listener, errorListener).apply { setShouldCache(shouldCache) })
    }

    // p2: the AWS login of the sign-in (app.auth.gigya.AccountRepository).
    private var requestListener: app.alerts.util.RequestListener2? = null

    /** The screen told when a request ends with an error it must show (the current activity). */
    fun getRequestListener(): app.alerts.util.RequestListener2? = requestListener

    fun setRequestListener(listener: app.alerts.util.RequestListener2?) {
        requestListener = listener
    }

    /** Exchanges the sign-in's [authorizationToken] for the Cognito identity of the AWS services. */
    fun requestAwsObject(
        authorizationToken: String,
        listener: (com.zaldetra.global.myuconnect.model.LambdaAwsObject) -> Unit,
        errorListener: (com.android.volley.VolleyError) -> Unit,
    ) {
        add(core.network.request.BaseRequest(
            Request.Method.POST,
            com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.aWSLambdaFunctionUrl,
            mapOf("Authorization" to authorizationToken),
            com.zaldetra.global.myuconnect.model.LambdaAwsObject::class.java,
            null,
            { listener(it) },
            { errorListener(it) },
        ))
    }
}
