/*
 * Sends a digital key approval. The stored body is serialized as the request body, and the
 * response type is Any, so the listener gets an untyped result.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyApprovalBody
import com.google.gson.GsonBuilder

class DigitalKeyApprovalRequest(
        url: String,
        private val digitalKeyApprovalBody: DigitalKeyApprovalBody,
        listener: Response.Listener<Any>,
        errorListener: Response.ErrorListener
) : ApiRequest<Any>(url, Any::class.java, listener, errorListener) {

        /**
         * A new Gson is built on every call. It writes characters such as < and = literally and
         * emits null fields as explicit nulls instead of leaving them out.
         */
        override fun getBodyString() =
                GsonBuilder().disableHtmlEscaping().serializeNulls()
                        .create().toJson(digitalKeyApprovalBody)

}
