/*
 * Declares a GsonRequest subclass whose successful result reaches the listener as an EcoCoaching
 * object.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.EcoCoaching
import app.endpoints.GsonRequest

class EcoCoachingRequest (
    url: String,
    listener: Response.Listener<EcoCoaching>,
    errorListener: Response.ErrorListener)
    : GsonRequest<EcoCoaching>(url, EcoCoaching::class.java, listener, errorListener)
