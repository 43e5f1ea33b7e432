/*
 * Declares a request that forwards its url and listeners unchanged to GsonRequest and yields a
 * VehiclePreferenceList.
 */
package app.network.get

import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.VehiclePreferenceList
import app.endpoints.GsonRequest

class VehiclePreferenceListRequest
(
    url: String,
    listener: Response.Listener<VehiclePreferenceList>,
    errorListener: Response.ErrorListener
):GsonRequest<VehiclePreferenceList>(
    url,
    VehiclePreferenceList::class.java,
    listener,
    errorListener
)
