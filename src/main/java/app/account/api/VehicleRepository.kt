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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.VehicleResponse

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
        suspendCancellableCoroutine { cont ->
            val sent = api.add(BaseRequest(method, url, headers, String::class.java, body,
                { cont.resume(Result2.Success(it)) }, { cont.resume(Result2.Failure(it)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }

    // P8: the maintenance history (ServiceHistoryViewModel). Each throws the backend's error.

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

    // P8: recalls and the service visit's status (VehicleDashboardViewModel, RecallListFragment).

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

    // P6: the vehicle's last known location and the EV charge settings.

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

    // p8

    /** Sends the owner's answers to the estimate of [vin]'s service visit; the backend's status, null when it fails. */
    suspend fun postServiceStatusReview(vin: String, body: com.zaldetra.global.myuconnect.model.servicestatus.MpiReviewRequest): app.network.request.StatusWrapper? {
        val url = String.format(MyUrlFactory.getServiceStatusPostReviewUrl, sessionHandler.accountId, vin)
        return request<app.network.request.StatusWrapper> { ok, ko -> core.network.request.BaseRequest(Request.Method.POST, url, null, app.network.request.StatusWrapper::class.java, Gson().toJson(body), ok, ko) }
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
        val result = requestResult<Array<com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner>> { ok, ko ->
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
        return requestResult { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.MarketplaceModel.Get.ProductResponse::class.java, ok, ko) }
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
        return requestResult { ok, ko ->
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
        return requestResult { ok, ko -> GsonRequest(url, com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexResponse::class.java, ok, ko) }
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

    /** Sends the request [make] builds: Success with the answer, Failure with the error. */
    private suspend fun <T> requestResult(make: (Response.Listener<T>, Response.ErrorListener) -> Request<T>): Result2<T> =
        suspendCancellableCoroutine { cont ->
            val sent = api.add(make({ cont.resume(Result2.Success(it)) }, { cont.resume(Result2.Failure(it)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }
}
