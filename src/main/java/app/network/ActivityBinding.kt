package app.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import app.endpoints.BackendStack

/**
 * The app's API service: builds the backend requests (the request classes of app.network.get,
 * app.network.request ...) for the session's user and sends them through one Volley queue.
 */
class ActivityBinding(context: Context, private val session: SessionHandler) {

    private val queue: RequestQueue by lazy { Volley.newRequestQueue(context, BackendStack()) }

    /** Sends [request], tagged so that [cancelAll] can drop it. */
    fun <T> add(request: Request<T>): Request<T> {
        request.tag = TAG
        return queue.add(request)
    }

    /** Drops every request not answered yet. */
    fun cancelAll() = queue.cancelAll(TAG)

    companion object {
        private const val TAG = "ActivityBinding"
    }

    // core
    /**
     * Sends the Google place [place] to vehicle [vin] as its destination (Send&Go), with [phoneNumber]
     * and the place's [provider]; the request carries the session's credentials, like every request
     * of this service, so [token] only names the session it is sent for.
     */
    fun sendPlaceToVehicle(
        token: String,
        vin: String,
        place: com.google.maps.model.PlaceDetails,
        phoneNumber: String?,
        provider: com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider?,
        onSuccess: (com.zaldetra.global.myuconnect.model.VehicleDestinationResponse) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        add(app.network.request.VehicleDestinationRequest(
            destinationUrl(vin), place.placeId, place.geometry?.location, place.name, place.formattedAddress,
            null, phoneNumber, provider, null, { onSuccess(it) }, { onError(it) }
        ))
    }

    /** Sends the saved Send&Go place [destination] to vehicle [vin] as its destination (see [sendPlaceToVehicle]). */
    fun sendLocationToVehicle(
        token: String,
        vin: String,
        destination: com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject,
        provider: com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider?,
        onSuccess: (com.zaldetra.global.myuconnect.model.VehicleDestinationResponse) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        add(app.network.request.VehicleDestinationRequest(
            destinationUrl(vin), destination.placeId, destination.coordinates, destination.poiName, destination.poiAddress,
            null, destination.phoneNumber, provider, null, { onSuccess(it) }, { onError(it) }
        ))
    }

    private fun destinationUrl(vin: String): String =
        String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.sendDestinationUrl, session.accountId, vin)
}
