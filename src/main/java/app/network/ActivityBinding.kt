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

    /** Sends the Send&Go location [destination] to vehicle [vin] as its destination (see [sendPlaceToVehicle]). */
    fun sendLocationToVehicle(
        token: String,
        vin: String,
        destination: com.zaldetra.global.myuconnect.model.sendandgo.LocationSDV,
        provider: com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider?,
        onSuccess: (com.zaldetra.global.myuconnect.model.VehicleDestinationResponse) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        add(app.network.request.VehicleDestinationRequest(
            destinationUrl(vin), destination.placeId, com.google.maps.model.LatLng(destination.latitude, destination.longitude),
            destination.name, null, null, destination.phoneNumber, provider,
            com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoRequest(destination, provider), { onSuccess(it) }, { onError(it) }
        ))
    }

    private fun destinationUrl(vin: String): String =
        String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.sendDestinationUrl, session.accountId, vin)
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

    // p2: the AWS login of the sign-in (app.auth.gigya.AccountRepository).
    private var requestListener: app.alerts.util.RequestListener2? = null

    /** The screen told when a request ends with an error it must show (the current activity). */
    fun getRequestListener(): app.alerts.util.RequestListener2? = requestListener

    fun setRequestListener(listener: app.alerts.util.RequestListener2?) {
        requestListener = listener
    }

    /** Exchanges the sign-in's [authorizationToken] for the Cognito identity of the AWS services. */
    fun requestAwsObject(
        authorizationToken: String,
        listener: (com.zaldetra.global.myuconnect.model.LambdaAwsObject) -> Unit,
        errorListener: (com.android.volley.VolleyError) -> Unit,
    ) {
        add(core.network.request.BaseRequest(
            Request.Method.POST,
            com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.aWSLambdaFunctionUrl,
            mapOf("Authorization" to authorizationToken),
            com.zaldetra.global.myuconnect.model.LambdaAwsObject::class.java,
            null,
            { listener(it) },
            { errorListener(it) },
        ))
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

    /** The notification preferences of the contacts of the selected vehicle of [accountId]. */
    fun getContactPreferences(
        token: String?,
        accountId: String,
        onSuccess: (com.zaldetra.global.myuconnect.model.ContactPreferencesArray) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationSettings, accountId, session.selectedVin())
        add(core.network.request.BaseRequest(Request.Method.GET, url, authorization(token),
            com.zaldetra.global.myuconnect.model.ContactPreferencesArray::class.java, null, { onSuccess(it) }, { onError(it) }))
    }

    /** Deletes the notification contact [contactId] of [vin]. */
    fun deleteNotificationContact(
        token: String?,
        vin: String,
        contactId: String,
        onSuccess: (com.zaldetra.global.myuconnect.model.NotificationContact.Delete.Response) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContactId, session.userId(), vin, contactId)
        add(core.network.request.BaseRequest(Request.Method.DELETE, url, authorization(token),
            com.zaldetra.global.myuconnect.model.NotificationContact.Delete.Response::class.java, null, { onSuccess(it) }, { onError(it) }))
    }

    /** Saves the notification preferences of [request] for the contact [contactId]; answers the backend's text. */
    fun postNotificationSettings(
        token: String?,
        accountId: String,
        contactId: String,
        request: com.zaldetra.global.myuconnect.model.NotificationSettings.Post.Request,
        onSuccess: (String) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContactIdSetting, accountId, session.selectedVin(), contactId)
        add(core.network.request.BaseRequest(Request.Method.POST, url, authorization(token), String::class.java,
            com.google.gson.Gson().toJson(request), { onSuccess(it) }, { onError(it) }))
    }

    private fun authorization(token: String?): Map<String, String> = token?.let { mapOf("Authorization" to it) } ?: emptyMap()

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

    // p3
    /** The security questions of the user (for a PIN reset), for the vehicles of [sdp]. */
    fun getSecurityQuestions(accessToken: String?, sdp: String?, onSuccess: (com.zaldetra.global.myuconnect.model.SecurityQuestionList) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.securityQuestionUrl, session.userId(), sdp)
        add(app.endpoints.GsonRequest(url, com.zaldetra.global.myuconnect.model.SecurityQuestionList::class.java, { onSuccess(it) }, { onError(it) }))
    }

    /** Sets a new PIN with the answered security question of [resetPin]. */
    fun resetPin(accessToken: String?, resetPin: com.zaldetra.global.myuconnect.model.ResetPin, sdp: String?, onSuccess: (com.zaldetra.global.myuconnect.model.ResetPin) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.pinResetUrl, session.userId(), sdp)
        add(app.network.request.ResetPinRequest(url, resetPin, { onSuccess(it) }, { onError(it) }))
    }

    /** Sends the user a one-time password by the channel of [otp]. */
    fun generateOtp(accessToken: String?, otp: com.zaldetra.global.myuconnect.model.Otp, onSuccess: (com.zaldetra.global.myuconnect.model.Otp) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.otpGenerateUrl, session.userId())
        add(app.network.request.OtpRequest(url, otp, { onSuccess(it) }, { onError(it) }))
    }

    /** Checks the one-time password of [otp]: the token that authorizes the next step. */
    fun validateOtp(accessToken: String?, otp: com.zaldetra.global.myuconnect.model.OtpValidate, onSuccess: (com.zaldetra.global.myuconnect.model.OtpToken) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.otpValidateUrl, session.userId())
        add(app.network.request.OtpValidateRequest(url, otp, { onSuccess(it) }, { onError(it) }))
    }

    /** Saves the PIN and security questions of [profile] (authorized by its one-time password token). */
    fun updateSecurityProfile(accessToken: String?, sdp: String?, profile: com.zaldetra.global.myuconnect.model.SecurityProfile, onSuccess: (com.zaldetra.global.myuconnect.model.SecurityProfile) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.securityProfileUrl, session.userId(), sdp)
        add(app.network.request.SecurityProfileRequest(url, profile, { onSuccess(it) }, { onError(it) }))
    }

    /** Turns the theft alarm's notifications (TAN) of [vin] off for a while, or back on, behind the PIN token in [input]. */
    fun disableTan(accessToken: String?, vin: String?, input: com.zaldetra.global.myuconnect.model.DisableTANInput,
                   onSuccess: (com.zaldetra.global.myuconnect.model.DisableTANResponse) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.disableTAN, session.accountId, vin)
        add(app.network.request.DisableTanRequest(url, input, { onSuccess(it) }, { onError(it) }))
    }

    /** The emergency contacts of [accountId] for the vehicle [vehicleId], with the limits the backend sets. */
    fun getNotificationContacts(accountId: String?, vehicleId: String?, onSuccess: (com.zaldetra.global.myuconnect.model.NotificationContact.Get.Response) -> Unit,
                                onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContacts, accountId, vehicleId)
        add(app.endpoints.GsonRequest(url, com.zaldetra.global.myuconnect.model.NotificationContact.Get.Response::class.java, { onSuccess(it) }, { onError(it) }))
    }

    /** Adds an emergency contact of [accountId] for the vehicle [vehicleId]. */
    fun createContact(accountId: String?, vehicleId: String?, contact: com.zaldetra.global.myuconnect.model.NotificationContact.Post.Request,
                      onSuccess: (com.zaldetra.global.myuconnect.model.NotificationContact.Post.Response) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContacts, accountId, vehicleId)
        add(core.network.request.BaseRequest(com.android.volley.Request.Method.POST, url, null, com.zaldetra.global.myuconnect.model.NotificationContact.Post.Response::class.java,
            com.google.gson.Gson().toJson(contact), { onSuccess(it) }, { onError(it) }))
    }

    /** Changes the emergency contact [contactId] of [accountId] for the vehicle [vehicleId]. */
    fun updateContact(accountId: String?, vehicleId: String?, contactId: String, contact: com.zaldetra.global.myuconnect.model.NotificationContact.Put.Request,
                      onSuccess: (com.zaldetra.global.myuconnect.model.NotificationContact.Put.Response) -> Unit, onError: (com.android.volley.VolleyError) -> Unit) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContactId, accountId, vehicleId, contactId)
        add(core.network.request.BaseRequest(com.android.volley.Request.Method.PUT, url, null, com.zaldetra.global.myuconnect.model.NotificationContact.Put.Response::class.java,
            com.google.gson.Gson().toJson(contact), { onSuccess(it) }, { onError(it) }))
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
    // p5
    /** The session this service sends its requests for. */
    fun currentSession(): SessionHandler = session

    // core
    /**
     * SocialShareFragment: signs in with the social [network] the user picked for the pending
     * registration [requestKey] at the sign-in service (its social login); [listener] gets the
     * network's name, [errorListener] the service's refusal as an ApiException cause.
     */
    fun requestSocialShare(
        requestKey: String?,
        network: String,
        listener: com.android.volley.Response.Listener<String>,
        errorListener: com.android.volley.Response.ErrorListener,
        activity: android.app.Activity
    ) {
        val gigya = com.gigya.android.sdk.Gigya.getInstance(com.gigya.android.sdk.account.models.GigyaAccount::class.java)
        gigya.login(network, mutableMapOf<String, Any>("regToken" to (requestKey ?: "")), object :
            com.gigya.android.sdk.GigyaLoginCallback<com.gigya.android.sdk.account.models.GigyaAccount>() {
            override fun onSuccess(account: com.gigya.android.sdk.account.models.GigyaAccount) = listener.onResponse(network)
            override fun onError(error: com.gigya.android.sdk.network.GigyaError) {
                val cause = com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException(
                    error.errorCode.toString(), error.statusCode, error.localizedMessage)
                errorListener.onErrorResponse(com.android.volley.VolleyError(error.localizedMessage, cause))
            }
        })
    }
}
