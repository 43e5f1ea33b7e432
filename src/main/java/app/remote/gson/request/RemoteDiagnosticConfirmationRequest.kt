/*
 * Volley request that sends a RemoteDiagnosticConfirmationBody as its JSON body and passes the
 * response, typed as Any, to the given listeners.
 */
package app.remote.gson.request

import app.endpoints.ApiRequest
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.remoteConfirmation.RemoteDiagnosticConfirmationBody
import com.google.gson.GsonBuilder

class RemoteDiagnosticConfirmationRequest(
        url: String,
        private val confirmationBody: RemoteDiagnosticConfirmationBody,
        listener: Response.Listener<Any>,
        errorListener: Response.ErrorListener
) : ApiRequest<Any>(url, Any::class.java, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        // Builds a new Gson on each call, separate from GsonProvider. Null fields are written as
        // JSON null, and characters such as < stay unescaped.
        return GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(confirmationBody)
    }
}
