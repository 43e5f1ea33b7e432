package app.account.api

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.endpoints.GsonRequest
import com.android.volley.Request
import com.android.volley.Response
import app.network.ActivityBinding
import app.network.SessionHandler
import app.network.get.ConfiguredPinRequest
import app.network.get.VehicleInfoRequest
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.ConfiguredPin
import com.zaldetra.global.myuconnect.model.VehicleInfoResponse
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import kotlin.coroutines.resume
import core.network.request.BaseRequest
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTripPreview
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDailyTripResponse
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2AddBreadcrumbRequest
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2UpdateBreadcrumbRequest
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2UpdateTripRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.VehicleResponse
import androidx.lifecycle.map
import kotlinx.coroutines.launch

/**
 * The account's vehicle data: the vehicles, their details, the user's preferences, as LiveData
 * for the screens that observe them. The details and preferences are kept in SharedPreferences
 * so they survive a restart; the vehicle list lives in the [SessionHandler].
 */
class VehicleRepository(
    context: Context,
    private val sessionHandler: SessionHandler,
    private val api: ActivityBinding
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    private val session = MutableLiveData(sessionHandler)
    private val vehicles = MutableLiveData(sessionHandler.vehicleResponses())
    /** The details of all vehicles, kept here first and then published (postValue is late). */
    @Volatile
    private var details: List<VehicleDetails> = readDetails()
    private val allDetails = MutableLiveData(details)
    private val preferences = MutableLiveData<Preferences>(readPreferences())
    private val loading = MutableLiveData(false)
    private val offline = MutableLiveData(false)
    private val statusByVin: MutableMap<String, VehicleInfoResponse> = mutableMapOf()
    private val status = MutableLiveData<Map<String, VehicleInfoResponse>>(emptyMap())

    /** The details of the selected vehicle; follows the list and the session's selection. */
    private val selectedDetails = MediatorLiveData<VehicleDetails>().apply {
        val update = { _: Any? -> value = findVehicle(sessionHandler.selectedVin()) }
        addSource(allDetails, update)
        addSource(session, update)
    }

    fun getSession(): MutableLiveData<SessionHandler> = session

    fun vehicles(): LiveData<List<VehicleResponse>> = vehicles

    fun getVehicleDetails(): MutableLiveData<VehicleDetails> = selectedDetails

    fun getAllVehicleDetails(): LiveData<List<VehicleDetails>> = allDetails

    fun getPreferences(): LiveData<Preferences> = preferences

    fun loadingState(): MutableLiveData<Boolean> = loading

    fun offlineState(): MutableLiveData<Boolean> = offline

    fun findVehicle(vin: String?): VehicleDetails? =
        details.firstOrNull { vin != null && it.vehicle?.vin == vin }

    /** The last status the backend sent for each vehicle, by VIN. */
    fun vehicleStatus(): LiveData<Map<String, VehicleInfoResponse>> = status

    /**
     * Keeps [response] in the account's vehicle list: replaces the vehicle with the same VIN, or
     * adds it when [addIfMissing]. Returns the vehicle kept (null when it was not in the list and
     * not added).
     */
    suspend fun persistVehicle(response: VehicleResponse, addIfMissing: Boolean): VehicleResponse? {
        val list = sessionHandler.vehicleResponses()
        val known = list.any { it.vin == response.vin }
        if (!known && !addIfMissing) return null
        saveVehicleResponses(if (known) list.map { if (it.vin == response.vin) response else it } else list + response)
        return response
    }

    /**
     * Asks the backend for the status of [vin] and keeps it; the session is republished when
     * [vin] is the [selectedVin], so that the screens of the selected vehicle refresh.
     */
    suspend fun refreshVehicleStatus(vin: String?, selectedVin: String?) {
        if (vin.isNullOrEmpty()) return
        val url = String.format(MyUrlFactory.vehicleInfoUrl, sessionHandler.accountId, vin)
        val response = request<VehicleInfoResponse> { ok, ko -> VehicleInfoRequest(url, ok, ko) } ?: return
        synchronized(statusByVin) {
            statusByVin[vin] = response
            status.postValue(statusByVin.toMap())
        }
        if (vin == selectedVin) session.postValue(sessionHandler)
    }

    /** The preferred dealer of [vin] as the backend answers it (null when it has none or fails). */
    suspend fun fetchDealer(vin: String?): GetMyDealerResponse? {
        if (vin.isNullOrEmpty()) return null
        val url = String.format(MyUrlFactory.getMyDealerUrl, sessionHandler.accountId, vin)
        return request<GetMyDealerResponse> { ok, ko -> GsonRequest(url, GetMyDealerResponse::class.java, ok, ko) }
    }

    /** The preferred dealer of [vin], fetched when observed (no value when there is none). */
    fun getMyDealer(vin: String): LiveData<GetMyDealerResponse> = liveData {
        fetchDealer(vin)?.let { emit(it) }
    }

    /** Sends the request [make] builds through the API service; its answer, or null on error. */
    private suspend fun <T> request(make: (Response.Listener<T>, Response.ErrorListener) -> Request<T>): T? =
        suspendCancellableCoroutine { cont ->
            val sent = api.add(make({ cont.resume(it) }, { cont.resume(null) }))
            cont.invokeOnCancellation { sent.cancel() }
        }

    private fun saveVehicleResponses(list: List<VehicleResponse>) {
        sessionHandler.setVehicleResponses(list)
        vehicles.postValue(list)
        session.postValue(sessionHandler)
    }

    /** Adds or replaces the details of the given vehicles (by VIN). */
    @Synchronized
    fun saveVehicles(list: List<VehicleDetails>) {
        val vins = list.mapNotNull { it.vehicle?.vin }.toSet()
        writeDetails(details.filter { it.vehicle?.vin !in vins } + list)
    }

    @Synchronized
    fun deleteVehicle(vin: String) {
        writeDetails(details.filter { it.vehicle?.vin != vin })
        saveVehicleResponses(sessionHandler.vehicleResponses().filter { it.vin != vin })
    }

    /** A string value kept for [key] (null when none was kept). */
    fun getStringValue(key: String?): String? = key?.let { prefs.getString(KEY_STRING + it, null) }

    fun clearVehicleData() {
        writeDetails(emptyList())
        saveVehicleResponses(emptyList())
    }

    fun clearSettings() {
        prefs.edit().remove(KEY_PREFERENCES).apply()
        preferences.postValue(Preferences())
    }

    fun clearUserData() {
        clearSettings()
        prefs.edit().apply { prefs.all.keys.filter { it.startsWith(KEY_STRING) }.forEach { remove(it) } }.apply()
    }

    fun clearAccountData(userId: String?) {
        if (userId == null || userId == sessionHandler.userId()) clearUserData()
    }

    fun clearCache() {
        synchronized(statusByVin) {
            statusByVin.clear()
            status.postValue(emptyMap())
        }
        offline.postValue(false)
    }

    fun clearPendingRequests() = api.cancelAll()

    private fun readDetails(): List<VehicleDetails> =
        prefs.getString(KEY_DETAILS, null)?.let {
            gson.fromJson<List<VehicleDetails>>(it, object : TypeToken<List<VehicleDetails>>() {}.type)
        } ?: emptyList()

    @Synchronized
    private fun writeDetails(list: List<VehicleDetails>) {
        details = list
        prefs.edit().putString(KEY_DETAILS, gson.toJson(list)).apply()
        allDetails.postValue(list)
    }

    private fun readPreferences(): Preferences =
        prefs.getString(KEY_PREFERENCES, null)?.let { gson.fromJson(it, Preferences::class.java) } ?: Preferences()

    companion object {
        const val PREFS = "vehicle_repository"
        private const val KEY_DETAILS = "vehicle_details"
        private const val KEY_PREFERENCES = "preferences"
        private const val KEY_STRING = "string_"
    }

    /** The PIN status of [userId] for the vehicles of [sdp] (PinViewModel, EnrollmentViewModel). */
    suspend fun fetchConfiguredPin(userId: String?, sdp: String): Result2<ConfiguredPin> {
        val url = String.format(MyUrlFactory.getConfiguredPinUrl, userId, sdp)
        return suspendCancellableCoroutine<Result2<ConfiguredPin>> { cont ->
            val request = api.add(ConfiguredPinRequest(url, { cont.resume(Result2.Success(it)) }, { cont.resume(Result2.Failure(it)) }))
            cont.invokeOnCancellation { request.cancel() }
        }
    }

    /**
     * One page of the trips of [vin] (trip report V2) between [startDate] and [endDate], [limit]
     * trips from [offset] (TripPagingSource, TripGroupPagingSource); a failed call throws its VolleyError.
     */
    suspend fun fetchTrips(vin: String, profileId: String, startDate: Long, endDate: Long, offset: Int, limit: Int): TripReportModel.TripReportV2 {
        val url = String.format(MyUrlFactory.getTripReportV2TripListUrl, sessionHandler.accountId, vin) +
            "?since=$startDate&till=$endDate&offset=$offset&limit=$limit&profileId=$profileId"
        return requestOrThrow { ok, ko -> GsonRequest(url, TripReportModel.TripReportV2::class.java, ok, ko) }
    }

    /** One page of the off-road trips (first API) after [cursor] (TripPreviewDataSource); throws on failure. */
    suspend fun getAllTrips(
        accountId: String, locale: String, startTime: Long, endTime: Long, pageSize: Int, cursor: String?, sort: String?
    ): List<ORPTripPreview> {
        val url = String.format(MyUrlFactory.getOffRoadPagesTripListUrl, accountId, sessionHandler.selectedVin()) +
            "?locale=$locale&since=$startTime&till=$endTime&limit=$pageSize" +
            (cursor?.let { "&cursor=$it" } ?: "") + (sort?.let { "&sort=$it" } ?: "")
        return requestOrThrow<Array<ORPTripPreview>> { ok, ko -> GsonRequest(url, Array<ORPTripPreview>::class.java, ok, ko) }.toList()
    }

    /** Renames or retypes the waypoint [breadcrumbId] of a trip's segment (OffroadBreadcrumbViewModel). */
    suspend fun updateBreadcrumb(
        vehicleId: String?, vin: String?, tripId: String, segmentId: String, breadcrumbId: String, waypoint: ORPV2UpdateBreadcrumbRequest
    ): Result2<Any> {
        val url = String.format(MyUrlFactory.putOffRoadPagesV2Breadcrumb, sessionHandler.accountId, vin, tripId, segmentId, breadcrumbId)
        return sendForResult(Request.Method.PUT, url, null, gson.toJson(waypoint))
    }

    /** Adds a waypoint to a trip (OffroadBreadcrumbViewModel). */
    suspend fun addBreadcrumb(vehicleId: String?, vin: String?, tripId: String, breadcrumb: ORPV2AddBreadcrumbRequest): Result2<Any> {
        val url = String.format(MyUrlFactory.addOffRoadPagesV2BreadcrumbUrl, sessionHandler.accountId, vin, tripId)
        return sendForResult(Request.Method.POST, url, null, gson.toJson(breadcrumb))
    }

    /** Renames a trip and rates its difficulty (TripBannerViewModel). */
    suspend fun updateTrip(fcaApiKey: String?, vin: String?, tripId: String, body: ORPV2UpdateTripRequest): Result2<Any> {
        val url = String.format(MyUrlFactory.putOffRoadPagesV2Trip, sessionHandler.accountId, vin, tripId)
        return sendForResult(Request.Method.PUT, url, fcaApiKey?.let { mapOf("x-api-key" to it) }, gson.toJson(body))
    }

    /** One page of the days of off-road trips of [vin] (second API); throws on failure. */
    suspend fun fetchOffRoadDays(vin: String?, offset: Int, limit: Int): ORPDailyTripResponse {
        val url = String.format(MyUrlFactory.getOffRoadPagesV2DailyTripListUrl, sessionHandler.accountId, vin) +
            "?offset=$offset&limit=$limit"
        return requestOrThrow { ok, ko -> GsonRequest(url, ORPDailyTripResponse::class.java, ok, ko) }
    }

    /** An off-road trip with the breadcrumbs of its segment [segmentId] (first API); throws on failure. */
    suspend fun fetchOffRoadTrip(vin: String?, tripId: String, segmentId: String): ORPTrip {
        val url = String.format(MyUrlFactory.getOffRoadPagesTripDetailsUrl, sessionHandler.accountId, vin, tripId, segmentId)
        return requestOrThrow { ok, ko -> GsonRequest(url, ORPTrip::class.java, ok, ko) }
    }

    /** Deletes the segments [segmentIds] of the off-road trip [tripId] (OffRoadPagesViewModel). */
    suspend fun deleteOffRoadSegments(vin: String?, tripId: String, segmentIds: List<String>): Result2<Any> {
        val url = String.format(MyUrlFactory.offRoadPagesDeleteSegmentsUrl, sessionHandler.accountId, vin, tripId)
        return sendForResult(Request.Method.POST, url, null, gson.toJson(mapOf("segmentIds" to segmentIds)))
    }

    /** Deletes the off-road trip [tripId] (second API; OffRoadPagesV2ViewModel). */
    suspend fun deleteOffRoadTrip(vin: String?, tripId: String): Result2<Any> {
        val url = String.format(MyUrlFactory.deleteOffRoadPagesV2TripsUrl, sessionHandler.accountId, vin) + tripId + "/"
        return sendForResult(Request.Method.DELETE, url, null, "")
    }

    /** Sends a JSON [body] with [method]: Success with the answer, Failure with the error. */
    private suspend fun sendForResult(method: Int, url: String, headers: Map<String, String>?, body: String): Result2<Any> =
        resultOf<String> { ok, ko -> BaseRequest(method, url, headers, String::class.java, body, ok, ko) }

    // The maintenance history (ServiceHistoryViewModel). Each throws the backend's error.

    /** The maintenance history of [vin] and the categories of hand-entered records. */
    suspend fun getServiceHistory(market: String, vin: String): com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryResponse {
        val url = String.format(MyUrlFactory.getMaintenanceHistoryUrl, sessionHandler.accountId, vin)
        return requestOrThrow { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryResponse::class.java, ok, ko) }
    }

    /** Adds a hand-entered service record to the history of [vin]. */
    suspend fun putNonFcaServiceHistory(market: String, vin: String, body: com.zaldetra.global.myuconnect.model.servicescheduler.PutNonFcaServiceHistoryRequest): app.network.request.StatusWrapper {
        val url = String.format(MyUrlFactory.getMaintenanceHistoryUrl, sessionHandler.accountId, vin)
        return requestOrThrow { ok, ko -> core.network.request.BaseRequest(Request.Method.PUT, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
    }

    /** Deletes a hand-entered service record from the history of [vin]. */
    suspend fun deleteNonFcaServiceHistory(market: String, vin: String, body: com.zaldetra.global.myuconnect.model.servicescheduler.DeleteNonFcaServiceHistoryRequest): app.network.request.StatusWrapper {
        val url = String.format(MyUrlFactory.postMaintenanceHistoryDeleteUrl, sessionHandler.accountId, vin)
        return requestOrThrow { ok, ko -> core.network.request.BaseRequest(Request.Method.POST, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
    }

    /** Sends the request [make] builds through the API service; its answer, or its error thrown. */
    private suspend fun <T> requestOrThrow(make: (Response.Listener<T>, Response.ErrorListener) -> Request<T>): T =
        suspendCancellableCoroutine { cont ->
            val sent = api.add(make({ cont.resume(it) }, { cont.resumeWith(kotlin.Result.failure(it)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }

    // Recalls and the service visit's status (VehicleDashboardViewModel, RecallListFragment).

    /** The recall campaigns of [vin], fetched when observed (null when the backend fails). */
    fun recalls(userId: String?, vin: String): LiveData<com.zaldetra.global.myuconnect.model.RecallList?> = liveData {
        val url = String.format(MyUrlFactory.recallUrl, userId, vin)
        emit(request<com.zaldetra.global.myuconnect.model.RecallList> { ok, ko -> app.network.get.RecallListRequest(url, ok, ko) })
    }

    /** Dismisses the recall campaigns of [body] for [vin]; the backend's status, or null when it fails. */
    suspend fun dismissRecalls(userId: String?, vin: String, body: com.zaldetra.global.myuconnect.model.RecallDismissalRequestBody): app.network.request.StatusWrapper? {
        val url = String.format(MyUrlFactory.recallDismissalUrl, userId, vin)
        return request<app.network.request.StatusWrapper> { ok, ko -> core.network.request.BaseRequest(Request.Method.POST, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
    }

    /** The service visit of [vin] in the NAFTA dealer system, fetched when observed (null when none). */
    fun serviceStatus(vin: String): LiveData<Any?> = liveData {
        val url = String.format(MyUrlFactory.getServiceStatusUrl, sessionHandler.accountId, vin)
        emit(request<com.zaldetra.global.myuconnect.model.servicestatus.GetVehicleDetailsResponse> { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.servicestatus.GetVehicleDetailsResponse::class.java, ok, ko) })
    }

    /** The service visit of [vin] in the EMEA dealer system, fetched when observed (null when none). */
    fun serviceDetails(vin: String): LiveData<Any?> = liveData {
        val url = String.format(MyUrlFactory.getServiceStatusEmeaUrl, sessionHandler.accountId, vin)
        emit(request<com.zaldetra.global.myuconnect.model.servicestatus.emea.ServiceStatusEmeaDetails> { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.servicestatus.emea.ServiceStatusEmeaDetails::class.java, ok, ko) })
    }

    /** The service coupons of [vin]'s dealer (DealerCouponsFragment); null when the backend fails. */
    suspend fun fetchServiceCoupons(vin: String): List<com.zaldetra.global.myuconnect.model.dealer.Coupon>? {
        val url = String.format(MyUrlFactory.getServiceCouponsUrl, sessionHandler.accountId, vin)
        return request<Array<com.zaldetra.global.myuconnect.model.dealer.Coupon>> { ok, ko -> GsonRequest(url, Array<com.zaldetra.global.myuconnect.model.dealer.Coupon>::class.java, ok, ko) }?.toList()
    }

    // The vehicle's last known location and the EV charge settings.

    private val lastKnownLocations = mutableMapOf<String, MutableLiveData<com.zaldetra.global.myuconnect.data.local.LastKnownLocation>>()

    private fun lastKnownLocationOf(vin: String) = synchronized(lastKnownLocations) {
        lastKnownLocations.getOrPut(vin) { MutableLiveData() }
    }

    /**
     * Where [vin] was last seen: the backend's answer, asked for when first observed (no value
     * while none is known), then the updates [updateLastKnownLocation] keeps.
     */
    fun getLastKnownLocation(vin: String): LiveData<com.zaldetra.global.myuconnect.data.local.LastKnownLocation> {
        val location = lastKnownLocationOf(vin)
        if (location.value == null) {
            val url = String.format(MyUrlFactory.lastKnownLocationURL, sessionHandler.accountId, vin)
            api.add(app.network.get.LastLocationRequest(url, { response ->
                location.postValue(
                    com.zaldetra.global.myuconnect.data.local.LastKnownLocation(vin, response.timeStamp, response.latitude, response.longitude,
                        response.altitude, response.isLocationApprox, response.bearing)
                )
            }, { /* stays unknown */ }))
        }
        return location
    }

    /** Keeps [location] (the phone's, where the vehicle was left) as the last known location of [vin]. */
    fun updateLastKnownLocation(vin: String, location: android.location.Location) {
        lastKnownLocationOf(vin).postValue(
            com.zaldetra.global.myuconnect.data.local.LastKnownLocation(vin, location.time, location.latitude, location.longitude,
                location.altitude, false, location.bearing.toDouble())
        )
    }

    /** Sends the second-generation charge/climate [schedules] of [vin], behind the owner's [pin]; the backend's answer, null on error. */
    suspend fun sendSchedules(vin: String, pin: String, schedules: Array<com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV2>): com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response? {
        val url = String.format(MyUrlFactory.scheduleUrlV2, sessionHandler.accountId, vin)
        val body = com.zaldetra.global.myuconnect.model.ScheduleV2Model.Post.Request(pin, schedules)
        return request<com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response> { ok, ko -> app.network.request.ScheduleV2PostRequest(url, body, ok, ko) }
    }

    /** Sends the first-generation charge [schedules] of [vin] (an empty list resets them), behind the owner's PIN [pin]. */
    suspend fun saveChargeSchedules(vin: String, pin: String, schedules: Array<com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV1>): com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response? {
        val url = String.format(MyUrlFactory.scheduleV1Url, sessionHandler.accountId, vin)
        val body = com.zaldetra.global.myuconnect.model.ScheduleV1Model.Post.Request(pin, schedules)
        return request<com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response> { ok, ko -> app.network.request.ScheduleV1Request(url, body, ok, ko) }
    }

    /** Sends the charging power [power] the owner allows for [vin], behind [pin]. */
    suspend fun sendChargePowerPreference(vin: String, pin: String, power: com.zaldetra.global.myuconnect.model.ChargePowerPreference): com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response? {
        val url = String.format(MyUrlFactory.chargePowerPreference, sessionHandler.accountId, vin)
        val body = Gson().toJson(mapOf("pin" to pin, "chargePowerPreference" to power.name))
        return request<com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response> { ok, ko ->
            core.network.request.BaseRequest(Request.Method.POST, url, null, com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response::class.java, body, ok, ko)
        }
    }

    // p6
    /** The last location fetched for the selected vehicle (LocationSaveHandler keeps it). */
    var lastLocation: com.zaldetra.global.myuconnect.model.LastLocationResponse? = null

    /** The account's vehicles as kept locally (VehicleLocationViewModel). */
    fun getAllVehicles(): List<com.zaldetra.global.myuconnect.data.local.Vehicle> = allDetails.value.orEmpty().mapNotNull { it.vehicle }

    private val zalteTors = mutableMapOf<String, MutableLiveData<com.zaldetra.global.myuconnect.data.local.VehicleZalteTor?>>()

    /** The drive alerts of [vin] last loaded (null while none are). */
    fun getZalteTor(vin: String): LiveData<com.zaldetra.global.myuconnect.data.local.VehicleZalteTor?> =
        synchronized(zalteTors) { zalteTors.getOrPut(vin) { MutableLiveData() } }

    /**
     * Loads the drive alerts (parental controls configuration) of [vin] from the backend, keeps them for
     * [getZalteTor] and answers them; the ones kept when the backend fails (null when none, or when [force] is false and some are kept).
     */
    suspend fun refreshZalteTor(userId: String?, vin: String, force: Boolean): com.zaldetra.global.myuconnect.data.local.VehicleZalteTor? {
        val kept = getZalteTor(vin) as MutableLiveData
        if (!force && kept.value != null) return kept.value
        val url = String.format(MyUrlFactory.parentalControlsConfigUrl, sessionHandler.accountId ?: userId, vin)
        val alerts = request<com.zaldetra.global.myuconnect.data.local.ZalteTor> { ok, ko -> app.network.get.ZalteTorRequest(url, ok, ko) }
            ?: return kept.value
        return com.zaldetra.global.myuconnect.data.local.VehicleZalteTor(vin, alerts).also { kept.postValue(it) }
    }

    /** The account's dynamic range setting (DrmViewModel); null when the backend fails. */
    suspend fun fetchDrmSettings(): com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem? {
        val url = String.format(MyUrlFactory.dynamicRangeMappingSettingsUrl, sessionHandler.accountId)
        return request<com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem> { ok, ko ->
            GsonRequest(url, com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem::class.java, ok, ko)
        }
    }

    /** Sends the account's dynamic range setting [item]; the setting the backend keeps, null when it fails. */
    suspend fun sendDrmSettings(item: com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem): com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem? {
        val url = String.format(MyUrlFactory.dynamicRangeMappingSettingsUrl, sessionHandler.accountId)
        return request<com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem> { ok, ko ->
            core.network.request.BaseRequest(Request.Method.PUT, url, null, com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem::class.java, Gson().toJson(item), ok, ko)
        }
    }

    /** The status report [vin] last sent (null when none came yet). */
    fun getVehicleInfoReport(vin: String): com.zaldetra.global.myuconnect.data.local.VehicleInfoReport? =
        status.value?.get(vin)?.let { com.zaldetra.global.myuconnect.data.local.VehicleInfoReport.from(vin, it) }

    /** Sends the generation-3 charge/climate [schedules] of [vin], behind the owner's [pin]; the backend's answer, null on error. */
    suspend fun sendSchedulesV3(vin: String, pin: String, schedules: Array<com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV3>): com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response? {
        val url = String.format(MyUrlFactory.scheduleUrlV3, sessionHandler.accountId, vin)
        val body = com.zaldetra.global.myuconnect.model.ScheduleV3Model.Post.Request(pin, schedules)
        return request<com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response> { ok, ko -> app.network.request.ScheduleV3Request(url, body, ok, ko) }
    }

    /** The area [vin] can reach on its charge or fuel, asked of the backend (the API of the vehicle's range map generation); null when it fails. */
    fun getDynamicRange(vin: String): LiveData<com.zaldetra.global.myuconnect.data.local.DynamicRangeEntity?> = androidx.lifecycle.liveData {
        val drm2 = findVehicle(vin)?.vehicle?.services?.any { it.service == com.fca.myconnect.utils.VehicleServiceType.NAV_OB_ROUTE_DRM20.name && it.serviceEnabled } == true
        val url = String.format(if (drm2) MyUrlFactory.dynamicRangeMappingV2Url else MyUrlFactory.dynamicRangeMappingV1Url, sessionHandler.accountId, vin)
        val response = request<com.zaldetra.global.myuconnect.model.dynamicRangeMap.DynamicRangeResponse> { ok, ko ->
            GsonRequest(url, com.zaldetra.global.myuconnect.model.dynamicRangeMap.DynamicRangeResponse::class.java, ok, ko)
        }
        emit(response?.let { com.zaldetra.global.myuconnect.data.local.DynamicRangeEntity(vin, it) })
    }

    /** The route the backend computes for [vin] from [origin] to [destination] (throws the backend's error). */
    suspend fun fetchRoute(userId: String?, vin: String, origin: com.google.maps.model.LatLng, destination: com.google.maps.model.LatLng): com.zaldetra.global.myuconnect.model.routing.RoutingResponse {
        val url = String.format(MyUrlFactory.getRoutingUrl, sessionHandler.accountId ?: userId, vin)
        val body = com.zaldetra.global.myuconnect.model.routing.RoutingRequest(origin, destination)
        return requestOrThrow { ok, ko -> app.network.request.RoutingJsonRequest(url, body, ok, ko) }
    }

    /** The charge stations the backend finds for [vin] around the position of [search]; null when it fails. */
    suspend fun fetchChargeStations(vin: String, search: com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.Post.Request): com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.Post.Response? {
        val url = String.format(MyUrlFactory.getCslUrl, sessionHandler.accountId, vin)
        return request<com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.Post.Response> { ok, ko -> app.network.request.ChargeStationPostRequest(url, search, ok, ko) }
    }

    /** Makes [dealer] the preferred dealer of [vin]; the backend's answer (Failure when it fails). */
    suspend fun submitDealer(userId: String?, vin: String, dealer: GetMyDealerResponse): Result2<Any> =
        sendForResult(Request.Method.PUT, String.format(MyUrlFactory.updateMyDealerUrl, sessionHandler.accountId ?: userId, vin), null, Gson().toJson(dealer))

    // core
    /**
     * The account's data load at sign-in (MyBaseActivity.login, the splash's auto-login): LOADING,
     * then, with a valid session of the sign-in service, the account (its UID and e-mail) and its
     * vehicles from the backend: SUCCESS(true); with no valid session or a failed load: ERROR.
     */
    fun login(activity: android.app.Activity): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading(null))
        val gigya = com.gigya.android.sdk.Gigya.getInstance(com.gigya.android.sdk.account.models.GigyaAccount::class.java)
        val valid = gigya.session?.isValid == true
        val account = if (valid) suspendCancellableCoroutine<com.gigya.android.sdk.account.models.GigyaAccount?> { cont ->
            gigya.getAccount(object : com.gigya.android.sdk.GigyaCallback<com.gigya.android.sdk.account.models.GigyaAccount>() {
                override fun onSuccess(result: com.gigya.android.sdk.account.models.GigyaAccount) = cont.resume(result)
                override fun onError(error: com.gigya.android.sdk.network.GigyaError) = cont.resume(null)
            })
        } else null
        if (account?.uid == null) {
            emit(failure("No valid session for ${activity.localClassName}", false))
            return@liveData
        }
        sessionHandler.accountId = account.uid
        sessionHandler.saveUserId(account.uid)
        account.profile?.email?.let { sessionHandler.email = it }
        if (loadVehicles()) emit(Resource.success(true)) else emit(failure("The account's vehicles could not be loaded", false))
    }

    /**
     * Asks the backend for the account's vehicles and keeps them (the first one selected when none is);
     * an account the backend has no vehicle list for (404) has none. False on any other failure.
     */
    private suspend fun loadVehicles(): Boolean {
        val url = String.format(MyUrlFactory.discoveryVehiclesUrl, sessionHandler.accountId)
        val answer = resultOf<com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse> { ok, ko ->
            GsonRequest(url, com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse::class.java, ok, ko)
        }
        val found = when {
            answer is Result2.Success -> answer.data
            ((answer as? Result2.Failure)?.error as? com.android.volley.VolleyError)?.networkResponse?.statusCode == 404 ->
                com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse()
            else -> return false
        }
        saveVehicleResponses(found.vehicles)
        if (sessionHandler.selectedVin().isNullOrEmpty()) found.vehicles.firstOrNull()?.let { sessionHandler.selectVehicle(it) }
        return true
    }

    /** The repository's LiveData that an activity observes (its observers are dropped at logout). */
    fun observedLiveData(): LiveData<List<VehicleDetails>> = allDetails

    /** The users' unit preferences, kept with the repository's data. */
    fun unitPreferences(): com.zaldetra.global.myuconnect.data.local.UnitPreferencesDao =
        com.zaldetra.global.myuconnect.data.local.UnitPreferencesDao(prefs)

    /** Takes this device off the push notifications of the account ([token]: the session's access token). */
    suspend fun deregisterNotifications(token: String?): Result2<com.zaldetra.global.myuconnect.model.NotificationRegistration> {
        val url = String.format(MyUrlFactory.registrationUrl, sessionHandler.accountId)
        val body = gson.toJson(mapOf("accessToken" to token))
        return resultOf { ok, ko ->
            app.network.request.NotificationRegistrationRequest(url, Request.Method.DELETE, body, ok, ko)
        }
    }

    /** Loads the account's vehicles again from the backend (in the background); their LiveData. */
    fun fetchVehicles(): LiveData<List<VehicleResponse>> {
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { loadVehicles() }
        return vehicles
    }

    /** The vehicles' details, published again so that a waiting load gets a fresh value. */
    fun fetchDetails(): LiveData<List<VehicleDetails>> {
        allDetails.postValue(details)
        return allDetails
    }

    /** Asks the backend for the status of every vehicle of the account; the status LiveData. */
    fun fetchStatus(): LiveData<Map<String, VehicleInfoResponse>> {
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            sessionHandler.vehicleResponses().forEach { refreshVehicleStatus(it.vin, sessionHandler.selectedVin()) }
            status.postValue(synchronized(statusByVin) { statusByVin.toMap() })
        }
        return status
    }

    private val storeContext: Context by lazy { context.applicationContext }

    /** The app's local store (emptied at logout). */
    fun localStore(): com.zaldetra.global.myuconnect.data.local.AppDatabase =
        com.zaldetra.global.myuconnect.data.local.AppDatabase.getInstance(storeContext)

    /** The Google place [placeId]'s details (the places service); throws its errors. */
    suspend fun getPlaceDetails(placeId: String): com.google.maps.model.PlaceDetails =
        app.places.maps.PlacesClient.placeDetails(placeId)

    private val vehicleImages = mutableMapOf<String, com.zaldetra.global.myuconnect.model.VehiclesImageResponse>()

    /**
     * The pictures of vehicle [vin] at [width] pixels: LOADING, then SUCCESS or ERROR to [callback];
     * without [refresh], pictures already fetched are answered at once.
     */
    fun fetchVehicleImages(
        vin: String?, refresh: Boolean, width: Int?,
        callback: (Resource<com.zaldetra.global.myuconnect.model.VehiclesImageResponse>) -> Unit
    ) {
        if (vin.isNullOrEmpty()) return callback(failure("No vehicle", null))
        val cached = synchronized(vehicleImages) { vehicleImages[vin] }
        if (!refresh && cached != null) return callback(Resource.success(cached))
        callback(Resource.loading(cached))
        val url = String.format(MyUrlFactory.vehicleImageUrl, sessionHandler.accountId, vin)
        api.add(app.network.request.VehicleImageRequest(url, vin, width ?: 0, { images ->
            synchronized(vehicleImages) { vehicleImages[vin] = images }
            callback(Resource.success(images))
        }, { error -> callback(failure(error.message ?: "Vehicle images failed", cached)) }))
    }

    /** Keeps the garage photo chosen for vehicle [vin] in the local store. */
    fun saveGaragePhoto(vin: String, photo: String) = localStore().dao().insert(GARAGE_PHOTO_KEY + vin, photo)

    /** The account state and the setup state for the error reports: the given ones, else what the selected vehicle says. */
    fun getEnrollmentStates(acctState: String?, setupState: String?): List<String> {
        val vehicle = findVehicle(sessionHandler.selectedVin())?.vehicle
        return listOf(acctState ?: vehicle?.status.orEmpty(), setupState ?: vehicle?.enrollmentStatus.orEmpty())
    }

    /** What the local store keeps about the subscriptions of [vin] (null: nothing yet). */
    fun getSubscriptions(vin: String): LiveData<com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionsEntity?> = liveData {
        emit(localStore().dao().get(SUBSCRIPTIONS_KEY + vin)?.let {
            gson.fromJson(it, com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionsEntity::class.java)
        })
    }
    // p2: data-sharing consent (DataConsentViewModel) and the vehicles' legal documents (LegalDocumentViewModel).

    private val consentProfiling = mutableMapOf<String, com.fca.myconnect.utils.ConsentProfilingStatus>()

    /** The locally stored vehicle [vin], null when the account has none such. */
    suspend fun getVehicle(vin: String): com.zaldetra.global.myuconnect.data.local.Vehicle? = findVehicle(vin)?.vehicle

    /** Sends the user's data-sharing choice for [vin]. */
    suspend fun postDataSharingPreference(userId: String?, vin: String, body: com.zaldetra.global.myuconnect.model.dataConsent.PostDataSharingRequest): Result2<app.network.request.StatusWrapper> {
        val url = String.format(MyUrlFactory.postEnrollmentVehicleConsent, userId, vin)
        return runCatching {
            requestOrThrow<app.network.request.StatusWrapper> { ok, ko -> BaseRequest(Request.Method.POST, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
        }.fold({ Result2.Success(it) }, { Result2.Failure(it) })
    }

    /** Keeps the data-profiling consent of [vin] that the backend accepted. */
    fun updateConsentProfilingStatus(vin: String, status: com.fca.myconnect.utils.ConsentProfilingStatus) {
        consentProfiling[vin] = status
    }

    fun consentProfilingStatus(vin: String): com.fca.myconnect.utils.ConsentProfilingStatus? = consentProfiling[vin]

    /** The account's vehicles as the backend's discovery lists them. */
    fun vehicleDiscoveryFlow(): LiveData<List<VehicleResponse>> = vehicles()

    /** Completes the user's profile for [vin] with the accepted legal documents (and the user's names, when given). */
    suspend fun updateProfile(
        userId: String?,
        vin: String?,
        request: com.zaldetra.global.myuconnect.model.enrollment.ProfileCompleteRequest,
        firstName: String?,
        lastName: String?,
    ): Result2<app.network.request.StatusWrapper> {
        val url = String.format(MyUrlFactory.postEnrollmentVehicleConsent, userId, vin)
        val body = request.copy(givenName = firstName ?: request.givenName, familyName = lastName ?: request.familyName)
        return runCatching {
            requestOrThrow<app.network.request.StatusWrapper> { ok, ko -> BaseRequest(Request.Method.PUT, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
        }.fold({ Result2.Success(it) }, { Result2.Failure(it) })
    }

    /** Loads [vin]'s details again (after its documents changed). */
    suspend fun refreshVehicleDetails(vin: String?) = refreshVehicleStatus(vin, sessionHandler.selectedVin())

    // p2: the running sign-in (app.auth.gigya.AccountRepository).
    private val sessionDataLive = MutableLiveData(app.auth.gigya.SessionData())

    fun sessionData(): MutableLiveData<app.auth.gigya.SessionData> = sessionDataLive
    // p3: sign-in and account creation at the sign-in service (LoginViewModel, EnrollmentViewModel2 and its blocks).

    private val KEY_STORED_EMAIL = "stored_email"
    private val gigya get() = com.gigya.android.sdk.Gigya.getInstance(com.gigya.android.sdk.account.models.GigyaAccount::class.java)

    /** The sign-in service's answer as a [Result2]: the account, or the service's error in an [ApiException2]. */
    private suspend fun gigyaAccount(call: (com.gigya.android.sdk.GigyaLoginCallback<com.gigya.android.sdk.account.models.GigyaAccount>) -> Unit):
        Result2<com.gigya.android.sdk.account.models.GigyaAccount> = suspendCancellableCoroutine { cont ->
        call(object : com.gigya.android.sdk.GigyaLoginCallback<com.gigya.android.sdk.account.models.GigyaAccount>() {
            override fun onSuccess(result: com.gigya.android.sdk.account.models.GigyaAccount?) =
                cont.resume(if (result != null) Result2.Success(result) else Result2.Failure(ApiException2()))

            override fun onError(error: com.gigya.android.sdk.network.GigyaError?) = cont.resume(Result2.Failure(ApiException2(error)))
        })
    }

    /** LOADING, then SUCCESS(true) or ERROR with the service's message and code, as [call] answers. */
    private fun accountResource(call: suspend () -> Result2<com.gigya.android.sdk.account.models.GigyaAccount>): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading(null))
        emit(when (val result = call()) {
            is Result2.Success -> Resource.success(true)
            else -> {
                val error = ((result as? Result2.Failure)?.error as? ApiException2)?.error
                Resource.error(error?.localizedMessage ?: "", false, (error?.errorCode ?: 0).toString())
            }
        })
    }

    /** Keeps the signed-in account's id and e-mail in the session. */
    private fun keepAccount(account: com.gigya.android.sdk.account.models.GigyaAccount, email: String?) {
        sessionHandler.saveUserId(account.uid)
        email?.let { sessionHandler.email = it }
        sessionHandler.loginProvider = account.loginProvider ?: sessionHandler.loginProvider
    }

    private suspend fun gigyaLogin(email: String, password: String, provider: String?) = gigyaAccount { callback ->
        val params = mutableMapOf<String, Any>("loginID" to email, "password" to password)
        if (provider == null) gigya.login(params, callback) else gigya.login(provider, params, callback)
    }

    /**
     * Signs in with [email] and [password] (through [provider] when set); when [saveSession] the account is kept
     * in the session, and with [rememberMe] the e-mail is remembered for the next sign-in.
     */
    fun signInFlow(email: String, password: String, provider: String?, saveSession: Boolean, rememberMe: Boolean): LiveData<Resource<Boolean>> =
        accountResource { if (saveSession) signIn(email, password, provider, rememberMe) else gigyaLogin(email, password, provider) }

    /** Signs in with [email] and [password] and keeps the account in the session; [rememberMe]: the e-mail is remembered. */
    suspend fun signIn(email: String, password: String, provider: String?, rememberMe: Boolean) =
        gigyaLogin(email, password, provider).also { result ->
            if (result is Result2.Success) keepAccount(result.data, email)
            prefs.edit().putString(KEY_STORED_EMAIL, email.takeIf { rememberMe && result is Result2.Success }).apply()
        }

    /** The e-mail remembered under [key] (the last signed-in one when no key is given). */
    fun readStoredEmail(key: String?): String? = prefs.getString(key ?: KEY_STORED_EMAIL, null)

    /** Drops the data of the account signed in before (another account signs in). */
    suspend fun refresh() {
        clearCache()
        clearVehicleData()
        clearUserData()
    }

    /** Signs in with a session [token] of the sign-in service and reads its account. */
    fun loginWithToken(token: String, secret: String?): LiveData<Resource<Boolean>> = accountResource {
        gigya.session = com.gigya.android.sdk.session.SessionInfo(secret, token)
        gigyaAccount { gigya.getAccount(it) }.also { if (it is Result2.Success) keepAccount(it.data, it.data.profile?.email) }
    }

    /** Whether the sign-in session is still valid ([uid]: the account it must belong to, any when null). */
    fun observeSession(uid: String?): LiveData<Resource<Boolean>> = accountResource {
        gigyaAccount { callback -> gigya.verifyLogin(uid ?: sessionHandler.userId(), callback) }
    }

    /** Whether [email] can open a new account: valid, or already taken. */
    suspend fun validateEmail(email: String): Result2<com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation> =
        DefaultAccountRepository(gigya).hasAccount(email).flatMap { taken ->
            Result2.Success(if (taken) com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation.EMAIL_ALREADY_EXISTS
            else com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation.EMAIL_VALID)
        }

    /** The account id of [email] signed in with [password]. */
    suspend fun fetchUid(email: String, password: String): Result2<String> =
        gigyaLogin(email, password, null).flatMap { Result2.Success(it.uid) }

    /** The session token of [email] signed in with [password]. */
    suspend fun loginForToken(email: String, password: String): Result2<String> =
        gigyaLogin(email, password, null).flatMap { account ->
            account.sessionInfo?.sessionToken?.let { Result2.Success(it) } ?: Result2.Failure(ApiException2("No session"))
        }

    /** The record of [vin] at the vehicle service (its JSON) handed to [done] (LoadingIndicator). */
    fun loadVehicleRecord(vin: String, done: (kotlin.Result<Any?>) -> Unit) {
        val url = String.format(MyUrlFactory.getVehicleDetailsFromVinUrl, sessionHandler.accountId, vin)
        api.add(com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
            { done(kotlin.Result.success(it)) }, { done(kotlin.Result.failure(it)) }))
    }

    // p3: the enrollment backend calls (legal content, VIN look-ups, enrollment codes, consents, profile).

    /** Sends [body] (as JSON) with [method] to [url]; Success with the answer read as [clazz], else Failure with the error. */
    private suspend fun <T> enrollmentCall(method: Int, url: String, body: Any?, clazz: Class<T>): Result2<T> =
        resultOf { ok, ko -> BaseRequest(method, url, null, clazz, body?.let { gson.toJson(it) }, ok, ko) }

    /** A legal document's text at [url] ([acceptCompression]: the server may answer gzip). */
    suspend fun fetchLegalContent(url: String, acceptCompression: Boolean): Result2<com.zaldetra.global.myuconnect.model.enrollment.LegalContent> =
        enrollmentCall(Request.Method.GET, url, null, com.zaldetra.global.myuconnect.model.enrollment.LegalContent::class.java)

    /** The region and language of the legal documents: the ones given, else the device's. */
    fun resolveRegionAndLanguage(region: String?, language: String?): Pair<String, String> =
        Pair(region?.takeIf { it.isNotBlank() } ?: java.util.Locale.getDefault().country,
            language?.takeIf { it.isNotBlank() } ?: java.util.Locale.getDefault().language)

    /** The vehicle of [vin] as the backend describes it for its enrollment. */
    suspend fun fetchVehicleDetails(vin: String): Result2<com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse> =
        enrollmentCall(Request.Method.GET, String.format(MyUrlFactory.getVehicleDetailsFromVinUrl, sessionHandler.accountId, vin), null,
            com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse::class.java)

    suspend fun getVehicleByVin(vin: String) = fetchVehicleDetails(vin)

    /** The vehicle of [vin] of the brand [brand] (VIN enrollment of the add-vehicle flow). */
    suspend fun lookupVehicle(brand: String, vin: String) = fetchVehicleDetails(vin)

    /** The vehicle whose VIN is sent encrypted (a dealer's or the head unit's link). */
    suspend fun getVehicleDetails(encryptedVin: String?): Result2<com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse> =
        enrollmentCall(Request.Method.GET, String.format(MyUrlFactory.getVehicleDetailsFromEncryptedVinUrl, sessionHandler.accountId, encryptedVin), null,
            com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse::class.java)

    /** The whole VIN of the account's vehicle whose VIN ends with [vinLast8]. */
    suspend fun getVinInfo(vinLast8: String) = fetchVehicleDetails(vinLast8)

    /** Enrolls the vehicle [vin] of [brand] on the account. */
    suspend fun enrollVehicle(brand: String, vin: String): Result2<com.zaldetra.global.myuconnect.model.DefaultResponse> =
        enrollmentCall(Request.Method.POST, String.format(MyUrlFactory.getConnectedVehicleRegistrationUrl, sessionHandler.accountId, vin),
            mapOf("brand" to brand, "vin" to vin), com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)

    /** Saves the profile's legal answers ([showAlert]: the common terms of the account). */
    suspend fun updateProfile(userId: String, showAlert: Boolean, model: com.zaldetra.global.myuconnect.model.enrollment.ProfileCompleteRequest):
        Result2<com.zaldetra.global.myuconnect.model.DefaultResponse> = enrollmentCall(Request.Method.PUT,
        String.format(MyUrlFactory.profilesUrl, userId), model, com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)
        .also { if (it is Result2.Success) sessionHandler.userRole = model.role.name }

    /** Saves the owner's consent to the connected services of [vin] with the terms answered in [model]. */
    suspend fun submitConsent(userId: String, vin: String, model: com.zaldetra.global.myuconnect.model.enrollment.ProfileCompleteRequest,
                              country: String?, state: String?): Result2<com.zaldetra.global.myuconnect.model.DefaultResponse> =
        enrollmentCall(Request.Method.POST, String.format(MyUrlFactory.postEnrollmentVehicleConsent, userId, vin),
            mapOf("profile" to model, "country" to country, "state" to state), com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)
            .also { if (it is Result2.Success) sessionHandler.userRole = model.role.name }

    /** Logs the user's profile into the vehicle shown by the QR code of [event]. */
    suspend fun qrAuth(accountId: String?, event: com.zaldetra.global.myuconnect.model.QRCodeAuthEvent) =
        resultOf<com.zaldetra.global.myuconnect.model.cpa.CpaQrcodeAuthenticationResponse> { ok, ko ->
            app.network.request.QRCodeAuthRequest(String.format(MyUrlFactory.postCpaQrcodeAuthenticationUrl, accountId), event, ok, ko)
        }

    /** The long link behind a short one (the QR code of the head unit). */
    suspend fun expandBitlyUrl(request: com.zaldetra.global.myuconnect.model.enrollment.BitlyURLRequestData) =
        resultOf<com.zaldetra.global.myuconnect.model.enrollment.ExpandBitlyURLResponse> { ok, ko ->
            app.network.request.ExpandBitlyUrlRequest(MyUrlFactory.expandBitlyURL, request, ok, ko)
        }

    private suspend fun validateCode(url: String, code: com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode) =
        resultOf<com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCodeValidateResponse> { ok, ko ->
            app.network.request.EnrollmentQRCodeValidateRequest(url, code, ok, ko)
        }

    /** Whether the enrollment code shown by the head unit is valid for the account [accountId]. */
    suspend fun validateQrCode(accountId: String?, code: com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode) =
        validateCode(String.format(MyUrlFactory.postEnrollmentQrcodeValidateUrl, accountId), code)

    /** Whether the second-factor code typed in by [userId] is valid. */
    suspend fun validateQrCode2FA(userId: String?, code: com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode) =
        validateCode(String.format(MyUrlFactory.postEnrollmentQrcodeValidateUrl, userId), code)

    /** Whether the SMS code of [operation] is valid (before the user signs in). */
    suspend fun validateSmsOtpCode(operation: com.zaldetra.global.myuconnect.model.enrollment.EnrollmentSMSOTPCodeOperation) =
        resultOf<com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCodeValidateResponse> { ok, ko ->
            app.network.request.EnrollmentOtpRequest(MyUrlFactory.postEnrollmentSMSPreLoginValidateUrl, operation, ok, ko)
        }

    /** The vehicle that the enrollment [code] stands for (its VIN masked). */
    suspend fun verifyVehicle(accountId: String, code: String): Result2<com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse> =
        enrollmentCall(Request.Method.GET, String.format(MyUrlFactory.getEnrollmentQrcodeDetailsUrl, accountId, code), null,
            com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse::class.java)

    /** Sends [email] the sign-in service's message to set a new password. */
    suspend fun resetPassword(email: String, clientId: String, action: String): Result2<com.gigya.android.sdk.api.GigyaApiResponse> =
        suspendCancellableCoroutine { cont ->
            gigya.send("accounts.resetPassword", mapOf("loginID" to email, "clientId" to clientId, "action" to action),
                object : com.gigya.android.sdk.GigyaCallback<com.gigya.android.sdk.api.GigyaApiResponse>() {
                    override fun onSuccess(result: com.gigya.android.sdk.api.GigyaApiResponse?) =
                        cont.resume(if (result != null) Result2.Success(result) else Result2.Failure())

                    override fun onError(error: com.gigya.android.sdk.network.GigyaError?) = cont.resume(Result2.Failure(error?.errorCode))
                })
        }

    /** Associates the enrollment request [requestId] (kept by the e-mail step) with the signed-in account. */
    suspend fun submitEnrollment(requestId: String, activity: android.app.Activity): Result2<com.zaldetra.global.myuconnect.model.DefaultResponse> =
        enrollmentCall(Request.Method.POST, String.format(MyUrlFactory.postEnrollmentSMSAssociateUrl, sessionHandler.accountId),
            mapOf("requestId" to requestId), com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)

    private val privacyConsentData = MutableLiveData<Boolean?>(prefs.getString("privacy_consent", null)?.toBoolean())

    /** The user's consent to the privacy notice of the vehicle being added (null until answered). */
    fun privacyConsent(): LiveData<Boolean?> = privacyConsentData

    fun setPrivacyConsent(consent: Boolean) {
        prefs.edit().putString("privacy_consent", consent.toString()).apply()
        privacyConsentData.postValue(consent)
    }

    // p3: the connected profile account (CPA: the user's profile in the vehicle, CpaSettingsViewModel).

    /** The user's profile in the vehicle. */
    suspend fun fetchProfile(userId: String?): Result2<com.zaldetra.global.myuconnect.model.cpa.CpaModel.Get.CpaProfile> =
        resultOf { ok, ko ->
            app.network.get.CpaProfileRequest(String.format(MyUrlFactory.getCpaInfoUrl, userId), ok, ko)
        }

    /** The settings of the user's profile in the vehicle. */
    suspend fun fetchSettings(userId: String?): Result2<com.zaldetra.global.myuconnect.model.cpa.CpaModel.Get.CpaSettings> =
        resultOf { ok, ko ->
            app.network.get.CpaSettingsRequest(String.format(MyUrlFactory.getCpaSettingsUrl, userId), ok, ko)
        }

    /** Saves [settings] (carrying the server's latest version). */
    suspend fun saveSettings(userId: String?, settings: com.zaldetra.global.myuconnect.model.cpa.CpaModel.Get.CpaSettings) =
        enrollmentCall(Request.Method.PUT, String.format(MyUrlFactory.getCpaSettingsUrl, userId), settings,
            com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)

    /** Links the user's profile to the vehicle profile [vehicleId]. */
    suspend fun updateProfileUsername(userId: String?, vehicleId: String) =
        enrollmentCall(Request.Method.PUT, String.format(MyUrlFactory.getCpaInfoUrl, userId), mapOf("vehicleId" to vehicleId),
            com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)

    /** Asks the vehicle to send the profile's settings again. */
    suspend fun requestSync(userId: String?) =
        enrollmentCall(Request.Method.POST, String.format(MyUrlFactory.getEntitySyncUserLevelUrl, userId), emptyMap<String, String>(),
            com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)
    // p4
    private val cNowState = MutableLiveData<com.zaldetra.global.myuconnect.viewmodel.CNowStatus?>()
    private val calendarEventList = MutableLiveData<List<com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId>?>()
    private val syncScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)

    /** The status reports of the account's vehicles ([vin]'s alone when given), from the statuses the backend last sent. */
    fun vehicleInfoReports(vin: String? = null): LiveData<List<com.zaldetra.global.myuconnect.data.local.VehicleInfoReport>> =
        status.map { byVin ->
            byVin.filterKeys { vin == null || it == vin }
                .map { (key, response) -> com.zaldetra.global.myuconnect.data.local.VehicleInfoReport.from(key, response) }
        }

    /** The call-now (CNOW) state of the selected vehicle: null until one is known. */
    fun cNowStatus(): LiveData<com.zaldetra.global.myuconnect.viewmodel.CNowStatus?> = cNowState

    /** The units of [userId]: the ones kept for the user, else those of the device's country. */
    fun unitPreferences(userId: String?): LiveData<com.zaldetra.global.myuconnect.data.local.UnitPreferences?> =
        MutableLiveData(unitPreferences().getByUserSync(userId)
            ?: com.zaldetra.global.myuconnect.data.local.UnitPreferences(userId.orEmpty()).setUpWithCountry(java.util.Locale.getDefault().country))

    /** Refreshes [vin]'s status from the backend unless [skipServerCall] (the dashboard syncs the cached vehicles at start). */
    @Suppress("UNUSED_PARAMETER")
    fun syncVehicle(vin: String, skipServerCall: Boolean, brandID: Int, cCIdentifiers: List<String>?) {
        if (skipServerCall || vin.isEmpty()) return
        syncScope.launch { refreshVehicleStatus(vin, sessionHandler.selectedVin()) }
    }

    /** The account's notifications ([userId]), first page; null when the backend fails. */
    suspend fun getNotifications(userId: String?): List<com.zaldetra.global.myuconnect.data.local.NotificationData>? {
        val url = String.format(MyUrlFactory.notificationUrl, userId)
        return request<com.zaldetra.global.myuconnect.model.NotificationResponse> { ok, ko -> app.network.get.NotificationRequest(url, ok, ko) }
            ?.getNotifications()?.items
    }

    /** The synced calendar's events, asked with the account's [token]; kept for [calendarEvents]. */
    suspend fun getCalendarEvents(token: String): Result2<List<com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId>> {
        val events = request<Array<com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId>> { ok, ko ->
            BaseRequest(Request.Method.GET, MyUrlFactory.calendarEventsUrl, mapOf("Authorization" to token),
                Array<com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId>::class.java, null, ok, ko)
        }?.toList()
        if (events != null) calendarEventList.postValue(events)
        return if (events != null) Result2.Success(events) else Result2.Failure()
    }

    /** The calendar events last fetched by [getCalendarEvents] (null before). */
    fun calendarEvents(): LiveData<List<com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId>?> = calendarEventList

    /** The eco coaching of [vin]'s trip [tripId] (its last trip when null) for the dashboard; null when the backend fails. */
    @Suppress("UNUSED_PARAMETER")
    fun ecoCoaching(userId: String?, vin: String, tripId: String?): LiveData<com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingV2?> =
        liveData { emit((fetchEcoTrip(vin, tripId) as? Result2.Success)?.data) }

    /** The Kiri rewards of the selected vehicle's BEV partner, fetched when observed (null when none). */
    fun kiriBevLive(): LiveData<app.viewmodel.kiri.KiriData?> = liveData { emit(sessionHandler.selectedVin()?.let { fetchKiriData(it, true) }) }

    /** The Kiri rewards of the selected vehicle's PHEV partner, fetched when observed (null when none). */
    fun kiriPhevLive(): LiveData<app.viewmodel.kiri.KiriData?> = liveData { emit(sessionHandler.selectedVin()?.let { fetchKiriData(it, false) }) }
    // p5: notifications the app makes, remote commands (first and second generation) and their status, call centres, voice code.

    private val notifications = NotificationDao()

    fun notificationDao(): NotificationDao = notifications

    fun insertNotification(notification: com.zaldetra.global.myuconnect.data.local.NotificationData) = notifications.insert(notification)

    /** The final status of the remote command [correlationId] of [vin], handed to [onResult] (SUCCESS with the status, or ERROR). */
    fun requestStatus(accountId: String?, vin: String, correlationId: String, onResult: (Resource<com.zaldetra.global.myuconnect.model.RemoteOperationStatusResponse>) -> Unit) {
        val url = String.format(MyUrlFactory.remoteOperationStatus, accountId, vin, correlationId)
        api.add(app.network.get.RemoteOperationStatusRequest(url, { onResult(Resource.success(it)) },
            { onResult(Resource.error(it.message ?: it.javaClass.simpleName, null)) }))
    }

    /** The second-generation remote status of [vin] (doors, windows, engine, climate ...), asked for when observed. */
    fun remoteStatus(vin: String): LiveData<com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Get.Response> = liveData {
        val url = String.format(MyUrlFactory.remoteStatusV2Url, sessionHandler.accountId, vin)
        request<com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Get.Response> { ok, ko ->
            GsonRequest(url, com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Get.Response::class.java, ok, ko)
        }?.let { emit(it) }
    }

    /**
     * Sends the second-generation remote operation [roc2Op] to [vin] behind the PIN token [pinAuth] (RemoteOp2Worker);
     * the command becomes pending under its correlation id. Throws the backend's error.
     */
    suspend fun performRemoteOperation(
        userId: String, vin: String, pinAuth: String, roc2Op: com.zaldetra.global.myuconnect.model.roc2.Roc2Op, notificationId: String?,
        params: com.zaldetra.global.myuconnect.model.AsyncOperationApi.Params?
    ): com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Response {
        val url = String.format(MyUrlFactory.remoteOperationsV2Url, userId, vin)
        val body = com.zaldetra.global.myuconnect.model.AsyncOperationApi.Post.Request(roc2Op.command.name, pinAuth, params)
        val response = requestOrThrow { ok, ko -> app.network.request.AsyncOperationRequest(url, body, ok, ko) }
        response.correlationId?.let { sessionHandler.pendingCorrelationIds().add(it) }
        return response
    }

    private val assists = MutableLiveData<List<com.zaldetra.global.myuconnect.data.local.Assist>>()

    /** The call centres of each vehicle of the account (the backend's phone-number settings), loaded when first asked for. */
    fun getAssists(): LiveData<List<com.zaldetra.global.myuconnect.data.local.Assist>> {
        if (assists.value == null) {
            assists.value = emptyList()
            sessionHandler.vehicleResponses().forEach { vehicle ->
                val url = String.format(MyUrlFactory.callCentersUrl, sessionHandler.accountId, vehicle.vin)
                api.add(GsonRequest(url, Array<com.zaldetra.global.myuconnect.data.local.CallCenter>::class.java, { centers ->
                    val assist = com.zaldetra.global.myuconnect.data.local.Assist(vehicle.vin, ArrayList(centers.toList()))
                    synchronized(assists) { assists.postValue(assists.value.orEmpty().filter { it.vin != vehicle.vin } + assist) }
                }, { /* no call centre for this vehicle */ }))
            }
        }
        return assists
    }

    fun getAssistsByVin(vin: String): LiveData<com.zaldetra.global.myuconnect.data.local.Assist?> =
        androidx.lifecycle.MediatorLiveData<com.zaldetra.global.myuconnect.data.local.Assist?>().apply { addSource(getAssists()) { list -> value = list.find { it.vin == vin } } }

    /** Creates the voice code of [vin] ([codeType] names the code the backend keeps). */
    suspend fun createVoicePin(vin: String, codeType: String?, body: com.zaldetra.global.myuconnect.model.voicecode.CreateVoicePinRequest): Result2<Any> =
        sendForResult(Request.Method.POST, String.format(MyUrlFactory.postVoiceCodeUrl, sessionHandler.accountId, vin), null, gson.toJson(body))

    /** Replaces the voice code of [vin], the current one given. */
    suspend fun updateVoicePin(vin: String, codeType: String?, body: com.zaldetra.global.myuconnect.model.voicecode.UpdateVoicePinRequest): Result2<Any> =
        sendForResult(Request.Method.PUT, String.format(MyUrlFactory.postVoiceCodeUrl, sessionHandler.accountId, vin), null, gson.toJson(body))

    /** Resets the forgotten voice code of [vin] to [newPin], authorized by a one-time password's token or the security answers. */
    suspend fun resetVoicePin(
        vin: String, codeType: String?, newPin: String, authorization: com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization, sdp: String
    ): Result2<Any> {
        val body = com.zaldetra.global.myuconnect.model.voicecode.ResetVoicePinRequest(newPin, authorization.token, authorization.answer, sdp)
        return sendForResult(Request.Method.POST, String.format(MyUrlFactory.postVoiceCodeResetUrl, sessionHandler.accountId, vin), null, gson.toJson(body))
    }

    // p8

    /** Sends the owner's answers to the estimate of [vin]'s service visit; the backend's status, null when it fails. */
    suspend fun postServiceStatusReview(vin: String, body: com.zaldetra.global.myuconnect.model.servicestatus.MpiReviewRequest): app.network.request.StatusWrapper? {
        val url = String.format(MyUrlFactory.getServiceStatusPostReviewUrl, sessionHandler.accountId, vin)
        return request<app.network.request.StatusWrapper> { ok, ko -> core.network.request.BaseRequest(Request.Method.POST, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
    }

    /** The enrollment a link hands to the app ([intent]'s extras or link parameters), with the e-mail signed in here. */
    suspend fun getEnrollmentData(intent: android.content.Intent): Result2<com.zaldetra.global.myuconnect.model.enrollment.EnrollmentData> {
        fun param(key: String) = intent.getStringExtra(key) ?: intent.data?.getQueryParameter(key)
        val encryptedVin = param("encryptedVinInfo") ?: return Result2.Failure(com.android.volley.VolleyError("No enrollment in the link"))
        return Result2.Success(com.zaldetra.global.myuconnect.model.enrollment.EnrollmentData(
            encryptedVinInfo = encryptedVin,
            regToken = param("regToken"),
            newUser = param("newUser").toBoolean(),
            currentLoggedEmail = sessionHandler.email
        ))
    }

    /** Enrolls the vehicle of [data] on the account (a new user's with the registration data). */
    suspend fun enroll(data: com.zaldetra.global.myuconnect.model.enrollment.EnrollmentData): Result2<com.zaldetra.global.myuconnect.model.DefaultResponse> =
        enrollmentCall(Request.Method.POST, String.format(MyUrlFactory.getConnectedVehicleRegistrationUrl, sessionHandler.accountId, data.vehicleDetails?.vin),
            data, com.zaldetra.global.myuconnect.model.DefaultResponse::class.java)

    /**
     * Where [vin] was last seen, handed to [callback] (LOADING, then SUCCESS or ERROR): the backend is asked
     * when [refresh] or none is known yet ([userId], [isPims]: whose vehicle, and whether its own service keeps it).
     */
    fun fetchLastLocation(userId: String?, vin: String, refresh: Boolean, isPims: Boolean,
                          callback: (Resource<com.zaldetra.global.myuconnect.data.local.LastKnownLocation>) -> Unit) {
        val known = lastKnownLocationOf(vin)
        val current = known.value
        if (current != null && !refresh) {
            callback(Resource.success(current))
            return
        }
        callback(Resource.loading(current))
        api.add(app.network.get.LastLocationRequest(String.format(MyUrlFactory.lastKnownLocationURL, sessionHandler.accountId, vin), { response ->
            val location = com.zaldetra.global.myuconnect.data.local.LastKnownLocation(vin, response.timeStamp, response.latitude, response.longitude,
                response.altitude, response.isLocationApprox, response.bearing)
            known.postValue(location)
            callback(Resource.success(location))
        }, { error -> callback(Resource.error(error.message ?: error.toString(), current)) }))
    }

    /** Asks (HEAD) for the entity tag of the file at [url]; throws the request's VolleyError. */
    suspend fun fetchMetadata(url: String): app.download.ResourceMetadata = suspendCancellableCoroutine { cont ->
        val request = object : Request<app.download.ResourceMetadata>(Method.HEAD, url, { cont.resumeWith(Result.failure(it)) }) {
            override fun parseNetworkResponse(response: com.android.volley.NetworkResponse): Response<app.download.ResourceMetadata> =
                Response.success(app.download.ResourceMetadata(url, response.headers?.get("ETag").orEmpty()), null)

            override fun deliverResponse(response: app.download.ResourceMetadata) = cont.resume(response)
        }
        val sent = api.add(request)
        cont.invokeOnCancellation { sent.cancel() }
    }

    /** Asks the backend to sync vehicle [vin] of the account (entity sync of the vehicle); its answer or its error. */
    suspend fun sendVehicleRequest(vin: String): Result2<com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException> {
        val url = String.format(MyUrlFactory.entitySync, sessionHandler.accountId, vin)
        val input = com.zaldetra.global.myuconnect.model.entitysync.EntitySyncInput(VEHICLE_ENTITY, vin)
        return suspendCancellableCoroutine { cont ->
            val sent = api.add(app.network.request.EntitySyncRequest(url, input, { cont.resume(Result2.Success(it)) }, { cont.resume(Result2.Failure(it)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }
    }

    /** Sends the remote [command] (V2) to [vin] with the session's [token] in the PIN slot; throws the request's VolleyError. */
    suspend fun sendCommand(token: String, vin: String, command: String): com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationModel {
        val url = String.format(MyUrlFactory.remoteOperationsV2Url, sessionHandler.accountId, vin)
        return requestOrThrow { ok, ko -> app.network.request.RemoteOperationRequest(url, command, token, ok, ko) }
    }

    /** The remote status (V2) of [vin], as the backend answers it now; throws the request's VolleyError. */
    suspend fun fetchVehicleData(token: String, vin: String): com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Get.Response {
        val url = String.format(MyUrlFactory.remoteStatusV2Url, sessionHandler.accountId, vin)
        return requestOrThrow { ok, ko ->
            GsonRequest(url, com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model.Get.Response::class.java, ok, ko)
        }
    }

    /** Gives vehicle [vin] of the account [userId] the [nickname]: LOADING, then SUCCESS or ERROR. */
    fun updateNickname(userId: String, vin: String, nickname: String): LiveData<Resource<com.zaldetra.global.myuconnect.model.VehiclesNicknameResponse>> = liveData {
        emit(Resource.loading(null))
        val url = String.format(MyUrlFactory.vehicleNicknameUrl, userId, vin)
        val answer = request { ok, ko -> app.network.request.VehicleNicknameRequest(url, nickname, ok, ko) }
        emit(if (answer != null) Resource.success(answer) else failure("The nickname was not saved", null))
    }

    /** Checks the one-time code [otp] of the account for vehicle [vin]: SUCCESS when the backend accepts it, else ERROR. */
    suspend fun verifyOtp(vin: String, otp: String): Resource.Status {
        val url = String.format(MyUrlFactory.otpValidateUrl, sessionHandler.accountId)
        val body = com.zaldetra.global.myuconnect.model.OtpValidate().apply { this.otp = otp }
        val token = request { ok, ko -> app.network.request.OtpValidateRequest(url, body, ok, ko) }
        return if (token != null) Resource.Status.SUCCESS else Resource.Status.ERROR
    }

    /** Sends the changed preferences (emergency contacts) of vehicle [vin] of the account [userId]: LOADING, then SUCCESS or ERROR. */
    fun updatePreference(
        userId: String, vin: String, body: com.zaldetra.global.myuconnect.model.UpdatePreferenceInputRequest
    ): LiveData<Resource<com.zaldetra.global.myuconnect.model.UpdatePreferenceResponse>> = liveData {
        emit(Resource.loading(null))
        val url = String.format(MyUrlFactory.prefConfVehicleUrl, userId, vin)
        val answer = request { ok, ko -> app.network.request.UpdatePreferenceRequest(url, body, ok, ko) }
        emit(if (answer != null) Resource.success(answer) else failure("The preferences of $vin were not saved", null))
    }

    /**
     * Looks, on [dispatcher], for the vehicles of the profile [profileId] (of the service platform [sdp]
     * when given): LOADING, then SUCCESS with them or ERROR, to [callback] on the main thread.
     */
    fun discoverVehicles(
        profileId: String, sdp: String?,
        callback: (Resource<com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse>) -> Unit,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher
    ) {
        callback(Resource.loading(null))
        kotlinx.coroutines.CoroutineScope(dispatcher).launch {
            val url = String.format(MyUrlFactory.discoveryVehiclesUrl, profileId)
            val found = request<com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse> { ok, ko ->
                GsonRequest(url, com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse::class.java, ok, ko)
            }?.let { answer -> if (sdp == null) answer else answer.copy(vehicles = answer.vehicles.filter { it.sdp == sdp }) }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                callback(if (found != null) Resource.success(found) else failure("No vehicles found", null))
            }
        }
    }

    // p7
    /** The trail apps list last downloaded into the cache (key "jeep_trails_apps"), null when none is cached (AlvoToViewModel). */
    fun cachedAlvoToApps(): com.google.gson.JsonObject? =
        com.zaldetra.global.myuconnect.application.FcaApplication.getAppContext().cacheDir
            .listFiles { file -> file.isFile && file.name.startsWith("jeep_trails_apps") && !file.nameWithoutExtension.endsWith("-metadata") }
            ?.maxByOrNull { it.lastModified() }
            ?.let { runCatching { com.google.gson.JsonParser.parseString(it.readText()).asJsonObject }.getOrNull() }

    /** The trip summary of [vin] over [range] (daily, weekly or monthly; all trips when unlimited) (TripReportViewModel). */
    suspend fun fetchTripSummary(vin: String, range: app.time.range.TimeRange): Result2<TripReportModel.TripReportSummary> {
        val base = when (range) {
            is app.time.range.TimeRange.Bounded.Day -> MyUrlFactory.getTripReportSummaryDailyUrl
            is app.time.range.TimeRange.Bounded.Week -> MyUrlFactory.getTripReportSummaryWeeklyUrl
            else -> MyUrlFactory.getTripReportSummaryMonthlyUrl
        }
        val url = String.format(base, sessionHandler.accountId, vin) +
            ((range as? app.time.range.TimeRange.Bounded)?.let { "?since=${it.since}&till=${it.till}" } ?: "")
        return resultOf { ok, ko -> GsonRequest(url, TripReportModel.TripReportSummary::class.java, ok, ko) }
    }

    /** The eco coaching of the trip [tripId] of [vin], or of its last trip when [tripId] is null (TripReportViewModel). */
    suspend fun fetchEcoTrip(vin: String, tripId: String?): Result2<com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingV2> {
        val url = if (tripId == null) String.format(MyUrlFactory.ecoCoachingLastTrip, sessionHandler.accountId, vin)
        else String.format(MyUrlFactory.ecoCoachingTrips, sessionHandler.accountId, vin) + "?tripId=$tripId"
        val trips = resultOf { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2::class.java, ok, ko) }
        return when (trips) {
            is Result2.Success -> trips.data.trips.firstOrNull { tripId == null || it.tripId == tripId }?.let { Result2.Success(it) } ?: Result2.Failure()
            is Result2.Failure -> trips
            Result2.Loading -> Result2.Loading
        }
    }

    /** Sends the request [make] builds: Success with the answer, Failure with the error. */
    private suspend fun <T> resultOf(make: (Response.Listener<T>, Response.ErrorListener) -> Request<T>): Result2<T> =
        suspendCancellableCoroutine { cont ->
            val sent = api.add(make({ cont.resume(Result2.Success(it)) }, { cont.resume(Result2.Failure(it)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }

    // p8: the marketplace (a vehicle's partners, their products, the single-sign-on session) and the loyalty program.

    private val marketplaceStore = app.account.api.marketplace.MarketplacePartnersStore()

    /** The partners of each vehicle as last fetched. */
    fun marketplacePartnersDao(): app.account.api.marketplace.MarketplacePartnersStore = marketplaceStore

    /** The partners of [vin]: those kept, then the backend's answer (fetched when first observed) and later updates. */
    fun marketplacePartners(vin: String): LiveData<com.zaldetra.global.myuconnect.data.local.MarketplacePartnersEntity?> = liveData {
        marketplaceStore.getByVinSync(vin) ?: fetchMarketplacePartners(vin)
        emitSource(marketplaceStore.observe(vin))
    }

    /** Fetches the partners of [vin] and keeps them; the answer, or the failure. */
    suspend fun fetchMarketplacePartners(vin: String): Result2<Array<com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner>> {
        val url = String.format(MyUrlFactory.getMarketplacePartnersUrl, sessionHandler.accountId, vin)
        val result = resultOf<Array<com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner>> { ok, ko ->
            GsonRequest(url, Array<com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner>::class.java, ok, ko)
        }
        if (result is Result2.Success) {
            val kept = marketplaceStore.getByVinSync(vin)
            marketplaceStore.save(com.zaldetra.global.myuconnect.data.local.MarketplacePartnersEntity(vin, result.data, kept?.timestamp ?: 0L))
        }
        return result
    }

    /** The partners of [vin] as a result: those kept, or unless there are none and not [refresh], the backend's answer. */
    fun getMarketplacePartners(vin: String, refresh: Boolean): LiveData<Result2<Array<com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner>>?> = liveData {
        val kept = marketplaceStore.getByVinSync(vin)?.partners
        emit(if (!refresh && kept != null) Result2.Success(kept) else fetchMarketplacePartners(vin))
    }

    /** The products of the partner [partnerId] for [vin]. */
    suspend fun fetchProductResponse(vin: String, partnerId: String): Result2<com.zaldetra.global.myuconnect.model.MarketplaceModel.Get.ProductResponse> {
        val url = String.format(MyUrlFactory.getMarketplaceProductsUrl, sessionHandler.accountId, vin, partnerId)
        return resultOf { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.MarketplaceModel.Get.ProductResponse::class.java, ok, ko) }
    }

    /** The products of the partner [partnerId] for [vin]: loading, then the answer or the error. */
    fun getPartnerProducts(vin: String, partnerId: String): LiveData<Resource<com.zaldetra.global.myuconnect.model.MarketplaceModel.Get.ProductResponse>> = liveData {
        emit(Resource.loading(null))
        when (val result = fetchProductResponse(vin, partnerId)) {
            is Result2.Success -> emit(Resource.success(result.data))
            else -> emit(Resource.error(((result as? Result2.Failure)?.error as? Throwable)?.message.orEmpty(), null))
        }
    }

    /** The marketplace's single-sign-on session of [userId], opened with the partner's [authToken]. */
    suspend fun getMarketplaceSessionInfo(userId: String?, authToken: String): Result2<com.zaldetra.global.myuconnect.model.MarketplaceModel.SSOMarketplaceSessionInfo> {
        val url = String.format(MyUrlFactory.getSSOMarketplaceSessionInfo, userId)
        return resultOf { ok, ko ->
            BaseRequest(Request.Method.GET, url, mapOf("Authorization" to authToken),
                com.zaldetra.global.myuconnect.model.MarketplaceModel.SSOMarketplaceSessionInfo::class.java, null, ok, ko)
        }
    }

    /** The loyalty program's account of the owner ([firstName] [lastName]) for [vin] of [brand]; throws the backend's error. */
    suspend fun getJeepWaveInfo(brand: String, vin: String, firstName: String, lastName: String): com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo {
        val url = String.format(MyUrlFactory.getJeepWaveInfoUrl, sessionHandler.accountId, vin, firstName, lastName)
        return requestOrThrow { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo::class.java, ok, ko) }
    }

    /** The maintenance plans recommended for a vehicle of [market], [brand], [model] and [year], in [language]; throws the backend's error. */
    suspend fun getMaintenanceRecommended(market: String?, language: String?, brand: String?, model: String?, year: String?): com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceRecommendedResponse {
        val url = String.format(MyUrlFactory.getMaintenanceRecommendedUrl, market, language, brand, model, year)
        return requestOrThrow { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceRecommendedResponse::class.java, ok, ko) }
    }

    /** The pre-delivery journey's content (the vehicles' feature videos). */
    suspend fun fetchZaltaVex(): Result2<com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexResponse> {
        val url = MyUrlFactory.getZaltaVexUrl
        return resultOf { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexResponse::class.java, ok, ko) }
    }

    /** The last health report of [vin] (null when the backend fails). */
    suspend fun getVehicleHealthReport(vin: String): com.zaldetra.global.myuconnect.data.local.VehicleHealthReport? {
        val url = String.format(MyUrlFactory.vehicleHealthUrl, sessionHandler.accountId, vin)
        val response = request<com.zaldetra.global.myuconnect.model.VehicleHealthReportResponse> { ok, ko -> app.network.get.VehicleHealthReportRequest(url, ok, ko) }
            ?: return null
        return com.zaldetra.global.myuconnect.data.local.VehicleHealthReport(response.vin ?: vin, response.healthReportCard)
    }

    /** The last health report of [vin] of the user [userId], fetched when observed (nothing when the backend fails). */
    fun healthReport(userId: String?, vin: String): LiveData<com.zaldetra.global.myuconnect.data.local.VehicleHealthReport> = liveData {
        getVehicleHealthReport(vin)?.let { emit(it) }
    }

    /** The signed-in session's access token, handed to a dealer link's enrollment ([audience]: who it is for). */
    suspend fun getToken(@Suppress("UNUSED_PARAMETER") audience: String?): String = sessionHandler.getAccessToken()

    /** The Kiri rewards of the account for [vin] (the BEV partner when [bev], else the PHEV one); null when the call fails (KiriViewModel). */
    suspend fun fetchKiriData(vin: String, bev: Boolean): app.viewmodel.kiri.KiriData? {
        val url = if (bev) String.format(MyUrlFactory.getKiriBevDataUrl, sessionHandler.accountId, vin)
        else String.format(MyUrlFactory.getKiriPhevData, sessionHandler.accountId)
        return request<app.viewmodel.kiri.KiriData> { ok, ko -> GsonRequest(url, app.viewmodel.kiri.KiriData::class.java, ok, ko) }
    }

    /** The user's profile preferences kept with the repository's data (the account's profile is parsed into it at sign-in). */
    fun preferences(): com.zaldetra.global.myuconnect.data.local.PreferencesDao =
        com.zaldetra.global.myuconnect.data.local.PreferencesDao(prefs)


    // p2: the watch's charge-now command (WearableMessageListenerService).
    /** Starts charging [vin] now (the CNOW remote operation) behind the PIN token [pinToken]; the backend's answer, null when it fails. */
    suspend fun chargeNow(vin: String, pinToken: String): com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationModel? =
        suspendCancellableCoroutine { cont ->
            api.sendRemoteOperation(sessionHandler.accountId, vin, com.fca.myconnect.utils.VehicleServiceType.CNOW.name, pinToken,
                { cont.resume(it) }, { cont.resume(null) })
        }

    // p5: the one-time password of the voice code reset (VoicePinResetViewModel).

    /** Sends [userId] a one-time password by the channel [otp] names. */
    suspend fun sendOtp(userId: String?, otp: com.zaldetra.global.myuconnect.model.Otp): Result2<com.zaldetra.global.myuconnect.model.Otp> =
        resultOf { ok, ko -> app.network.request.OtpRequest(String.format(MyUrlFactory.otpGenerateUrl, userId), otp, ok, ko) }

    /** Checks the one-time password [otp] of [userId]: the token that authorizes the reset. */
    suspend fun validateOtp(userId: String?, otp: com.zaldetra.global.myuconnect.model.OtpValidate): Result2<com.zaldetra.global.myuconnect.model.OtpToken?> =
        resultOf<com.zaldetra.global.myuconnect.model.OtpToken> { ok, ko -> app.network.request.OtpValidateRequest(String.format(MyUrlFactory.otpValidateUrl, userId), otp, ok, ko) }

    /** The trip [tripId] of [vin] (its last trip for "last") with its route and drive alerts (TripReportMapFragment). */
    suspend fun fetchTripDetail(vin: String, tripId: String): Result2<TripReportModel.TripReportV2Data> {
        val url = if (tripId == "last") String.format(MyUrlFactory.lastTripReportV2Url, sessionHandler.accountId, vin)
        else String.format(MyUrlFactory.getTripReportV2TripDetailsUrl, sessionHandler.accountId, vin, tripId)
        return resultOf { ok, ko -> GsonRequest(url, TripReportModel.TripReportV2Data::class.java, ok, ko) }
    }

    /** The Jeep trails the trail locator finds for [request] around [vin]'s area; null when the call fails (AlvoToViewModel2). */
    suspend fun searchJeepTrails(vin: String, request: com.zaldetra.global.myuconnect.model.AlvoToLocatorModel.Post.Request): List<com.zaldetra.global.myuconnect.model.AlvoToLocatorModel.JeepTrail>? {
        val url = String.format(MyUrlFactory.getAlvoToTUrl, sessionHandler.accountId, vin)
        return request<com.zaldetra.global.myuconnect.model.AlvoToLocatorModel.Post.Response> { ok, ko ->
            core.network.request.BaseRequest(Request.Method.POST, url, null, com.zaldetra.global.myuconnect.model.AlvoToLocatorModel.Post.Response::class.java, gson.toJson(request), ok, ko)
        }?.results
    }

    /** The partner [partnerId] of [vin] with its products (a promotional notification); the partners' failure when they fail. */
    suspend fun getPromoPartnerData(vin: String, partnerId: Long): Result2<com.zaldetra.global.myuconnect.model.MarketplaceModel.PromoPartnerData> {
        val partners = fetchMarketplacePartners(vin)
        if (partners !is Result2.Success) return Result2.Failure((partners as? Result2.Failure)?.error)
        val partner = partners.data.firstOrNull { it.partnerID == partnerId }
        val products = partner?.let { (fetchProductResponse(vin, partnerId.toString()) as? Result2.Success)?.data }
        return Result2.Success(com.zaldetra.global.myuconnect.model.MarketplaceModel.PromoPartnerData(partner, products))
    }

    /** The promoted partner [partnerId] of [vin] with its products, as a resource (ERROR when the partners fail). */
    suspend fun fetchMarketplaceDetailPromotedList(vin: String, partnerId: Long): Resource<com.zaldetra.global.myuconnect.model.MarketplaceModel.PromotedPartnerDetail> =
        when (val promo = getPromoPartnerData(vin, partnerId)) {
            is Result2.Success -> Resource.success(
                com.zaldetra.global.myuconnect.model.MarketplaceModel.PromotedPartnerDetail(promo.data.partnerDetails, promo.data.productDetails)
            )
            else -> failure("The promoted partner could not be loaded", null)
        }

    /** The user's charging wallet with the partner [partnerCode]: its products for the selected vehicle (null when they fail). */
    suspend fun fetchLoad2ChargeWallet(partnerCode: String): Resource<com.zaldetra.global.myuconnect.model.MarketplaceModel.Get.ProductResponse>? =
        (fetchProductResponse(sessionHandler.selectedVehicle().vin, partnerCode) as? Result2.Success)?.let { Resource.success(it.data) }

    /**
     * An ERROR resource with no error code or name: Resource.error's own defaults are hidden strings
     * (null), which a non-null parameter refuses.
     */
    private fun <T> failure(message: String, data: T?): Resource<T> = Resource.error(message, data, NO_ERROR_CODE, NO_ERROR_CODE)

    // p5: secure delivery (SecureDeliveryViewModel): authorized third parties, consented apps, revocations, service slot.

    /** The third parties authorized on the account's vehicles (the backend answers for the account; [countryCode] is the user's). */
    suspend fun fetchAuthorizedPartners(countryCode: String): Result2<com.zaldetra.global.myuconnect.model.securedeliveryservice.AuthorizedThirdPartiesResponseList> =
        resultOf { ok, ko -> app.network.get.ThirdPartiesRequest(String.format(MyUrlFactory.getSecureDeliveryUrl, sessionHandler.accountId), ok, ko) }

    /** The apps the owner of [vin] consented to. */
    suspend fun fetchVehicleConsent(vin: String): Result2<com.zaldetra.global.myuconnect.model.GetVehiclesConsentResponse> =
        resultOf { ok, ko -> GsonRequest(String.format(MyUrlFactory.getVehicleConsent, vin), com.zaldetra.global.myuconnect.model.GetVehiclesConsentResponse::class.java, ok, ko) }

    /** Revokes the secure delivery authorization of the third parties [providers] names. */
    suspend fun revokeSdsPartners(countryCode: String, providers: com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationProviders): Result2<com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationResponse> =
        resultOf { ok, ko -> app.network.request.RevokeAuthorizationRequest(String.format(MyUrlFactory.getRevokeAccessUrl, sessionHandler.accountId), providers, ok, ko) }

    /** Revokes the vehicle data access of the third-party apps [apps] names. */
    suspend fun revokeExVePartners(countryCode: String, apps: com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeExVeThirdParty): Result2<com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationResponse> =
        resultOf { ok, ko -> app.network.request.RevokeAuthorizationRequest2(MyUrlFactory.getRevokeExVeThirdPartiesAccessUrl, apps, ok, ko) }

    /** Confirms the secure delivery's service slot [slot] for [vin]. */
    suspend fun confirmServiceSlot(countryCode: String, vin: String, slot: com.zaldetra.global.myuconnect.model.securedeliveryservice.ConfirmServiceSlotRequestDataClass): Result2<com.zaldetra.global.myuconnect.model.securedeliveryservice.ConfirmServiceSlotResponse> =
        resultOf { ok, ko -> app.network.request.ConfirmServiceSlotRequest(String.format(MyUrlFactory.getSecureDeliveryConfirmServiceSlotUrl, sessionHandler.accountId, vin), slot, ok, ko) }

    /** The first page of the notifications of [vin] (AssistViewModel). */
    suspend fun fetchNotification(vin: String?): Result2<com.zaldetra.global.myuconnect.model.NotificationResponse> =
        resultOf { ok, ko -> app.network.get.NotificationRequest(String.format(MyUrlFactory.notificationVehicleUrl, sessionHandler.userId(), vin, 0), ok, ko) }

    /** The account's vehicle [vin] as the backend lists it (null when it is not in the account). */
    fun findByVin(vin: String?): VehicleResponse? = sessionHandler.vehicleResponses().firstOrNull { it.vin == vin }

    /** Keeps the vehicles [list] in the account's vehicle list (replacing those with the same VIN, adding the others). */
    @JvmName("saveVehicleResponseList")
    fun saveVehicles(list: List<VehicleResponse>) {
        val vins = list.map { it.vin }.toSet()
        saveVehicleResponses(sessionHandler.vehicleResponses().filter { it.vin !in vins } + list)
    }

    private val enrollmentResult = MutableLiveData<app.alerts.util.ConsumableValue<com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData>>()

    /** Each dealer-link enrollment the backend has taken (enrollDealerLink), once (AssistViewModel). */
    fun enrollmentResultLiveData(): LiveData<app.alerts.util.ConsumableValue<com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData>> = enrollmentResult

    fun publishEnrollmentResult(data: com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData) =
        enrollmentResult.postValue(app.alerts.util.ConsumableValue(data))

    // p3
    /** The voice code state of [vin] (whether it is set or locked, and its security questions). */
    suspend fun fetchVoiceCodeStatus(vin: String): Result2<com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse> =
        resultOf { ok, ko -> app.network.get.VoiceCodeStatusRequest(String.format(MyUrlFactory.getVoiceCodeUrl, sessionHandler.accountId, vin), ok, ko) }
}

private const val NO_ERROR_CODE = ""
private const val VEHICLE_ENTITY = "VEHICLE"
private const val GARAGE_PHOTO_KEY = "garage_photo_"
private const val SUBSCRIPTIONS_KEY = "subscriptions_"
