/*
 * Forwards the URL, both listeners and GetMyDealerListResponse as the target class to GsonRequest,
 * so the success listener is typed to that response.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerListResponse

class DealerListRequest(
        url: String,
        listener: Response.Listener<GetMyDealerListResponse>,
        errorListener: Response.ErrorListener
) : GsonRequest<GetMyDealerListResponse>(
        url,
        GetMyDealerListResponse::class.java,
        listener,
        errorListener
)
