/*
 * Base view model for vehicle screens: it exposes repository LiveData about the current vehicle,
 * values mapped from it, and checks that combine vehicle fields with Firebase Remote Config flags.
 * The session is read once at construction and then kept current by a forever-observer that
 * onCleared removes, so methods that read session see the latest non-null value. Async work runs
 * on viewModelScope, except the garage photo save on GlobalScope. Place-detail loads pass through
 * replaceJob, so only the newest load can write its result. Fetched tokens are cached in
 * cachedToken and lastFetchTime, which are only set together.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Resource
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.account.api.pending.PendingActionsRepository
import app.alerts.util.ConfigUtils
import app.alerts.util.DebugLog
import app.auth.prefs.SharedPrefsTimestampStore
import app.auth.prefs.TimestampStore
import app.network.SessionHandler
import app.util.LiveDataCombiner
import app.util.parseChannelFeatures
import app.util.resolveServiceSchedulerCase
import app.util.VehicleHelper

import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.CallCenter
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.pendingactions.ConnectedTermsStatus
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility
import com.zaldetra.global.myuconnect.model.enrollment.getErrorVehicleDictionary
import com.zaldetra.global.myuconnect.model.enrollment.getStandardErrorEnrollmentDictionary
import com.zaldetra.global.myuconnect.model.mockIsConnectedVehicleAndTerms
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.maps.errors.ApiException
import com.google.maps.model.PlaceDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

import kotlin.coroutines.resume
import kotlin.properties.Delegates

/**
 * Every dependency has a default, so a subclass can be built without arguments. The dispatcher is
 * used only by reportError.
 */
abstract class BaseViewModel(
    val repository: VehicleRepository = FcaApplication.vehicleRepository(),
    val termsChecker: PendingActionsRepository? = FcaApplication.pendingActionsRepository(),
    val preferences: TimestampStore = SharedPrefsTimestampStore(),
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    val authService: AccountApi = DefaultAccountRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds the place-details load that is currently running. A new load cancels the old one, so
     * an older, slower response cannot overwrite a newer one.
     */
    private var job: Job? = null

    // Cancels the running job before keeping the new one. Its JVM name leaves replaceJob(Job?) to subclasses
    // that keep a job of their own (DashboardViewModel).
    @JvmName("replaceBaseJob")
    fun replaceJob(newJob: Job) {
        job?.cancel()
        job = newJob
    }

    /**
     * Reading this before it is set throws. fetchToken only reads it while cachedToken is
     * non-null, and both are set together, so that read always finds a value.
     */
    var lastFetchTime: Long by Delegates.notNull()
    private var cachedToken: String? = null

    val vehicleDetailsLiveData = repository.getVehicleDetails()
    val preferencesLiveData: LiveData<Preferences> by lazy { repository.getPreferences() }
    /**
     * Requires the repository's session LiveData to already hold a value when the model is built,
     * because the !! throws on null.
     */
    var session: SessionHandler = repository.getSession().value!!
    val placeDetailsLiveData: LiveData<Resource<PlaceDetails>?> = MutableLiveData(null)
    val privacyModeLiveData = vehicleDetailsLiveData.map { it?.vehicle?.privacyMode }

    /**
     * A vehicle with no channel features resolves from an empty list rather than from null.
     */
    val serviceSchedulerCaseLiveData =
        vehicleDetailsLiveData.map {
            (it?.vehicle?.channelFeatures ?: emptyList()).parseChannelFeatures().resolveServiceSchedulerCase()
        }

    // Kept as a field so that onCleared removes the same instance that was registered
    private val sessionObserver = Observer<SessionHandler?> {
        // Null emissions are ignored, so session keeps the last real value.
        it?.let { newSession -> session = newSession }
    }

    init {
        // observeForever has no lifecycle owner to end it. Without the removal in onCleared, the
        // repository's LiveData would keep this model reachable after it is cleared.
        repository.getSession().observeForever(sessionObserver)
    }

    override fun onCleared() {
        repository.getSession().removeObserver(sessionObserver)
        super.onCleared()
    }
    /**
     * postValue delivers on the main thread later, so the session field changes only when
     * sessionObserver runs, not when this returns.
     */
    fun publishSession(session: SessionHandler) {
        repository.getSession().postValue(session)
    }



    /**
     * The loading state is set synchronously before the coroutine starts, so observers see it at
     * once.
     */
    fun loadPlaceDetails(placeId: String) {
        (placeDetailsLiveData as MutableLiveData<Resource<PlaceDetails>?>).value = Resource.loading(null)
        replaceJob(
                viewModelScope.launch {
                    (placeDetailsLiveData as MutableLiveData<Resource<PlaceDetails>?>).value =
                        try {
                            Resource.success(repository.getPlaceDetails(placeId))
                        } catch (e: Throwable) {
                            // Only network and interruption errors become an error Resource
                            // carrying the exception message. Anything else, including the
                            // cancellation raised by replaceJob, is rethrown, and the value is
                            // then left unassigned.
                            when (e) {
                                is ApiException, is InterruptedException, is IOException -> {
                                    Resource.error(e.message ?: StringDecryptor.decrypt("", ""), null)
                                }
                                else -> {
                                    throw e
                                }
                            }
                        }
                })
    }

    val isTermsVisible: Boolean
        get() = ConfigUtils.isTermsVisible(remoteConfig, vehicleDetailsLiveData.value)

    val isSchedulingAvailable: Boolean
        get() {
            val ssc = (vehicleDetailsLiveData.value?.vehicle?.channelFeatures ?: emptyList()).parseChannelFeatures()
                .resolveServiceSchedulerCase()
            val market = vehicleDetailsLiveData.value?.vehicle?.market
            val brand = vehicleDetailsLiveData.value?.vehicle?.make
            DebugLog.log(StringDecryptor.decrypt("", "") + market + StringDecryptor.decrypt("", "") + brand)
            // Market and brand are only logged. The result is true for every scheduler case except
            // V1, including when there is no vehicle.
            return ssc != ServiceSchedulerCase.V1
        }

    fun isEnrollmentVisible(vehicle: Vehicle?): Boolean {
        // When the remote check is off, or the mock reports the VIN as connected, enrollment is
        // visible. Otherwise all three of the following must hold. For example, an enrolled
        // connected vehicle whose terms are not TC_ACCEPTED gives false.
        return if (
             remoteConfig.checkEnrollmentVisibility() &&
            !mockIsConnectedVehicleAndTerms(vehicle?.vin)
        ) {
            val termsAccepted =
                termsChecker?.getConnectedTermsStatus(vehicle) == ConnectedTermsStatus.TC_ACCEPTED
            val isConnectServicesFeature = VehicleHelper.isConnectedTcu(vehicle)
            val vehicleWithEnrollmentOrFurtherSteps =
                VehicleHelper.isEnrolled(vehicle) ||
                        VehicleHelper.isEnrollmentRegistered(vehicle) ||
                        VehicleHelper.isEnrollmentInStates(vehicle)

           return isConnectServicesFeature && termsAccepted && vehicleWithEnrollmentOrFurtherSteps
        } else{
            true
        }
    }

    // Emits null first, then the image URL for each vehicle's VIN
    fun getVinLiveData(): LiveData<String?> = liveData {
        vehicleDetailsLiveData.asFlow().map { it?.vehicle?.vin }.collect {
            // The null goes out before each new VIN, so the previous vehicle's image is cleared
            // while the next URL is fetched. A null VIN stops after that emission.
            emit(null)
            if (it == null) return@collect
            emit(getPreciseImageUrl(vin = it))
        }
    }
    suspend fun getPreciseImageUrl(
        vin: String,
        refresh: Boolean = true
    ): String? = suspendCancellableCoroutine { cont ->
        val pubLangId = FcaApplication.getPubLangId()?.toInt()
        if (pubLangId != null) {
            repository.fetchVehicleImages(vin, refresh, pubLangId) {
                // Intermediate LOADING callbacks are skipped. The first final status resumes the
                // coroutine with the first item's precise image URL, or null when the data or URL
                // is missing.
                if (it.status != Resource.Status.LOADING) {
                    val url = it.data?.items?.get(0)?.preciseImageURL
                    cont.resume(url)
                }
            }
        }
    }

    fun buildDeepLinkUrl(
        addPrepPrefix: Boolean,
        marketplacePartner: MarketplaceModel.MarketplacePartner?
    ): String {
        val link = StringBuilder()

        // Without deeplinks, nothing is appended and an empty string is returned.
        if (marketplacePartner?.customExtension?.deeplinks != null) {
            var deeplink: List<MarketplaceModel.DeepLink> =
                marketplacePartner.customExtension?.deeplinks?.filter {
                    it.key == StringDecryptor.decrypt("", "")
                } ?: ArrayList()
            // Uses the first deeplink whose key matches, trimmed, followed by a fixed piece of
            // text. With the prefix flag, the profile's language, market and model are added;
            // without it, only the market is added.
            link.append(deeplink[0].androidLink.trim())
            link.append(StringDecryptor.decrypt("", ""))
            if (addPrepPrefix) {
                link.append(StringDecryptor.decrypt("", "") + session.getProfile().language)
                link.append(StringDecryptor.decrypt("", "") + session.getProfile().market)
                link.append(StringDecryptor.decrypt("", "") + session.getProfile().model)
            } else {
                link.append(StringDecryptor.decrypt("", "") + session.getProfile().market)
            }
        }
        DebugLog.log(StringDecryptor.decrypt("", "") + link)
        return link.toString()
    }

    // The cached token is reused for five minutes after it was fetched
    suspend fun fetchToken(): Result2<String> {
        cachedToken?.let { token ->
            if (System.currentTimeMillis() < lastFetchTime + 1000 * 60 * 5) {
                return Result2.Success(token)
            } else {
                cachedToken = null
            }
        }
        val userId =
            authService.getUserId() ?: return Result2.Failure()
        val token = session.getAccessToken()
        // A success without data counts as a failure. Non-success results pass through unchanged.
        return when (val result = authService.getSessionToken(userId, token)) {
            is Result2.Success -> result.data?.let { Result2.Success(it) } ?: Result2.Failure()
            else -> @Suppress("UNCHECKED_CAST") (result as Result2<String>)
        }
            .also {
                // Only successes are cached, so a failure is retried on the next call.
                if (it is Result2.Success) {
                    lastFetchTime = System.currentTimeMillis()
                    cachedToken = it.data
                }
            }
    }

    fun saveVehicleData(garagePhoto: String) {
        vehicleDetailsLiveData.value?.vehicle?.let { curVehicle ->
            GlobalScope.launch(Dispatchers.IO) {
                repository.saveGaragePhoto(curVehicle.vin, garagePhoto)
            }
        }
    }

    fun isCallCenterAllowed(
        callCenter: CallCenter?,
        callTypesAllowedList: ArrayList<String>,
        vehicleInfo: VehicleDetails?
    ): Boolean {
        // && binds tighter than ||, so the result is (sdp match, category match and call type
        // listed) or (category listed). A listed setting category alone is enough.
        return vehicleInfo?.vehicle?.sdp == StringDecryptor.decrypt("", "") &&
            callCenter?.settingCategory == StringDecryptor.decrypt("", "") &&
            callTypesAllowedList.contains(callCenter?.callType) ||
            callTypesAllowedList.contains(callCenter?.settingCategory)
    }

    fun reportError(
        throwable: Throwable,
        flagBlock: Boolean? = null,
        brand: String,
        vehicle: VehicleDetailsFromVinResponse? = null,
        acctState: String? = null,
        setupState: String? = null,
        methodName: String? = null,
        isLog: Boolean = Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    ) {
        viewModelScope.launch(dispatcher) {
            if (!isLog) return@launch
            val crashlytics = Firebase.crashlytics
            val states = repository.getEnrollmentStates(acctState, setupState)
            // The custom keys are set before recordException, so they are attached to this report.
            // The two enrollment states come from the repository's first two entries.
            crashlytics.setCustomKeys(
                getStandardErrorEnrollmentDictionary(
                    brand,
                    states[0],
                    states[1], flagBlock
                )
            )

            vehicle?.let { vehicleDetails ->
                crashlytics.setCustomKeys(getErrorVehicleDictionary(vehicleDetails))
            }
            methodName?.let { method ->
                crashlytics.setCustomKeys {
                    key(StringDecryptor.decrypt("", ""), method)
                }
            }
            crashlytics.recordException(throwable)
        }
    }

    /**
     * Returns null when there is no VIN. Otherwise the prompt is true only when valid
     * subscriptions exist, the user has not interacted, and arePassedFiveDaysFromFirstView() is
     * false.
     */
    fun getSubscriptionPromptLiveData(vehicleDetails: VehicleDetails?): LiveData<Boolean>? {
        vehicleDetails?.vehicle?.vin?.let {
            return repository.getSubscriptions(it).map { entity ->
                val info = entity?.subscriptionsInfo
                entity != null && info != null
                        && info.countValidSubscriptions() > 0
                        && !entity.userHadInteraction
                        && !entity.arePassedFiveDaysFromFirstView()
            }
        }
        return null
    }

    fun shouldShowSdpFeature(vehicle: Vehicle?): Boolean {
        // Only a vehicle whose sdp equals this value is gated by the remote flag. Every other
        // vehicle, including null, gets true.
        return if(vehicle?.sdp == StringDecryptor.decrypt("", ""))
            return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
        else
            true
    }

    /**
     * Each of these flag methods reads one Remote Config boolean at call time, so the result
     * follows the latest activated config.
     */
    fun isFeatureFlagOne(): Boolean {
        return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    }

    fun isFeatureFlagTwo(): Boolean {
        return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    }

    fun isFeatureFlagThree(): Boolean {
        return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    }

    fun isFeatureFlagFour(): Boolean {
        return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    }

    fun isFeatureFlagFive(): Boolean {
        return remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
    }

    // p5
    /** The text shown with the loading indicator while this model's work runs. */
    fun loadingLabel(): LiveData<String> =
        MutableLiveData(FcaApplication.getAppContext().getString(com.fca.myconnect.alfaromeo.iap.R.string.p5_loading))
}
