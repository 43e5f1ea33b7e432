/*
 * Requests a ConfiguredPin. The URL, the ConfiguredPin class token and both callbacks are passed
 * unchanged to GsonRequest, which delivers the typed result to the listener.
 */
package app.network.get

import app.endpoints.GsonRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.ConfiguredPin

class ConfiguredPinRequest(url: String,
                           listener: Response.Listener<ConfiguredPin>,
                           errorListener: Response.ErrorListener
) : GsonRequest<ConfiguredPin>(url, ConfiguredPin::class.java, listener, errorListener)
