/*
 * Gives GsonRequest the URL, both listeners and AuthorizedThirdPartiesResponseList as the class to
 * parse into, so the success listener is typed to receive that list.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.securedeliveryservice.AuthorizedThirdPartiesResponseList

class ThirdPartiesRequest(
        url: String,
        listener: Response.Listener<AuthorizedThirdPartiesResponseList>,
        errorListener: Response.ErrorListener
) : GsonRequest<AuthorizedThirdPartiesResponseList>(
        url,
        AuthorizedThirdPartiesResponseList::class.java,
        listener,
        errorListener
)
