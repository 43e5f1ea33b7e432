/*
 * Declares a request whose result is an array of SubscriptionCatalogueResponse rather than a
 * single object.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionCatalogueResponse
import app.endpoints.GsonRequest

/**
 * The array class token sets GsonRequest's result type to Array<SubscriptionCatalogueResponse>,
 * which matches the listener's type.
 */
class SubscriptionCatalogueRequest(
    url: String,
    listener: Response.Listener<Array<SubscriptionCatalogueResponse>>,
    errorListener: Response.ErrorListener
)
    :GsonRequest<Array<SubscriptionCatalogueResponse>>(
    url,
    Array<SubscriptionCatalogueResponse>::class.java,
    listener,
    errorListener
)
