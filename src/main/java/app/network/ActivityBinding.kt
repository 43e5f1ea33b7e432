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

    // p8

    /** Posts a marketplace request [body] (JSON) of [userId] for [vin]; [onSuccess] gets the answer, [onError] the error. */
    fun postMarketplaceRequest(
        userId: String?, vin: String, body: String,
        onSuccess: (com.zaldetra.global.myuconnect.model.MarketplaceModel.Post.Response?) -> Unit,
        onError: (com.android.volley.VolleyError?) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.getMarketplacePartnersUrl, userId, vin)
        add(core.network.request.BaseRequest(Request.Method.POST, url, null,
            com.zaldetra.global.myuconnect.model.MarketplaceModel.Post.Response::class.java, body, { onSuccess(it) }, { onError(it) }))
    }

    // p2
    /**
     * Loads a legal document (LegalContentFragment): [path] is a full URL when [external], else a
     * path under the backend's content base; [shouldCache] lets Volley answer from its cache.
     */
    fun fetchLegalContent(
        path: String,
        external: Boolean,
        shouldCache: Boolean,
        listener: com.android.volley.Response.Listener<com.zaldetra.global.myuconnect.model.GetLegalContentResponse>,
        errorListener: com.android.volley.Response.ErrorListener,
    ) {
        val url = if (external || path.startsWith("http")) path else com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.contentUrl + path
        add(app.network.get.LegalContentRequest(url, listener, errorListener).apply { setShouldCache(shouldCache) })
    }

    // p4
    /** Asks for the page of [vin]'s notifications of the account [userId] from [offset]; answers [onSuccess] or [errorCallback]. */
    fun fetchNotifications(
        userId: String?,
        vin: String,
        offset: Int,
        onSuccess: (com.zaldetra.global.myuconnect.model.NotificationResponse) -> Unit,
        errorCallback: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationVehicleUrl, userId, vin, offset)
        add(app.network.get.NotificationRequest(url, { onSuccess(it) }, { errorCallback(it) }))
    }

    // p5

    /** Exchanges the PIN [pinBase64] of [userId] for a PIN token (WearableMessageListenerService, through pinRepository()). */
    fun requestPinToken(userId: String?, pinBase64: String, sdp: String?, onSuccess: (com.zaldetra.global.myuconnect.model.Pin) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.pinAutenticationUrl, userId, sdp)
        add(app.network.request.PinRequest(url, pinBase64, { onSuccess(it) }, { onError(it) }))
    }

    /** Checks the user's PIN [pinBase64]: its PIN token, or the backend's refusal (wrong or locked PIN). */
    fun validatePin(accessToken: String?, pinBase64: String, sdp: String?, onSuccess: (com.zaldetra.global.myuconnect.model.Pin) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) =
        requestPinToken(session.userId(), pinBase64, sdp, onSuccess, onError)

    /** Replaces the user's PIN (old and new, base 64) for the vehicles of [sdp]. */
    fun updatePin(accessToken: String?, pins: com.zaldetra.global.myuconnect.model.UpdatePin, sdp: String?, onSuccess: (com.zaldetra.global.myuconnect.model.UpdatePin) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.pinUpdateUrl, session.userId(), sdp)
        add(app.network.request.UpdatePinRequest(url, pins, { onSuccess(it) }, { onError(it) }))
    }

    /** Sends the remote [command] to [vin] with the PIN token [pinAuth]; the answer carries the command's correlation id. */
    fun sendRemoteOperation(accountId: String?, vin: String?, command: String?, pinAuth: String?, onSuccess: (com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationModel) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.remoteOperationsUrl, accountId, vin)
        add(app.network.request.RemoteOperationRequest(url, command.orEmpty(), pinAuth.orEmpty(), { onSuccess(it) }, { onError(it) }))
    }

    /** Sends the drive alerts [alerts] of [vin] (speed, curfew, geofence ...) behind the PIN token [pinAuth]. */
    fun updateZalteTor(accountId: String?, pinAuth: String, vin: String, alerts: com.zaldetra.global.myuconnect.data.local.VehicleZalteTor, onSuccess: (com.zaldetra.global.myuconnect.model.AlertConfigsResponse) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.parentalControlsConfigUrl, accountId, vin)
        add(app.network.request.ZalteTorConfigRequest(url, pinAuth, alerts, { onSuccess(it) }, { onError(it) }))
    }

    /** Sends the place [place] (a shared map link) to [vin]'s navigation. */
    fun sendVehicleDestination(selectedVin: String?, vin: String, place: com.google.maps.model.PlaceDetails?, phoneNumber: String?, provider: com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider?,
                               listener: com.android.volley.Response.Listener<com.zaldetra.global.myuconnect.model.VehicleDestinationResponse>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.sendDestinationUrl, session.accountId, vin)
        val location = place?.geometry?.location
        add(app.network.request.VehicleDestinationRequest(url, place?.placeId, location?.let { com.google.maps.model.LatLng(it.lat, it.lng) },
            place?.name, place?.formattedAddress, null, phoneNumber ?: place?.formattedPhoneNumber, provider, null, listener, errorListener))
    }

    /** The languages [vehicleId] offers for its emergency contacts' messages (its preference list). */
    fun fetchVehiclePreferences(vehicleId: String?, sessionId: String?, onSuccess: (com.zaldetra.global.myuconnect.model.VehiclePreferenceList) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.getPreferences, session.accountId, vehicleId)
        add(app.network.get.VehiclePreferenceListRequest(url, { onSuccess(it) }, { onError(it) }))
    }
}
