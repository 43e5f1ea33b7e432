package com.zaldetra.global.myuconnect.application

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.account.api.VehicleRepository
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

        /** The style entity, read once from the style file (an empty style when it can't be read). */
        @JvmStatic
        @Synchronized
        fun getGraphicEntity(): GraphicEntity =
            graphicEntity ?: (runCatching { readGraphicEntity(getAppContext()) }.getOrNull() ?: GraphicEntity())
                .also { graphicEntity = it }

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

        // p8

        private var marketplace: app.account.api.marketplace.MarketplaceRepository? = null

        /** The marketplace partners of the dashboard, over [vehicleRepository]. */
        @JvmStatic
        @Synchronized
        fun marketplaceRepository(): app.account.api.marketplace.MarketplaceRepository? =
            marketplace ?: app.account.api.marketplace.MarketplaceRepository(vehicleRepository()).also { marketplace = it }
    }
}
