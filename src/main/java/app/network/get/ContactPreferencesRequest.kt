/*
 * Requests contact preferences. A successful result reaches the success callback as a
 * ContactPreferencesArray, and failures go to the error callback; everything else comes from
 * GsonRequest.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.ContactPreferencesArray

class ContactPreferencesRequest(
        url: String,
        success: Response.Listener<ContactPreferencesArray>,
        error: Response.ErrorListener
) : GsonRequest<ContactPreferencesArray>(url, ContactPreferencesArray::class.java, success, error)
