/*
 * Requests security questions. The listener receives a SecurityQuestionListWithQuestionId parsed
 * by GsonRequest from the URL's response, and failures go to errorListener.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.SecurityQuestionListWithQuestionId

class SecurityQuestionListRequest(
    url: String,
    listener: Response.Listener<SecurityQuestionListWithQuestionId>,
    errorListener: Response.ErrorListener
) : GsonRequest<SecurityQuestionListWithQuestionId>(url,
    SecurityQuestionListWithQuestionId::class.java, listener, errorListener)
