/*
 * Sends a SecurityQuestionList through ApiRequest with the PUT method, typing the reply only as
 * Any, so listeners get no specific response model.
 */
package app.network.get

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.SecurityQuestionList
import com.google.gson.GsonBuilder

class SecurityQuestionRequest(
        url: String,
        val questions: SecurityQuestionList,
        listener: Response.Listener<Any>,
        errorListener: Response.ErrorListener
) : ApiRequest<Any>(
        Method.PUT,
        url,
        Any::class.java,
        listener,
        errorListener
) {
    /**
     * Builds a new Gson on every call. Null fields are written as explicit JSON nulls instead of
     * being dropped, and characters such as < or & stay literal rather than becoming escapes.
     */
    override fun getBodyString(): String {
        return GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .create()
                .toJson(questions)
    }
}
