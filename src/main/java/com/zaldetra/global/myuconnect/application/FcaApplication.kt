package com.zaldetra.global.myuconnect.application

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.account.api.LoadingIndicator
import app.account.api.VehicleLoadingIndicator
import app.account.api.VehicleRepository
import app.alerts.util.EventLogger
import app.alerts.util.PreferenceStore
import app.auth.gigya.MqttManager
import app.alerts.util.getBrandGraphicEntity
import app.alerts.util.readGraphicEntity
import app.network.ActivityBinding
import app.network.SessionHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.zaldetra.global.myuconnect.model.graphic.BrandGraphicEntity
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntity
import com.zaldetra.global.myuconnect.model.string.StringEntity
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * The application: holds the app-wide services (session, vehicle repository, API service, style)
 * and the app state (current activity, PIN screen, background). See /FCA_API.md for the names.
 */
class FcaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    // core
    /** After logout: the pseudo-real-time refresh stops and its slot gets a fresh job for the next sign-in. */
    fun resetAfterLogout() {
        subscriptions[0].cancel()
        subscriptions[0] = Job()
        errorPending = false
    }

    companion object {
        /** Period of the pseudo-real-time refresh of the selected vehicle's status. */
        const val PSEUDO_REAL_TIME_PERIOD_MS = 60_000L

        @JvmStatic
        lateinit var instance: FcaApplication

        private var session: SessionHandler? = null
        private var repository: VehicleRepository? = null
        private var api: ActivityBinding? = null
        private var graphicEntity: GraphicEntity? = null

        /** The app's connection to the notification broker (MQTT). */
        @JvmStatic
        val mqttManager: MqttManager by lazy { MqttManager() }

        /** Where the MQTT connection goes: the broker's endpoint and this client's id (null until known). */
        @JvmStatic
        val config = MqttConfig()

        /** The resumed activity (set and cleared by MyBaseActivity). */
        @JvmStatic
        var currentActivity: FragmentActivity? = null

        @JvmStatic
        var lastScreenWidth: Int = 0

        /** A 4xx error waits to be shown to the user. */
        @JvmStatic
        var errorPending: Boolean = false

        /** Coroutine jobs of the running subscriptions; slot 0 is the pseudo-real-time one. */
        @JvmStatic
        val subscriptions: MutableList<Job> = mutableListOf(Job())

        private var stringEntity: StringEntity? = null
        private var cmsCodeViewEnabled = false
        private val nonSecureEnvironment = MutableLiveData(false)
        private var pinScreenShowing = false
        private var inBackground = false

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        @Synchronized
        fun sessionHandler(): SessionHandler =
            session ?: SessionHandler(getAppContext()).also { session = it }

        @JvmStatic
        @Synchronized
        fun activityBinding(): ActivityBinding =
            api ?: ActivityBinding(getAppContext(), sessionHandler()).also { api = it }

        @JvmStatic
        @Synchronized
        fun vehicleRepository(): VehicleRepository =
            repository ?: VehicleRepository(getAppContext(), sessionHandler(), activityBinding()).also { repository = it }

        /** The app's settings (SharedPreferences of PreferenceStore). */
        @JvmStatic
        fun appPreferences(): SharedPreferences = PreferenceStore.getPreferences(getAppContext())

        /**
         * The style entity, read once from the style file; when that can't be read, the style the app
         * ships (res/raw/style.json), else an empty style.
         */
        @JvmStatic
        @Synchronized
        fun getGraphicEntity(): GraphicEntity =
            graphicEntity ?: (runCatching { readGraphicEntity(getAppContext()) }.getOrNull()
                ?: runCatching { shippedGraphicEntity() }.getOrNull() ?: GraphicEntity())
                .also { graphicEntity = it }

        private fun shippedGraphicEntity(): GraphicEntity =
            com.google.gson.Gson().fromJson(app.alerts.util.DateFormatter.readRawResource(getAppContext(), com.fca.myconnect.alfaromeo.iap.R.raw.style), GraphicEntity::class.java)

        /** The style of the selected vehicle's brand. */
        @JvmStatic
        val brandGraphics: BrandGraphicEntity
            get() = getBrandGraphicEntity()

        /** The labels the backend sent (set once loaded; null before). */
        @JvmStatic
        fun getStringEntity(): StringEntity? = stringEntity

        @JvmStatic
        fun setStringEntity(entity: StringEntity?) {
            stringEntity = entity
        }

        /** Debug: labels show their keys instead of their texts. */
        @JvmStatic
        fun isCmsCodeViewEnabled(): Boolean = cmsCodeViewEnabled

        @JvmStatic
        fun setCmsCodeViewEnabled(enabled: Boolean) {
            cmsCodeViewEnabled = enabled
        }

        /** Set to true when the security SDK finds the device environment not secure. */
        @JvmStatic
        fun getNonSecureEnvironment(): MutableLiveData<Boolean> = nonSecureEnvironment

        @JvmStatic
        fun isPinScreenShowing(): Boolean = pinScreenShowing

        @JvmStatic
        fun setPinScreenShowing(showing: Boolean) {
            pinScreenShowing = showing
        }

        @JvmStatic
        fun isInBackground(): Boolean = inBackground

        @JvmStatic
        fun setInBackground(background: Boolean) {
            inBackground = background
        }

        @JvmStatic
        fun setLoggedIn(loggedIn: Boolean) = sessionHandler().setLoggedIn(loggedIn)

        /** The brand of this build. */
        @JvmStatic
        fun getDefaultBrand(): String = "alfaromeo"

        @JvmStatic
        fun getCountry(): String = Locale.getDefault().country

        @JvmStatic
        fun getDefaultLanguage(): String = Locale.getDefault().language

        /** Publication language id of the content, as the backend last sent it (null before). */
        @JvmStatic
        fun getPubLangId(): String? = sessionHandler().pubLangId

        /** Content-provider id of the vehicle images, as the backend last sent it (null before). */
        @JvmStatic
        fun getCpId(): String? = sessionHandler().cpId

        @JvmStatic
        fun locationClient(): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(getAppContext())

        /** Refreshes the selected vehicle's status periodically while the user is logged in. */
        @JvmStatic
        suspend fun startPseudoRealTimeSubscriptions() {
            while (coroutineContext.isActive) {
                val session = sessionHandler()
                if (session.isLoggedIn() && !inBackground) {
                    session.selectedVehicle().vin.takeIf { it.isNotEmpty() }?.let { vehicleRepository().refreshVehicleStatus(it, it) }
                }
                delay(PSEUDO_REAL_TIME_PERIOD_MS)
            }
        }

        // core
        private val events: EventLogger by lazy { EventLogger() }
        private val auth: AuthPreferences by lazy { AuthPreferences(getAppContext()) }
        private val pims: PimsManager by lazy { PimsManager(getAppContext()) }
        private val runSession: AppSession by lazy { AppSession() }
        private val lifecycleManager: AppLifecycleManager by lazy { AppLifecycleManager() }

        @JvmStatic
        fun eventLogger(): EventLogger = events

        @JvmStatic
        fun authPreferences(): AuthPreferences = auth

        @JvmStatic
        fun pimsManager(): PimsManager? = pims

        @JvmStatic
        fun appSession(): AppSession = runSession

        @JvmStatic
        fun appLifecycleManager(): AppLifecycleManager = lifecycleManager

        @Volatile
        private var appConfig: AppConfig? = null

        /** The app's configuration, read at first use and again by refreshAppConfigData. */
        @JvmStatic
        fun getAppConfig(): AppConfig = appConfig ?: AppConfig.load(getAppContext()).also { appConfig = it }

        @JvmStatic
        fun setAppConfig(config: AppConfig) {
            appConfig = config
        }

        // p3
        private var loading: app.account.api.LoadingIndicator? = null
        private var pendingActions: app.account.api.pending.PendingActionsRepository? = null
        private var enrollments: app.account.api.EnrollmentRepository? = null
        private var countries: app.account.api.CountryRepository? = null
        private var credentials: app.account.api.LoginCredentialStore? = null

        /** The app-wide loading/offline state; vehicle records come from the vehicle service. */
        @JvmStatic
        @Synchronized
        fun loadingIndicator(): app.account.api.LoadingIndicator? = loading
            ?: app.account.api.VehicleLoadingIndicator(vehicleRepository(), vehicleRepository()::loadVehicleRecord).also { loading = it }

        @JvmStatic
        @Synchronized
        fun pendingActionsRepository(): app.account.api.pending.PendingActionsRepository? = pendingActions
            ?: app.account.api.pending.PendingActionsRepository(vehicleRepository(), activityBinding()).also { pendingActions = it }

        @JvmStatic
        @Synchronized
        fun enrollmentRepository(): app.account.api.EnrollmentRepository = enrollments
            ?: app.account.api.EnrollmentRepository(vehicleRepository(), sessionHandler(), activityBinding()).also { enrollments = it }

        @JvmStatic
        @Synchronized
        fun countryRepository(): app.account.api.CountryRepository = countries
            ?: app.account.api.CountryRepository(appPreferences()).also { countries = it }

        @JvmStatic
        @Synchronized
        fun credentialStore(): app.account.api.LoginCredentialStore = credentials
            ?: app.account.api.LoginCredentialStore(appPreferences()).also { credentials = it }

        @JvmStatic
        fun vehicleAccountRepository(): app.account.api.VehicleAccountRepository = vehicleRepository()
        // p4
        private val profiles by lazy { app.account.api.ProfileRepository(getAppContext()) }

        /** The user's profile settings (the unit setting). */
        @JvmStatic
        fun profileRepository(): app.account.api.ProfileRepository = profiles
        // p5
        private val digitalKeys by lazy { app.data.vehicle.api.DigitalKeyModule(app.data.vehicle.api.DefaultDigitalKeyRepository(activityBinding())) }

        /** The digital key service (its repository). */
        @JvmStatic
        fun digitalKeyModule(): app.data.vehicle.api.DigitalKeyModule? = digitalKeys

        /** Where a PIN is exchanged for a PIN token (the watch's PIN messages): the API service. */
        @JvmStatic
        fun pinRepository(): ActivityBinding = activityBinding()

        /** Whether the results of remote commands arrive over the notification broker (else they are polled). */
        @JvmStatic
        fun isRemoteEnabled(): Boolean = mqttManager.isConnected()

        /** App-wide settings that screens change. */
        @JvmStatic
        val settings = AppSettings()

        // p2
        private val sessionStoreInstance: app.auth.sso.SessionStore by lazy { app.auth.sso.AccountStore(getAppContext()) }

        /** The sign-in session shared with the maker's other apps through the Android account. */
        @JvmStatic
        fun sessionStore(): app.auth.sso.SessionStore = sessionStoreInstance

        // p8

        private var marketplace: app.account.api.marketplace.MarketplaceRepository? = null

        /** The marketplace partners of the dashboard, over [vehicleRepository]. */
        @JvmStatic
        @Synchronized
        fun marketplaceRepository(): app.account.api.marketplace.MarketplaceRepository? =
            marketplace ?: app.account.api.marketplace.MarketplaceRepository(vehicleRepository()).also { marketplace = it }
    }

    // p3: the app's readiness, which a finished enrollment waits for before it moves on (EnrollmentViewModel.allReady).
    /** No request of the vehicle repository is running. */
    fun primaryReadyState(): androidx.lifecycle.LiveData<Boolean> = vehicleRepository().loadingState().map { it != true }

    /** The backend is reachable (the repository is not offline). */
    fun secondaryReadyState(): androidx.lifecycle.LiveData<Boolean> = vehicleRepository().offlineState().map { it != true }

    /** The account's vehicle list is known. */
    fun tertiaryReadyState(): androidx.lifecycle.LiveData<Boolean> = vehicleRepository().vehicles().map { it != null }
}
