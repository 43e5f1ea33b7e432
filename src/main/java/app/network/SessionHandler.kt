package app.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldetra.global.myuconnect.model.Pin
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.companycar.CompanyCarDealerEntity
import com.zaldetra.global.myuconnect.model.graphic.RemoteButtonModel

/**
 * The user's session: who is logged in, the access token, the account's vehicles and the selected
 * one, the PIN token and the correlation ids of the remote operations waiting for their result.
 * What must survive a restart is kept in SharedPreferences, the rest in memory.
 */
class SessionHandler(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    private var vehicles: List<VehicleResponse> = emptyList()
    private val correlationIds: MutableList<String> = mutableListOf()
    private val cache: MutableMap<String, Any> = mutableMapOf()

    var isVehicleSwitching = false
        private set
    var isLoadingVehicles = false
        private set
    var isMovedToBackground = false
        private set
    var isDashboardStarted = false
        private set
    var needTANStatusUpdate = false
        private set
    var isNotificationPending = false
        private set

    /** An entity sync failed: the screens show the entity-error banner. */
    var entityError = false

    /** Show the progress once on the next screen that resumes. */
    private var pendingProgress = false

    /** The user's enrollment is not complete yet. */
    var enrollmentPending = false

    /** The account is in its grace period (the backend answers GRACE_PERIOD_EXPIRED once it ends). */
    var gracePeriodActive = false

    /** Requests that failed and may be sent again (MyBaseActivity lists and clears them). */
    val retryableApiCalls: MutableSet<Request<*>> = mutableSetOf()

    /** Remote operations (by command name) whose last request failed. */
    private val failedOperations: MutableSet<String> = mutableSetOf()

    var accountId: String?
        get() = prefs.getString(KEY_ACCOUNT_ID, null)
        set(value) = prefs.edit().putString(KEY_ACCOUNT_ID, value).apply()

    var email: String?
        get() = prefs.getString(KEY_EMAIL, null)
        set(value) = prefs.edit().putString(KEY_EMAIL, value).apply()

    /** The provider the user logged in with ("site" for e-mail and password, else the social network). */
    var loginProvider: String
        get() = prefs.getString(KEY_LOGIN_PROVIDER, "") ?: ""
        set(value) = prefs.edit().putString(KEY_LOGIN_PROVIDER, value).apply()

    var pubLangId: String?
        get() = prefs.getString(KEY_PUB_LANG_ID, null)
        set(value) = prefs.edit().putString(KEY_PUB_LANG_ID, value).apply()

    var cpId: String?
        get() = prefs.getString(KEY_CP_ID, null)
        set(value) = prefs.edit().putString(KEY_CP_ID, value).apply()

    /** The network the user last shared on. */
    val sharedNetwork: String?
        get() = prefs.getString(KEY_SHARED_NETWORK, null)

    /** The PIN token of the remote operations (null when none was issued). */
    var pin: Pin?
        get() = prefs.getString(KEY_PIN, null)?.let { gson.fromJson(it, Pin::class.java) }
        set(value) = prefs.edit().putString(KEY_PIN, value?.let { gson.toJson(it) }).apply()

    fun userId(): String? = prefs.getString(KEY_USER_ID, null)

    fun saveUserId(userId: String?) = prefs.edit().putString(KEY_USER_ID, userId).apply()

    fun getAccessToken(): String = prefs.getString(KEY_TOKEN, "") ?: ""

    /**
     * Keeps the access token (a JWT) of the session; it expires at the token's "exp" claim (no
     * claim: it is taken as expired).
     */
    fun saveSession(jwt: String) {
        val expiresAt = runCatching {
            val payload = String(Base64.decode(jwt.split('.')[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
            JsonParser.parseString(payload).asJsonObject.get("exp").asLong * 1000L
        }.getOrDefault(0L)
        prefs.edit().putString(KEY_TOKEN, jwt).putLong(KEY_TOKEN_EXPIRY, expiresAt).apply()
    }

    fun isTokenExpired(): Boolean = System.currentTimeMillis() >= prefs.getLong(KEY_TOKEN_EXPIRY, 0L)

    fun isLoggedIn(): Boolean = prefs.getBoolean(KEY_LOGGED_IN, false)

    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()

    fun savePinExpiry(expiry: Long) {
        pin = (pin ?: Pin()).copy(expiry = expiry)
    }

    fun vehicleResponses(): List<VehicleResponse> = vehicles

    /** Keeps the account's vehicles; the selection stays on the same VIN when it is still there. */
    fun setVehicleResponses(list: List<VehicleResponse>) {
        vehicles = list
        if (list.none { it.vin == selectedVin() }) {
            prefs.edit().putString(KEY_SELECTED_VIN, list.firstOrNull()?.vin).apply()
        }
    }

    fun selectedVin(): String? = prefs.getString(KEY_SELECTED_VIN, null)

    /** The selected vehicle (an empty one while the account has none). */
    fun selectedVehicle(): VehicleResponse =
        vehicles.firstOrNull { it.vin == selectedVin() } ?: vehicles.firstOrNull() ?: VehicleResponse()

    fun selectVehicle(vehicle: VehicleResponse) {
        if (vehicles.none { it.vin == vehicle.vin }) vehicles = vehicles + vehicle
        prefs.edit().putString(KEY_SELECTED_VIN, vehicle.vin).apply()
    }

    fun market(): String = selectedVehicle().market

    fun brand(): String = selectedVehicle().subMakeOrMake.lowercase()

    /** Correlation ids of the remote operations sent and not yet answered. */
    fun pendingCorrelationIds(): MutableList<String> = correlationIds

    fun cachedItems(): MutableMap<String, Any> = cache

    fun setVehicleSwitching(switching: Boolean) {
        isVehicleSwitching = switching
    }

    fun setLoadingVehicles(loading: Boolean) {
        isLoadingVehicles = loading
    }

    fun setMovedToBackground(moved: Boolean) {
        isMovedToBackground = moved
    }

    fun setNeedTANStatusUpdateFlag(need: Boolean) {
        needTANStatusUpdate = need
    }

    fun setNotificationPending(pending: Boolean) {
        isNotificationPending = pending
    }

    fun markFailed(command: String) {
        failedOperations.add(command)
    }

    fun clearOperationStatus(command: String) {
        failedOperations.remove(command)
    }

    fun hasEntityError(): Boolean = entityError

    fun hasPendingProgress(): Boolean = pendingProgress

    fun setPendingProgress(pending: Boolean) {
        pendingProgress = pending
    }

    fun isEnrollmentPending(): Boolean = enrollmentPending

    fun isGracePeriodActive(): Boolean = gracePeriodActive

    fun setSharedNetwork(network: String) = prefs.edit().putString(KEY_SHARED_NETWORK, network).apply()

    fun onDashboardStarted() {
        isDashboardStarted = true
    }

    /** The remote-control buttons built for each vehicle, by VIN; their states follow the commands' answers. */
    fun getRemoteButtonsByVin(): MutableMap<String, MutableList<RemoteButtonModel>> = remoteButtons

    /** The trails apps list (downloaded, else the bundled one). */
    fun setAlvoToApps(apps: JsonObject?) {
        alvoToApps = apps
    }

    fun alvoToApps(): JsonObject? = alvoToApps

    /** The company-car dealers list (downloaded, else the bundled one). */
    fun setCompanyCarDealers(dealers: CompanyCarDealerEntity?) {
        companyCarDealers = dealers
    }

    fun companyCarDealers(): CompanyCarDealerEntity? = companyCarDealers

    /** Forgets the user: token, ids, PIN, vehicles and everything cached. */
    fun clearSession() {
        prefs.edit().clear().apply()
        vehicles = emptyList()
        correlationIds.clear()
        failedOperations.clear()
        retryableApiCalls.clear()
        cache.clear()
        isVehicleSwitching = false
        isLoadingVehicles = false
        isDashboardStarted = false
        needTANStatusUpdate = false
        isNotificationPending = false
        entityError = false
        pendingProgress = false
        enrollmentPending = false
        gracePeriodActive = false
    }

    private val remoteButtons = HashMap<String, MutableList<RemoteButtonModel>>()
    private var alvoToApps: JsonObject? = null
    private var companyCarDealers: CompanyCarDealerEntity? = null

    companion object {
        const val PREFS = "session_handler"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ACCOUNT_ID = "account_id"
        private const val KEY_EMAIL = "email"
        private const val KEY_TOKEN = "access_token"
        private const val KEY_TOKEN_EXPIRY = "access_token_expiry"
        private const val KEY_LOGGED_IN = "logged_in"
        private const val KEY_PIN = "pin"
        private const val KEY_SELECTED_VIN = "selected_vin"
        private const val KEY_PUB_LANG_ID = "pub_lang_id"
        private const val KEY_CP_ID = "cp_id"
        private const val KEY_LOGIN_PROVIDER = "login_provider"
        private const val KEY_SHARED_NETWORK = "shared_network"
    }

    // core
    /** The session of a signed-in user is in use (set once the home screen opens after a load); not kept across restarts. */
    var sessionActive: Boolean = false
        private set

    fun setSessionActive(active: Boolean) {
        sessionActive = active
    }

    /** The user's profile as the links to partners need it: language, market and the selected vehicle's model. */
    fun getProfile(): UserProfile =
        UserProfile(java.util.Locale.getDefault().language, market(), selectedVehicle().modelDescription.orEmpty())

    data class UserProfile(val language: String, val market: String, val model: String)
    // p2
    /** The legal terms' links of the app configuration (its tncJson), kept between runs. */
    private var legalTermsConfig: JsonObject? = null

    fun parseTermsAndConditions(tncJson: String?): JsonObject? =
        tncJson?.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }

    fun saveTermsAndConditions(config: JsonObject?) {
        legalTermsConfig = config
        prefs.edit().putString(KEY_LEGAL_TERMS, config?.toString()).apply()
    }

    // p2: the AWS credentials of the signed-in user (app.auth.gigya.AccountRepository.loginWithCognito).
    @Volatile
    var credentialsProvider: com.amazonaws.auth.CognitoCachingCredentialsProvider? = null
        private set

    fun setCredentialsProvider(provider: com.amazonaws.auth.CognitoCachingCredentialsProvider?) {
        credentialsProvider = provider
    }

    fun getLegalTermsConfig(): JsonObject? =
        legalTermsConfig ?: parseTermsAndConditions(prefs.getString(KEY_LEGAL_TERMS, null)).also { legalTermsConfig = it }

    private val KEY_LEGAL_TERMS = "legal_terms_config"

    // p3
    /** The signed-in user's role for the account's vehicles (a UserRole name; null until the profile says). */
    var userRole: String?
        get() = prefs.getString("user_role", null)
        set(value) = prefs.edit().putString("user_role", value).apply()

    /** The user is the vehicles' owner (not a driver the owner shared them with). */
    fun isOwner(): Boolean = userRole == null || userRole == "VEHICLE_OWNER"

    /** What the account's vehicles are enrolled for: the channel features of all of them, one list for the account. */
    fun accountInfo(): List<String> = vehicles.flatMap { it.channelFeatures.orEmpty() }
    // p6
    private val timers = mutableMapOf<String, android.os.CountDownTimer>()

    /** Keeps [timer] (started) under [name], cancelling the one it replaces (DriveAlertService waits on the vehicle's answer). */
    fun registerTimer(name: String, timer: android.os.CountDownTimer) {
        synchronized(timers) { timers.put(name, timer)?.takeIf { it !== timer }?.cancel() }
    }

    /** Cancels and forgets the timer kept under [name] (for the operation [correlationId]). */
    @Suppress("UNUSED_PARAMETER")
    fun cancelTimer(name: String, correlationId: String?) {
        synchronized(timers) { timers.remove(name)?.cancel() }
    }
    // p7
    /** The API key the off-road trip calls send in their x-api-key header; null when the app has none configured. */
    fun fcaApiKey(): String? = prefs.getString("fca_api_key", null)

    // p5
    /** The latest notifications of the selected vehicle (AssistViewModel), kept for the run. */
    var latestNotifications: com.zaldetra.global.myuconnect.model.NotificationResponse? = null
        private set

    fun saveNotification(response: com.zaldetra.global.myuconnect.model.NotificationResponse) {
        latestNotifications = response
    }
}
