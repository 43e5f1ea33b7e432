/*
 * Sends a SecurityProfile and expects a SecurityProfile back. The same type is used for the
 * serialized request body and for the parsed response.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.SecurityProfile
import com.google.gson.GsonBuilder

class SecurityProfileRequest(
        url: String,
        val securityProfile: SecurityProfile,
        listener: Response.Listener<SecurityProfile>,
        errorListener: Response.ErrorListener
) : ApiRequest<SecurityProfile>(url, SecurityProfile::class.java, listener, errorListener) {

      /**
       * The profile is serialized again on each call. Null fields appear as JSON nulls and
       * HTML-sensitive characters are not escaped.
       */
      override fun getBodyString() =
              GsonBuilder().disableHtmlEscaping().serializeNulls()
                      .create().toJson(securityProfile)
}
