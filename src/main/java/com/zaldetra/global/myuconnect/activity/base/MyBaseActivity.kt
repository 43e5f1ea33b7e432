/*
 * Provides the behaviour that the app's screens share by extending this open activity: a loading
 * overlay, banners and dialogs, fragment transactions, login, demo mode, a multi-step logout, push
 * and MQTT event handling, PIN requests, Send & Go history and favourites, app-version checks and
 * analytics tracking. The lifecycle drives most of it. onCreate builds the overlay and attaches
 * the PIN, call-center and notification observers. onResume registers the EventBus subscriber, the
 * connectivity callback, the time-tick receiver and the MQTT status hook, and onPause and
 * onDestroy undo the receiver, connectivity and EventBus registrations. Many methods branch with
 * is-checks on the concrete subclass, such as SplashActivity, LoginActivity, MainActivity or
 * PinActivity, so the same call behaves differently per screen. Most analytics helpers refill the
 * one shared partialMap before handing it to AnalyticsTracker.
 */
package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.map.cluster.DialogUtils
import app.map.cluster.LoadingOverlay
import app.network.ActivityBinding
import app.network.SessionHandler
import app.auth.gigya.MqttManager
import app.auth.prefs.SharedPrefsTimestampStore
import daychange.DayChangeListener
import daychange.DayChangeReceiver
import app.alerts.util.AnalyticsTracker
import app.alerts.util.PinRequestHost
import app.alerts.util.PermissionUtils
import app.alerts.util.PreferenceStore
import app.alerts.util.RequestListener2
import app.alerts.util.getGraphicStyle
import app.alerts.util.setLoginFailed
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.BaseFragment
import app.util.BiometricHelper
import app.vehicle.viewmodel.AssistanceViewModel
import app.vehicle.viewmodel.PinViewModel
import app.vehicle.viewmodel.ServiceListViewModel
import app.connect.mobile.core.viewmodel.notification.NotificationViewModel
import app.design.mobile.activity.BaseActivity
import com.fca.myconnect.utils.ShowBiometricPopupOptions
import com.zaldetra.global.myuconnect.activity.NotificationsTrayActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.graphic.BrandGraphicEntity
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.File
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.asFlow
import app.account.api.Resource
import app.alerts.util.ErrorLogger
import app.zaltetor.ui.SearchResultsFragment
import app.zaltetor.ui.VehicleFinderSheetFragment
import app.mqtt.message.MqttNotification
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentActivity
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.entity.MqttChannelType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.api.ResourceMerger
import app.account.api.loadVehicleData
import app.network.getAppConfig
import app.account.api.Result2
import app.alerts.util.DebugLog
import app.zaltetor.ui.ActivityListenerHost.ActivityListener
import app.auth.gigya.AccountRepository
import app.secure.storage.getCacheList
import app.secure.storage.md5Hex
import app.secure.storage.readAsset
import app.util.awaitTask
import app.util.combineDemoData
import app.util.getErrorOrNull
import app.util.localize
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.AppDatabase
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.util.awaitTask as awaitResult
import app.zaltetor.ui.FragmentContainer.DialogListener
import com.zaldetra.global.myuconnect.fragment.dashboardmap.DashboardMapFragment
import com.gigya.android.sdk.Gigya
import com.google.android.gms.wearable.DataClient
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import android.content.IntentFilter
import android.net.NetworkRequest
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.alerts.util.ActivityNavigator
import app.alerts.util.DateFormatter
import app.alerts.util.NetworkHelper
import app.animation.TransitionAnim
import app.util.NavigationUtils as Utilities
import app.util.VehicleHelper
import com.adobe.marketing.mobile.MobileCore
import com.fca.myconnect.utils.VehicleServiceType.VHS
import com.fca.myconnect.utils.VehicleServiceType.VHSG
import com.fca.myconnect.utils.VehicleServiceType.VRC
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.DigitalKeyActivity
import com.zaldetra.global.myuconnect.activity.DriverAlertActivity
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.activity.SendAndGoListActivity
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.VehiclesHealthDescriptionActivity
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.entity.MqttChannelEvents
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.MqttBannerKind
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import app.alerts.util.PopUpDialogHelper
import app.connect.client.core.fragments.dashboard.DashboardCardFragment
import app.connect.client.core.fragments.dashboard.DashboardInfoFragment
import app.zaltetor.ui.BannerFragment
import app.connect.client.core.fragments.eco.EcoDetailFragment
import app.eco.detail.EcoSubIndexDetailFragment
import app.remote.control.ui.RemoteControlFragment
import app.servicehistory.ui.RemoteFragment
import app.util.localize
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.fca.myconnect.model.Path
import com.zaldetra.global.myuconnect.activity.enrollment.CreateAccountActivity
import com.zaldetra.global.myuconnect.activity.enrollment.ForgotPasswordActivity
import com.zaldetra.global.myuconnect.fragment.DashboardDriveAlertFragment
import com.zaldetra.global.myuconnect.fragment.DashboardScheduleV1Fragment
import com.zaldetra.global.myuconnect.fragment.DashboardScheduleV2Fragment
import com.zaldetra.global.myuconnect.fragment.DashboardVehicleHeaderFragment
import com.zaldetra.global.myuconnect.fragment.DashboardWidgetFragment
import com.zaldetra.global.myuconnect.fragment.GarageFragment
import com.zaldetra.global.myuconnect.fragment.dealer.DealerCouponDetailFragment
import com.zaldetra.global.myuconnect.fragment.marketplace.DashboardMarketplaceFragment
import com.zaldetra.global.myuconnect.fragment.marketplace.DashboardXevoMarketFragment
import com.zaldetra.global.myuconnect.fragment.serviceandmaintenance.ServiceAndMaintenanceRecallDetailFragment
import com.zaldetra.global.myuconnect.fragment.serviceandmaintenance.ServiceAndMaintenanceServiceDetailFragment
import com.zaldetra.global.myuconnect.fragment.servicescheduler.DashboardServiceSchedulerFragment
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerServiceDetailsFragment
import com.zaldetra.global.myuconnect.fragment.tripreport.DashboardTripReportFragment
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility
import com.zaldetra.global.myuconnect.model.enrollment.isSelfRegistrationVisible
import com.google.android.gms.wearable.CapabilityClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.content.DialogInterface
import app.alerts.util.getNotificationMessage
import app.alerts.util.PopUpDialogHelper.showPopUpWithContentDescription
import app.map.cluster.DialogUtils.dismissBanner
import app.connect.android.core.dialog.showAlertDialog
import app.map.cluster.DialogUtils.showBanner
import app.map.cluster.DialogUtils.maybeRequestReview as showReviewDialog
import app.zaltetor.ui.VehicleDetailFragment
import app.alerts.util.PreferenceStore.getPreferences as getAppPreferences
import app.util.hasText
import app.util.localize
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.model.event.RemoteOperationErrorEvent
import android.widget.ImageView
import app.connect.android.core.helper.disableBiometricAuth
import app.util.hasText
import app.util.localize
import app.map.cluster.RemoteButtonStatuses.NewRemoteButtonStatus
import app.alerts.util.AlertUtils
import app.alerts.util.updateButtonStatus
import com.airbnb.lottie.LottieAnimationView
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.event.PinEvent
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObjectList
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObjectMap
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.utils.RemoteOperations
import com.google.gson.Gson
import android.location.Address
import android.location.Geocoder
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.companycar.CompanyCarDealerEntity
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.enrollment.isTrailVisible
import com.zaldetra.global.myuconnect.model.sendandgo.AddressSDV
import com.zaldetra.global.myuconnect.model.sendandgo.LocationSDV
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceDetails
import app.alerts.util.ActivityHelper
import app.alerts.util.VersionComparator
import app.zaltetor.ui.FragmentContainer
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import app.alerts.util.LiveDataObserver
import app.alerts.util.PinRequestHostDefaults
import app.zaltetor.ui.SecuritySettingsFragment
import app.map.cluster.DialogUtils.showAlertDialog
import app.vehicle.viewmodel.ScreenNavigation
import com.zaldetra.global.myuconnect.activity.PinEntryPoint
import androidx.lifecycle.Observer
import com.zaldetra.global.myuconnect.activity.CallNowAssistanceActivity
import com.zaldetra.global.myuconnect.activity.DkDeleteKeyAuthorizationActivity
import com.zaldetra.global.myuconnect.activity.EcoScoreActivity
import com.zaldetra.global.myuconnect.activity.RemoteDiagnosticRequestConfirmationActivity
import com.zaldetra.global.myuconnect.activity.SecureDeliveryServiceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.activity.ServiceStatusActivity
import com.zaldetra.global.myuconnect.data.local.Notification
import java.io.Serializable
import java.util.Locale
import android.os.VibrationEffect
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import app.alerts.util.fetchCurrentToken
import app.alerts.util.resetDates
import app.alerts.util.trackEvent
import app.zaltetor.ui.SecureDeliveryFragment
import app.util.LiveDataUtils
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarPrimaryVehicleActivity
import com.zaldetra.global.myuconnect.fragment.GenericDialogFragment
import com.zaldetra.global.myuconnect.fragment.enrollment.forgotpassword.EmailResendFragmentArgs
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.view.LocalizedButton
import java.util.concurrent.Executors

/**
 * Takes its layout id as a constructor argument, defaulting to an empty layout. It implements the
 * request, dialog, PIN-host and activity-listener interfaces itself, so fragments and helpers
 * holding a reference to the hosting screen can call back into it without knowing which subclass
 * it is.
 */
@Suppress("HardCodedStringLiteral")
@SuppressLint("Registered")
open class MyBaseActivity(override val layoutViewID: Int = R.layout.empty) : BaseActivity<ActivityBinding>(), RequestListener2,
    BaseFragment.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    /**
     * Created lazily on first access, so each activity gets its own MqttManager. connectMqtt reads
     * this per-activity instance, while callEntitySync goes through the application-wide
     * FcaApplication.mqttManager instead.
     */
    val mqttManager: MqttManager by lazy { MqttManager() }

    /**
     * The four view models are scoped to this activity by viewModels(), so they survive
     * configuration changes. The observers that react to their LiveData are attached in onCreate
     * with this activity as lifecycle owner.
     */
    val pinViewModel: PinViewModel by viewModels()
    val callCenterViewModel: AssistanceViewModel by viewModels()
    val notificationViewModel: NotificationViewModel by viewModels()
    val remoteOperationModel: ServiceListViewModel by viewModels()

    /**
     * Read through FcaApplication on every access instead of being cached, so callers always see
     * the handler the application currently holds, including after logout has cleared the session.
     */
    val sessionHandler: SessionHandler
        get() = FcaApplication.sessionHandler()

    val brandGraphics: BrandGraphicEntity
        get() = FcaApplication.brandGraphics

    /**
     * -1 means no default container has been set. addFragment and addFragmentWithAnimation throw
     * when both this field and their own container argument are -1.
     */
    private var fragmentContainer = -1

    /**
     * Filled by the call-center observer in setupCallCenter and read when the PIN-error dialog
     * offers a call. It stays null until the call-center list arrives, and in that case the dial
     * button does nothing.
     */
    private var callCenterNumber: String? = null

    /**
     * Set by onFragmentAttached for fragments outside its exclusion list. It is passed as the page
     * context to every AnalyticsTracker call and decides whether the pin-configured error is
     * shown.
     */
    var currentFragment: Fragment? = null

    /**
     * Alias of this, used in subclass is-checks and as the context for dialogs and intents built
     * inside lambdas.
     */
    var me: MyBaseActivity = this

    var shouldShowBanner = false
    var needToStopRefreshing = false
    /**
     * Registered for ACTION_TIME_TICK in onResume and unregistered in onPause, so it only receives
     * ticks while this activity is in the foreground.
     */
    private var myDateReceiver = DayChangeReceiver()
    /**
     * All four preference fields are obtained with the same PreferenceStore.getPreferences call on
     * the application context. This one holds the map-setting keys that clearSharedPrefs removes.
     */
    val sharedPrefs: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.getAppContext())
    /**
     * Holds the Send & Go favourites and history, each stored as one JSON string under its own
     * key. The JSON is a map from VIN to a list of SendAndGoObject.
     */
    val sharedPrefsSendAndGo: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.getAppContext())
    /**
     * Handed to the review prompt after a successful remote operation, so that helper can keep its
     * own state in these preferences.
     */
    val sharedReviewApp: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.getAppContext())
    /**
     * Holds the NEED_SHOW_FORCE_UPDATE flag that checkAppVersion flips to false after showing the
     * soft-update dialog once.
     */
    val sharedForceUpdate: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.getAppContext())
    /**
     * Starts true and is set to false by getPushNotificationClickAction when the launching intent
     * carries no notification data.
     */
    var isFirstTimeFromPushNotification = true
    /**
     * Observers receive a map whose key is a title and whose value is true. onMessageEvent posts
     * an empty key for remote-operation and privacy changes and the localized AC_00 text for
     * vehicle additions or removals, and showVehicleChangedDialog posts its title. postValue is
     * used so these calls are also valid off the main thread.
     */
    val vehicleDetailsChangedLD = MutableLiveData<HashMap<String, Boolean>>(HashMap())
    private var lastUserEmail = ""
    /**
     * Assigned to this activity in onCreate. Reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onServerError: RequestListener2
    /**
     * Assigned in onCreate from the platform vibrator service. vibrateOnClick depends on onCreate
     * having run first.
     */
    lateinit var vibrator: Vibrator

    /**
     *  - this var is used to determine whether the touch outside related methods should be invoked.
     */
    var hideKeyboardOnTouchOutside: Boolean = false

    /**
     * Called by dispatchTouchEvent when the user lifts a finger outside the focused EditText. Its
     * onDayChanged method is the callback that runs after the keyboard has been hidden.
     */
    var onTouchOutSideListener: DayChangeListener? = null

    /**
     * Used only by onRequestEnded for the 4xx error popup. Its pending callbacks are removed
     * before each new post, so at most one popup is ever queued.
     */
    private var popUpHandler: Handler = Handler()
    /**
     * Debounces the retryable-API summary in onRequestEnded. Each call removes the pending
     * runnable and posts a new one.
     */
    private var myHandler: Handler = Handler()
    /**
     * Its hasTimestamp result is how this class tells that demo mode is active. startDemoMode sets
     * the timestamp, and logout uses it to skip the confirmation dialog and notification
     * deregistration.
     */
    val demoHandler = SharedPrefsTimestampStore()
    /**
     * Set to true as soon as a logout proceeds. connectMqtt checks it and returns early, so no
     * MQTT status callback is attached during logout.
     */
    var isLoggingOut = false
    /**
     * Replaced with a new callback on every onResume and unregistered in onPause. The field keeps
     * the old instance after unregistration.
     */
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Built in onCreate from the spinner graphic style. Until then it is null, and the show and
     * hide methods do nothing.
     */
    var fullscreenLoadingBar: LoadingOverlay? = null
    /**
     * Remembered by startPinActivity, so that a later PinEvent can put the matching remote button
     * of this layout into the LOADING state.
     */
    var remoteControlLayout: LinearLayout? = null
    /**
     * Created on first access from BiometricHelper for this activity's context.
     */
    val preferences: SharedPreferences by lazy { BiometricHelper.getPreferences(this) }
    /**
     * Set to true once the first call-center emission has been handled, even when that emission
     * was null.
     */
    private var isCallCenterSet = false
    /**
     * Content URI for a file inside filesDir. The FileProvider authority is the package name
     * followed by a fixed suffix. sendLogsViaMail attaches it to the mail intent. Because it is
     * lazy, the URI is built only the first time logs are mailed.
     */
    val logUri: Uri by lazy {
        FileProvider.getUriForFile(
            this,
            packageName +
                    StringDecryptor.decrypt("", ""),
            File(filesDir, StringDecryptor.decrypt("", ""))
        )
    }

    /**
     * Cache for getBoldTypeface, keyed by the regular typeface. The initial capacity of 2 is only
     * a sizing hint; the map grows as more typefaces are seen.
     */
    private val tfBoldMap = HashMap<Typeface, Typeface>(2)

    /**
     * Registered while the activity is being constructed, because the Activity Result API refuses
     * registration once the lifecycle has reached STARTED. Marketplace results go to
     * handleMarketplaceResult in the companion object.
     */
    private val startMarketplaceForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result-> handleMarketplaceResult(result) }

    var showBiometricPopup: ShowBiometricPopupOptions = ShowBiometricPopupOptions.DONT_SHOW

    /**
     * Scratch map shared by all analytics helpers. It starts with ten preset entries, and most
     * tracking methods clear it before filling it, so only the entries written by the latest
     * tracking call remain. Because it is mutable shared state, two tracking calls must not
     * interleave.
     */
    val partialMap: MutableMap<String, String> by lazy {
        mutableMapOf(
            "MRK_01_PT" to ".07",
            "MRK_02_PT" to ".07",
            "MRK_03_PT" to ".16",
            "MRK_04_PT" to ".08",
            "MRK_05_PT" to ".13",
            "MRK_01_PT_HK" to ".66",
            "MRK_02_PT_HK" to ".66",
            "MRK_03_PT_HK" to ".70",
            "MRK_04_PT_HK" to ".66",
            "MRK_05_PT_HK" to ".66",
        )
    }

    @CallSuper
    @MainThread
    override fun onPinRequestResult(requestCode: Int, resultCode: Int, data: Intent?, fragment: Fragment?) {
        super<PinRequestHost>.onPinRequestResult(requestCode, resultCode, data, fragment)
    }

    /**
     * Returns the bold variant of tf, creating it at most once per input typeface. On the first
     * call with a given typeface, the lookup misses, Typeface.create builds the bold face and the
     * map stores it. Every later call with the same typeface returns the cached instance.
     */
    fun getBoldTypeface(tf: Typeface): Typeface {
        var boldTf = tfBoldMap[tf]
        if (boldTf == null) {
            boldTf = Typeface.create(tf, Typeface.BOLD)
            tfBoldMap[tf] = boldTf
        }
        return boldTf
    }

    /**
     * Set to true in onCreate and onResume and to false in onPause and onStop, so it tracks
     * whether this screen is in the foreground.
     */
    var isOnTop: Boolean = false

    /**
     * The order of steps matters. onServerError is assigned first, the overlay is built before any
     * observer can call showProgress, and the LiveData observers are attached with this activity
     * as owner, so they stop by themselves when the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onServerError = this
        isOnTop = true
        // Enables loading vector drawables from resources on API levels where AppCompat would
        // otherwise only allow them through app:srcCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The spinner style is looked up twice. Its color is used as the overlay's dim color and
        // its backgroundColor as the overlay background.
        val color = getGraphicStyle("spinner").color
        val backgroundColor = getGraphicStyle("spinner").backgroundColor
        fullscreenLoadingBar = LoadingOverlay.Builder()
            .withDimColor(color)
            .withBackgroundColor(backgroundColor)
            .build(this)

        // Attaches the notification, call-center and PIN observers. Subclasses can override the
        // open setupPin methods to change how those events are handled.
        manageNotificationLiveData()
        setupCallCenter()
        setupPinSet()
        setupPinNotSet()
        setupIsPinConfiguredErrorEvent()
        setupIsPinConfiguredProgress()

        // From Android 12 (API 31, VERSION_CODES.S) the vibrator comes from
        // VibratorManager.defaultVibrator. Older versions use the deprecated VIBRATOR_SERVICE
        // lookup.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onStop() {
        super.onStop()
        isOnTop = false
    }

    /**
     * Opens the notification tray with CLEAR_TOP and PROMOTION_NOTIFICATION set. When showBanner
     * is true, it tracks an error event and shows a marketplace banner 1000 ms later. The delay
     * lets the tray become the current activity first, because showMarketplaceBanner targets
     * whatever FcaApplication.currentActivity is at that moment.
     */
    fun openNotificationTrayFromMarketPlace(
        showBanner: Boolean = false,
        productApiError: Boolean = false,
        partnerApiError: Boolean = false
    ) {
        val intent = Intent(this, NotificationsTrayActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("PROMOTION_NOTIFICATION", true)
        startActivity(intent)
        if(showBanner) {
            AnalyticsTracker.trackEvent("error")
            Handler(Looper.getMainLooper()).postDelayed({
                showMarketplaceBanner(productApiError, partnerApiError)
            }, 1000)
        }
    }

    /**
     * Runs on the main thread through EventBus. It is only delivered while this activity is
     * registered, which happens from onResume until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mqttMessage: MqttNotification) {
        when (mqttMessage.channelType) {
            // A change for the selected vehicle's VIN sends the user to the dashboard, unless the
            // current activity already is MainActivity.
            MqttChannelType.SVLA -> {
                if (sessionHandler.selectedVehicle().vin == mqttMessage.vin
                    && FcaApplication.currentActivity !is MainActivity
                ) goToMainActivity()
            }
            // A discovery event opens MainActivity with the event name as an extra. It is skipped
            // while the user is on MainActivity, EnrollmentActivity or AddNewVehicleActivity, so
            // enrollment flows are not interrupted.
            MqttChannelType.DISCOVERY -> {
                if (mqttMessage.event != null
                    && FcaApplication.currentActivity !is MainActivity
                    && FcaApplication.currentActivity !is EnrollmentActivity
                    && FcaApplication.currentActivity !is AddNewVehicleActivity
                ) goToMainActivity(mqttMessage.event)
            }
            // Only overlays whose push eventName equals the TA channel name are forwarded to
            // goToMainActivityWithPush.
            MqttChannelType.TA_OVERLAY -> {
                if ((mqttMessage.pushNotification?.eventName == MqttChannelType.TA.name) &&
                    "iap" != "nafta"
                ) {
                    goToMainActivityWithPush(mqttMessage.pushNotification)
                }
            }
            MqttChannelType.API_FAIL -> {
                ErrorLogger.log("BANNER : API_FAIL")
            }
            MqttChannelType.API_SUCCESS -> {
                ErrorLogger.log("BANNER : API_SUCCESS")
            }
            // Only MainActivity reacts, by posting a map with an empty-string key to
            // vehicleDetailsChangedLD.
            MqttChannelType.REMOTE_OPERATION_CHANGE, MqttChannelType.PRIVACY_MODE_CHANGE -> {
                if (this is MainActivity)
                    vehicleDetailsChangedLD.postValue(hashMapOf(Pair("", true)))
            }
            // The localized AC_00 text becomes the map key, so observers receive that text as the
            // title.
            MqttChannelType.ADD_REMOVE_VEHICLE -> {
                if (this is MainActivity)
                vehicleDetailsChangedLD.postValue(hashMapOf(Pair(
                    TextHelper.localize("AC_00"), true
                )))
            }
            else -> {
            }
        }
    }

    /**
     * Posts a single entry with title as key and true as value to vehicleDetailsChangedLD. How the
     * change is shown is left to whatever observes that LiveData.
     */
    fun showVehicleChangedDialog(
        title: String = "",
        message: String?,
        positiveButtonString: String
    ) {

        vehicleDetailsChangedLD.postValue(hashMapOf(Pair(
            title, true
        )))
    }

    @Synchronized
    open fun showProgress() {
        fullscreenLoadingBar?.show()
    }

    @Synchronized
    open fun hideProgress() {
        fullscreenLoadingBar?.hide()
    }

    /**
     * Puts the overlay on one view instead of the whole screen. hideProgress(view) removes it
     * again through unwrapView.
     */
    @Synchronized
    fun showProgress(view: View) {
        fullscreenLoadingBar?.wrapView(view)
    }

    @Synchronized
    fun hideProgress(view: View) {
        fullscreenLoadingBar?.unwrapView(view)
    }

    /**
     * Makes the toolbar up arrow behave like the back button, returning true to report the event
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * With isFade true the intent starts with basic options and the system default transition.
     * Otherwise it starts with the platform fade_in and fade_out animations. needFinish closes
     * this activity after starting the next one.
     */
    fun transitionTo(intent: Intent, isFade: Boolean, needFinish: Boolean) {
        if (isFade) {
            ActivityOptionsCompat.makeBasic().let {
                startActivity(intent, it.toBundle())
            }
        } else {
            ActivityOptionsCompat
                .makeCustomAnimation(me, android.R.anim.fade_in, android.R.anim.fade_out)
                .let { options ->
                    startActivity(intent, options.toBundle())
                }
        }
        if (needFinish) me.finish()
    }

    /**
     * currentFocus is captured before super.dispatchTouchEvent, because dispatching the touch can
     * move focus. The value returned by super is passed back unchanged; hiding the keyboard is
     * only a side effect.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val viewHandlingTheTouch: View? = currentFocus
        val result = super.dispatchTouchEvent(event)
        if (viewHandlingTheTouch != null) {
            val arrViewLocation = IntArray(2)
            // Looks at the fragment in the bottom-sheet container, so search-result and
            // vehicle-finder sheets can keep the keyboard open.
            val searchFragmentVisible = supportFragmentManager.findFragmentById(R.id.sheet_fragment_container)
            // On LoginActivity, PinActivity or those two sheet fragments the keyboard stays open,
            // unless hideKeyboardOnTouchOutside asks for the outside-touch handling.
            if ((me is LoginActivity ||
                        me is PinActivity ||
                            searchFragmentVisible is SearchResultsFragment ||
                                searchFragmentVisible is VehicleFinderSheetFragment
                        ) &&
                !hideKeyboardOnTouchOutside) return result

            if (viewHandlingTheTouch is EditText) {
                val touchedView = currentFocus
                if (touchedView != null) {
                    touchedView.getLocationOnScreen(arrViewLocation)
                    // Converts the raw screen touch into the view's parent coordinates. For
                    // example, with the view at screen x 100 and left 20, a tap at rawX 50 gives x
                    // = 50 + 20 - 100 = -30. That is below left, so it counts as outside and the
                    // keyboard is hidden.
                    val x = event.rawX + touchedView.left - arrViewLocation[0]
                    val y = event.rawY + touchedView.top - arrViewLocation[1]
                    if (event.action == MotionEvent.ACTION_UP && // <--- notice the action==up condition!
                        (x < touchedView.left || x >= touchedView.right || y < touchedView.top || y > touchedView.bottom)
                    ) { // user touched outside the view which is for editing!
                        val imm: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
                        onTouchOutSideListener?.onDayChanged()
                    }
                }
            }
        }
        return result
    }

    /**
     * This function will be used to show the error alert on failure
     * @param context context of the application
     * @param error error alert which needs to show
     */
    fun showErrorPopup(context: Context?, error: String?) {
        // A null context returns before anything is tracked or shown.
        if (context == null) return

        if (error != null) {
            trackErrorPopUp(error)
        }
        // A non-null context must be a MyBaseActivity, or the cast throws. On LoginActivity the OK
        // button also calls performLogout(false), which skips notification deregistration.
        if ((context as MyBaseActivity) is LoginActivity) {
            DialogUtils.createAlertDialog(
                context, "", error, TextHelper.localize("CL_00"),
                null, null,
                { _, _ -> performLogout(false) },
                null, null, gravity = 0,
                setOfflineBackground = true
            )
        } else {
            DialogUtils.createAlertDialog(
                context, "", error, TextHelper.localize("CL_00"),
                null, null,
                null, null, null, gravity = 0,
                setOfflineBackground = true
            )
        }
    }

    /**
     * Clears the real session without finishing this screen, without going to login and without
     * deregistering notifications in demo mode, and keeps the Gigya session so it can be restored
     * later. startDemoMode(true) then loads the demo data and opens the dashboard.
     */
    suspend fun startDemoModeAndSaveSession() {
        logout(
            force = true,
            goToLogin = false,
            finish = false,
            clearGigyaSession = false
        )
        startDemoMode(true)
    }

    /**
     * Forces a logout of the demo session with no notification deregistration and leaves the Gigya
     * session in place. login() then signs in again from that kept session.
     */
    suspend fun exitDemoModeAndRestoreSession() {
        logout(
            force = true,
            goToLogin = false,
            finish = false,
            clearGigyaSession = false,
            needDeRegFromNotification = false
        )
        login()
    }

    /**
     * Turns the repository's login LiveData into a flow and suspends until the first value that is
     * not LOADING. SUCCESS clears the login-failed flag, marks the session logged in, tracks it
     * and opens the dashboard with the task cleared. Any other status sets the flag and returns to
     * LoginActivity.
     */
    suspend fun login() {
        val loginResponse = FcaApplication.vehicleRepository().login(this).asFlow()
            .filter { res -> res.status != Resource.Status.LOADING }
            .first()
        if (loginResponse.status == Resource.Status.SUCCESS) {
            FcaApplication.appPreferences().setLoginFailed(false)
            sessionHandler.setLoggedIn(true)
            trackLoginSuccess()
            goToHome(false, false, true)
        } else {
            FcaApplication.appPreferences().setLoginFailed(true)
            goToLogin()
        }
    }

    /**
     * Copies any pending push notification from the current intent to the login intent, hides the
     * overlay, starts login with no transition animation and finishes this screen.
     */
    fun goToLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        addPushIntentToActivity(intent, loginIntent)
        hideProgress()
        startActivity(loginIntent)
        overridePendingTransition(0, 0)
        finish()
    }

    // Outside demo mode and unless forced, the user is asked to confirm first.
    suspend fun logout(
        force: Boolean = false,
        goToLogin: Boolean = true,
        finish: Boolean = true,
        clearGigyaSession: Boolean = true,
        needDeRegFromNotification: Boolean = demoHandler.hasTimestamp().not()
    ) {
        // needDeRegFromNotification defaults to the opposite of this check when the call is made.
        // A logout during demo mode therefore skips the deregistration chain unless a caller asks
        // for it.
        val isInDemoMode = demoHandler.hasTimestamp()
        // Logout analytics are only sent for real accounts, not for demo sessions.
        if(!isInDemoMode){
            trackClickEvent(TrackedClickType.HAMBURGER_LOGOUT,"menu:logout")
            trackAlert("logout")
        }
        // Demo sessions and forced logouts run sPerformLogout inside this coroutine, so the call
        // suspends until cleanup ends. The confirmation path instead calls performLogout from the
        // dialog button, which starts a new coroutine in lifecycleScope and returns at once.
        if (isInDemoMode || force) {
            isLoggingOut = true
            // Removes this activity's observers from the repository LiveData, so screens stop
            // reacting to data that logout is about to delete.
            FcaApplication.vehicleRepository().observedLiveData().removeObservers(this)
            sPerformLogout(needDeRegFromNotification, goToLogin, finish, clearGigyaSession)
        } else {
            DialogUtils.showAlertDialog(
                this, "", TextHelper.localize("LO_00"),
                TextHelper.localize("LO_02"),
                TextHelper.localize("LO_01"),
                null,
                { _, _ ->
                    isLoggingOut = true
                    FcaApplication.vehicleRepository().observedLiveData().removeObservers(this)
                    // Only the confirmed, non-forced path sends this SEAP logout event.
                    SeapWrapper.generateSeapEvent("seap_android_logout")
                    performLogout(needDeRegFromNotification, goToLogin, finish, clearGigyaSession)
                }, { dialog, _ ->
                    dialog.cancel()
                },
                null, 0, true, false
            )
        }
    }

    /**
     * Shows the overlay, then does the file and storage work on Dispatchers.IO. The user interface
     * result is delivered back on the main thread.
     */
    suspend fun startDemoMode(goHome: Boolean){
            showProgress()
            withContext(Dispatchers.IO) {

                // Lists the demo asset directory. A missing or empty directory ends the IO block
                // before anything is saved.
                val demoFiles = resources.assets.list(StringDecryptor.decrypt("", ""))
                if (demoFiles.isNullOrEmpty()) return@withContext

                // The timestamp is saved before any data is read. From this point hasTimestamp
                // reports demo mode, even if a later step throws.
                demoHandler.saveTimestamp(true)

                // The asset file name is a fixed prefix plus the MD5 hex of a second fixed string.
                // readAsset then loads its JSON, which is parsed into a map.
                val fileName = StringDecryptor.decrypt("", "") + StringDecryptor.decrypt("", "").md5Hex()
                val jsonString = this@MyBaseActivity.readAsset(fileName)
                val data = app.alerts.util.JsonParser.parseJsonToMap(jsonString)

                // A missing token entry throws NullPointerException. That aborts the IO block and
                // propagates to the suspending caller.
                val jwt = (data[StringDecryptor.decrypt("", "")]
                    ?: throw NullPointerException(StringDecryptor.decrypt("", ""))) as String
                val myPref = FcaApplication.authPreferences()
                // The same token is stored in the auth preferences and in the repository's session
                // object.
                myPref.saveToken(jwt)

                // The session LiveData must already hold a value; the !! throws otherwise.
                val sh = FcaApplication.vehicleRepository().getSession().value!!
                sh.saveSession(jwt)

                // Sends the token as UTF-8 bytes in an urgent Wearable data item. The outcome is
                // only logged, so a missing watch does not stop demo mode.
                val task = PutDataRequest.create(StringDecryptor.decrypt("", "")).run {
                    setData(jwt.toByteArray(Charsets.UTF_8))
                    setUrgent()
                }

                val client = Wearable.getDataClient(FcaApplication.instance)

                val myTask = client.putDataItem(task)

                when (val taskResult = myTask.awaitTask()) {
                    is Result2.Success -> {
                        DebugLog.log(StringDecryptor.decrypt("", "") + taskResult.data.uri)
                    }
                    else -> {}
                }

            //save user profile
                val accountRepository = AccountRepository(
                    null,
                    null,
                    this@MyBaseActivity,
                    context = this@MyBaseActivity,
                    preferences = FcaApplication.vehicleRepository().preferences(),
                    unitPreferences = FcaApplication.vehicleRepository().unitPreferences()

                )
                // Null values are dropped before the map is cast to non-null values, because
                // parseUserProfile takes a map without null values.
                accountRepository.parseUserProfile(data.filterValues { it != null }.mapValues { it.value!! })

                //load demo data
                getCacheList().combineDemoData(
                    demoHandler.getTimestamp(),
                    AppDatabase.getInstance(FcaApplication.instance)
                )

                // Receives the merged state of the vehicles, details and status sources.
                // isCloudSync = false keeps the merge on the locally combined demo data.
                val presentationSi = MutableLiveData<Resource<Boolean>>()

                val vehiclesSi = FcaApplication.vehicleRepository().vehicles()
                val detailsSi =  FcaApplication.vehicleRepository().getVehicleDetails()
                val statusSi =  FcaApplication.vehicleRepository().vehicleStatus()

                ResourceMerger.merge(vehiclesSi,presentationSi,detailsSi,statusSi, isCloudSync = false)

                // Switches to the main thread for the user interface callback. The callback runs
                // on the first value after loading: a successful true result turns demo mode on,
                // and an error shows its message as a toast.
                withContext(Dispatchers.Main.immediate){
                    presentationSi.loading().awaitFirstValueThen(this@MyBaseActivity, goHome) {
                        if (it.isSuccess()) {
                            if(it.data == true)
                                turnOnDemoMode(goHome)
                        }else{
                            showToast(it.message)
                        }
                    }
                }
            }
        }

    /**
     * Writes the error into the shared analytics map and sends an "error" action. For example,
     * message "Timeout" with no code gives gcv.errorType = "|Timeout", and gcv.error is always
     * "1".
     */
    fun trackErrorPopUp(
        errorMessage : String,
        errorCode: String? =null
    ) {

        // A null or empty code becomes an empty string, so the type value always keeps its
        // "code|message" shape.
        val etype = if (!errorCode.isNullOrEmpty()){
            errorCode
        }else{
            ""
        }
        if (!partialMap.isNullOrEmpty()) {
            partialMap.clear()
        }
        partialMap["gcv.errorType"] = "$etype|$errorMessage"
        partialMap["gcv.error"] = "1"

        AnalyticsTracker.trackEvent(
            this,
            currentFragment,action =  "error",partialMap
        )

    }

    /**
     * Shows the overlay, then either jumps straight to local cleanup or first deregisters push
     * notifications, deletes the Firebase token and only then cleans up. Each step runs only if
     * the previous one returned Success.
     */
    suspend fun sPerformLogout(
        needDeRegFromNotification: Boolean,
        goBackToLogin: Boolean = true,
        finish: Boolean = true,
        clearGigyaSession: Boolean = true
    ) {
        showProgress()

        DebugLog.log("LOGOUT : START")

        // Without deregistration the local cleanup runs at once and trackLogout is not called.
        if (!needDeRegFromNotification) {
            doLogout(goBackToLogin, clearGigyaSession, finish)
            return
        }

        DebugLog.log("LOGOUT : NOTIFICATION DEREGISTRATION")
        //deregister for notification, then firebase id, then log out
        var xResult : Result2<*> = FcaApplication.vehicleRepository().deregisterNotifications(sessionHandler.getAccessToken())
        if(xResult is Result2.Success) {
            xResult = renewFirebaseToken() ?: Result2.Failure(Exception("Result is null"))
            if(xResult is Result2.Success) {
                xResult = doLogout(goBackToLogin, clearGigyaSession, finish) ?: Result2.Failure(Exception("Result is null"))
            }
        }

        when(xResult) {
            is Result2.Success -> {
                DebugLog.log("LOGOUT : NOTIFICATION DEREGISTRATION SUCCESS")
                trackLogout()
            }
            else -> {
                DebugLog.log("LOGOUT : NOTIFICATION DEREGISTRATION ERROR")
                hideProgress()

                // Unwraps the failure down to the HTTP status: the result's error, then its cause
                // as ApiException, then the wrapped VolleyError and its networkResponse. Any other
                // shape gives null, and no status branch runs.
                val myError = xResult.getErrorOrNull()
                val volleyError = myError?.cause ?.let {
                    when(it) {
                        is ApiException -> {
                            when(val baseException = it.exception) {
                                is VolleyError -> baseException
                                else -> null
                            }
                        }
                        else -> null
                    }
                }

                val myNetworkResponse : NetworkResponse? = volleyError ?.networkResponse
                when(myNetworkResponse?.statusCode) {
                    // A 403 from deregistration means the server no longer accepts the session.
                    // Logout is repeated without deregistration so local cleanup still happens,
                    // and a dialog is shown afterwards. Other statuses only hide the overlay and
                    // leave the user logged in.
                    403 -> {
                        DebugLog.log("LOGOUT : FORCED")
                        sPerformLogout(false,goBackToLogin, finish, clearGigyaSession)
                        DialogUtils.createAlertDialog(
                            me,
                            "",
                            "".localize(),
                            "".localize(),
                            dismissListener = null,
                            iconResource = 0,
                            isCancelable = true
                        )
                    }
                }
            }
        }
    }

    /**
     * A non-suspending entry point for click listeners. The logout runs in lifecycleScope and is
     * cancelled if this activity is destroyed first.
     */
    fun performLogout(
        needDeRegFromNotification: Boolean,
        goBackToLogin: Boolean = true,
        finish: Boolean = true,
        clearGigyaSession: Boolean = true,
    ) {
        lifecycleScope.launch {
            sPerformLogout(needDeRegFromNotification, goBackToLogin, finish, clearGigyaSession)
        }
    }

    /**
     * With commit the removals are written synchronously before returning. Otherwise apply writes
     * them asynchronously. The map keys and the Send & Go lists are cleared in the same way.
     */
    fun clearSharedPrefs(commit: Boolean = false) {
        with(sharedPrefs.edit()) {
            remove("GMAP_TRAFFIC")
            remove("GMAP_TYPE")
            remove("GMAP_DYNAMIC_RANGE")
            if (commit) {
                commit()
            }else {
                apply()
            }
        }
        /*
            The Send & Go history and favourites are reset too
        */
        with(sharedPrefsSendAndGo.edit()) {
            remove("SHARED_PREF_SAND_AND_GO_HISTORY")
            remove("SHARED_PREF_SAND_AND_GO_FAVOURITE")
            if (commit) {
                commit()
            }else {
                apply()
            }
        }
    }

    /**
     * LoginActivity re-checks its session in place. Any other screen optionally finishes and, when
     * goBackToLogin is set, restarts the launcher activity with CLEAR_TOP and CHACK_SSO_ACCOUNT
     * set to false. The method itself always returns Success.
     */
    suspend fun doLogout(goBackToLogin: Boolean = true, clearGigyaSession: Boolean = true, finish: Boolean = true): Result2<Unit> {
        sCleanDbAndDoLogout(clearGigyaSession)
        if (me is LoginActivity) {
            (me as LoginActivity).checkSession()
        } else {
            if (finish) {
                finish()
            }
            if (goBackToLogin) {
                // The launcher intent can be null for a package without a launcher activity, and
                // in that case nothing is started.
                val launchIntent = packageManager
                    .getLaunchIntentForPackage(packageName)
                launchIntent?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.putExtra("CHACK_SSO_ACCOUNT", false)
                    startActivity(it)
                }
            }
        }
        return Result2.Success(Unit)
    }

    /**
     * Local-only cleanup: map preferences, the local DAO table, the session and its cache, and the
     * app session. The Gigya logout and the PIMS registered flag are only touched when
     * clearGigyaSession is true, which lets demo mode keep the real account signed in.
     */
    fun doLogoutWithoutRestartActivity(clearGigyaSession: Boolean = true) {
        clearSharedPrefs()

        val appState = FcaApplication
        appState.vehicleRepository().localStore().dao().deleteAll()
        sessionHandler.clearSession()
        sessionHandler.cachedItems().clear()

        if (clearGigyaSession) {
            appState.pimsManager()?.setRegistered(false)

            Gigya.getInstance().logout()
        }

        appState.appSession().reset()
    }

    /**
     * Auto-init is switched off while the token is deleted and back on afterwards, whatever the
     * outcome, so a fresh token can be generated later. A failure result carries no value, so it
     * is returned through the unchecked cast.
     */
    suspend fun renewFirebaseToken(): Result2<Unit> {
        return FirebaseMessaging.getInstance().let { messaging ->
            messaging.isAutoInitEnabled = false
            val result = messaging.deleteToken().awaitResult()
            messaging.isAutoInitEnabled = true
            if (result is Result2.Success) {
                Result2.Success(Unit)
            } else {
                @Suppress("UNCHECKED_CAST")
                result as Result2<Unit>
            }
        }
    }

    /**
     * The order matters. The selected vehicle and userId are read before
     * doLogoutWithoutRestartActivity clears the session, and repository data is deleted before the
     * wearable items, so a failed Wear call leaves no user data on the phone.
     */
    suspend fun sCleanDbAndDoLogout(clearGigyaSession: Boolean = true) {
        val appState = FcaApplication
        appState.setLoggedIn(false)
        DashboardMapFragment.mCachedObjectLoader.clear()
        DashboardMapFragment.mCachedTaskLoader.clear()
        appState.vehicleRepository().clearUserData()
        appState.vehicleRepository().clearVehicleData()
        if (sessionHandler.selectedVehicle().isPIMSVehicle) {
            appState.pimsManager()?.unregister()
        }
        appState.vehicleRepository().clearAccountData(sessionHandler.userId())
        appState.vehicleRepository().clearCache()
        // cleanUpAfterLogout runs on Dispatchers.IO because it touches storage.
        withContext(Dispatchers.IO) { cleanUpAfterLogout(this@MyBaseActivity) }
        appState.vehicleRepository().clearSettings()
        appState.vehicleRepository().clearPendingRequests()
        doLogoutWithoutRestartActivity(clearGigyaSession)
        val nodeUri = Uri.parse("wear://*")
        val result = Wearable.getDataClient(appState.instance)
            .deleteDataItems(nodeUri, DataClient.FILTER_PREFIX)
            .awaitResult()
        if (result is Result2.Success) {
            DebugLog.log("WEAR: ${result.data} deleteDataItems")
            withContext(Dispatchers.IO) {
                finishWearCleanup(this@MyBaseActivity)
            }
            appState.instance.resetAfterLogout()
        }
    }

    /**
     * A fire-and-forget wrapper for callers that cannot suspend. The cleanup runs in
     * lifecycleScope.
     */
    fun cleanDBAndDoLogout(clearGigyaSession: Boolean = true) {
        lifecycleScope.launch {
            sCleanDbAndDoLogout(clearGigyaSession)
        }
    }

    /**
     * Sets the default container id that addFragment and addFragmentWithAnimation use when they
     * get -1.
     */
    fun setFragmentContainer(container: Int) {
        fragmentContainer = container
    }

    /**
     * The fragment's canonical class name becomes both its tag and its back-stack name, so a later
     * findFragmentByTag with the same class name finds it. commitAllowingStateLoss avoids the
     * exception after onSaveInstanceState, but a transaction committed then can be lost if the
     * activity is recreated.
     */
    fun addFragment(fragment: BaseFragment, container: Int = -1, addToBackStack: Boolean = true, replace: Boolean = true) {

        // Example: addFragment(f) after setFragmentContainer(id) uses id, while addFragment(f,
        // other) ignores the default. With neither set the next line throws.
        val actualContainer = if (container == -1) fragmentContainer else container

        if (actualContainer == -1) throw Exception("addFragment: use setFragmentContainer before using this function! Or use 'container' parameter.")

        val fm = supportFragmentManager.beginTransaction()

        val tag = fragment::class.java.canonicalName

        if (addToBackStack) {
            if (replace) fm.replace(actualContainer, fragment, tag)
            else fm.add(actualContainer, fragment, tag)
            fm.addToBackStack(tag)
            fm.commitAllowingStateLoss()
        } else {
            if (replace) fm.replace(actualContainer, fragment, tag)
            else fm.add(actualContainer, fragment, tag)
            fm.commitAllowingStateLoss()
        }
    }

    /**
     * Like addFragment, but it always replaces and applies the four custom animations. The
     * animations must be set before replace to apply to this transaction.
     */
    fun addFragmentWithAnimation(fragment: BaseFragment,
                                 container: Int = -1,
                                 customAnimations: TransitionAnim = TransitionAnim(),
                                 addToBackStack: Boolean = true) {

        val actualContainer = if (container == -1) fragmentContainer else container

        if (actualContainer == -1) throw Exception("addFragment: use setFragmentContainer before using this function! Or use 'container' parameter.")

        val fm = supportFragmentManager.beginTransaction()

        val tag = fragment::class.java.canonicalName

        fm.setCustomAnimations(customAnimations.enter,
                customAnimations.exit,
                customAnimations.popEnter,
                customAnimations.popExit)

        if (addToBackStack) fm.addToBackStack(tag)

        fm.replace(actualContainer, fragment, tag)

        fm.commitAllowingStateLoss()

    }

    /**
     * Re-registers everything that onPause or onDestroy tore down, then tracks the screen,
     * refreshes banners and MQTT, appends logs and starts the Adobe lifecycle.
     */
    override fun onResume() {
        super.onResume()

        // EventBus throws if the same subscriber registers twice. onResume runs on every return to
        // the foreground, so the isRegistered check is needed.
        EventBus.getDefault().apply {
            if (!this.isRegistered(this@MyBaseActivity)) this.register(this@MyBaseActivity)
        }

        val screenWidth = Utilities.getScreenWidth(this)

        if (screenWidth != FcaApplication.lastScreenWidth) {
            FcaApplication.lastScreenWidth = screenWidth
        }

        // Marks this screen as the app's foreground activity. Banners and popups posted from
        // elsewhere read this reference.
        FcaApplication.currentActivity = this

        isOnTop = true

        // Screen analytics are skipped for the health description and PIN screens. Send & Go adds
        // its list type, and the account screen during a PIN operation, driver alert, marketplace
        // and digital key screens track themselves or not at all.
        if (this !is VehiclesHealthDescriptionActivity && this !is PinActivity) {
            if (this is SendAndGoListActivity) {
                AnalyticsTracker.trackScreen(this, currentFragment, (this as? SendAndGoListActivity)?.listType)
            } else if (!(this is AccountProfileActivity && this.isOperatingOnPin()) && this !is DriverAlertActivity && this !is MarketplaceActivity && this !is DigitalKeyActivity) {
                AnalyticsTracker.trackScreen(this, currentFragment)
            }
        }

        val isSplashActivity = this@MyBaseActivity is SplashActivity

        // Outside splash and PIN, a lost connection shows the bottom connection-error banner.
        // Otherwise any such banner is dismissed, so coming back online clears it on the next
        // resume.
        if ((!isSplashActivity && this@MyBaseActivity !is PinActivity) && !NetworkHelper.isNetworkConnected(this)) {

            DialogUtils.showBanner(supportFragmentManager,
                    BannerType.ERROR_CONNECTION,
                    StringUtils.getStringfromJson("BA_05"),
                    StringUtils.getStringfromJson("BA_06"),
                    BannerPosition.BOTTOM)

        } else DialogUtils.dismissBanner(supportFragmentManager, BannerType.ERROR_CONNECTION, BannerPosition.BOTTOM)

        // The network callback keeps the banner current while this screen stays visible.
        createChangeConnectivityMonitor(supportFragmentManager)

        // myDateReceiver is registered again on every resume and unregistered in onPause.
        registerReceiver(myDateReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

        // Shows the entity-failure banner only on screens past login. Splash, login and overlay
        // screens never show it.
        if (!isSplashActivity && this !is LoginActivity && this !is OverlayActivity) {
            if (sessionHandler.hasEntityError()) DialogUtils.showBanner(
                    supportFragmentManager,
                    BannerType.ERROR_ENTITY_FAIL,
                    TextHelper.localize("BA_03"),
                    null,
                    BannerPosition.BOTTOM, MqttBannerKind.API_FAIL)
        }

        connectMqtt()

        prepareLogs()

        // A progress request left by an earlier screen is shown here once and then cleared, so it
        // does not reappear on the next resume.
        if (sessionHandler.hasPendingProgress()) {
            showProgress()
            sessionHandler.setPendingProgress(false)
        }

        // lifecycleStart here pairs with lifecyclePause in onPause, which gives the analytics SDK
        // one session per foreground period.
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)
    }

    /**
     * Appends the current debug dump plus the formatted selected VIN to logs.txt. MODE_APPEND
     * means the file keeps growing with each call. Any failure is logged and swallowed, so callers
     * such as onResume never fail because of it.
     */
    fun prepareLogs() {

        try {

            val logs = DebugLog.dump()
                    .plus("\n\n\n")
                    .plus(DateFormatter.formatVin(sessionHandler.selectedVehicle().vin))

            val file = File(filesDir, "logs.txt")

            if (!file.exists()) file.createNewFile()

            openFileOutput("logs.txt", Context.MODE_APPEND).use { it.write(logs.toByteArray()) }

        } catch (ex: Exception) {

            DebugLog.logError(ex)

        }
    }

    /**
     * Targets the current foreground activity's fragment manager. When no activity is current, a
     * null manager is passed on.
     */
    fun showApiRetryBanner() {
        DialogUtils.showBanner(FcaApplication.currentActivity?.supportFragmentManager,
                BannerType.ERROR_API_FAIL,
                TextHelper.localize("BA_03"),
                null,
                BannerPosition.BOTTOM, MqttBannerKind.API_FAIL)
    }

    /**
     * Cleans up before calling super.onPause: the current-activity reference, the connectivity
     * callback, the time-tick receiver and the Adobe lifecycle.
     */
    override fun onPause() {

        // Clears the reference only when it still points at this activity, so it never wipes a
        // reference that another screen has set.
        if (FcaApplication.currentActivity != null && FcaApplication.currentActivity == this)
            FcaApplication.currentActivity = null

        isOnTop = false

        removeChangeConnectivityMonitor()

        // Must stay paired with registerReceiver in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(myDateReceiver)

        MobileCore.lifecyclePause()

        super.onPause()
    }

    /**
     * Creates a fresh callback bound to the given fragment manager and registers it for all
     * networks. An IllegalArgumentException from registration is logged instead of crashing.
     * Subclasses may override it.
     */
    open fun createChangeConnectivityMonitor(fm: FragmentManager) {
        networkCallback = MyBaseActivityNetworkCallback(fm, this)
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, networkCallback!!)
        } catch (e: IllegalArgumentException) {
            DebugLog.logError(e)
        }
    }

    /**
     * Unregisters the last callback if there is one. Because the field is not cleared, a second
     * call hits an already unregistered callback, and that exception is caught and logged.
     */
    fun removeChangeConnectivityMonitor() {
        if (networkCallback != null) {
            try {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
            } catch (e: Exception) {
                DebugLog.logError(e)
            }
        }
    }

    /**
     * Replaces the container's content without a tag or back-stack entry, allowing state loss. It
     * returns true in every case.
     */
    fun replaceFragment(fragment: Fragment, @IdRes container: Int): Boolean {
        supportFragmentManager.beginTransaction().replace(container, fragment).commitAllowingStateLoss()
        return true
    }


    /**
     * The fallback error path: hide the overlay, log the message and show it in the standard error
     * popup.
     */
    fun invokeDefaultErrorListener(errorMessage: String) {
        this.hideProgress()
        DebugLog.log(errorMessage)
        showErrorPopup(this@MyBaseActivity, errorMessage)
    }

    /**
     * Does nothing on splash, login, main and overlay screens. Elsewhere it restarts MainActivity
     * in a cleared task and passes the MQTT event name under VEHICLE_CHANGED_KEY when there is
     * one.
     */
    fun goToMainActivity(event: MqttChannelEvents? = null) {

        when {
            this is SplashActivity || this is LoginActivity || this is MainActivity || this is OverlayActivity -> {}
            else ->  with(Intent(this, MainActivity::class.java)) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (event != null) putExtra("VEHICLE_CHANGED_KEY", event.name)
                this@MyBaseActivity.startActivity(this)
            }
        }

    }

    /**
     * On MainActivity the notification is consumed in place. Otherwise MainActivity starts in a
     * new cleared task with the notification under NOTIFICATION_DATA.
     */
    fun goToMainActivityWithPush(pushNotification: NotificationData? = null) {

        if (this is MainActivity) {
            consumeNotification(pushNotification)

        } else {
            with(Intent(this, MainActivity::class.java)) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (pushNotification != null) putExtra("NOTIFICATION_DATA", pushNotification)
                startActivity(this)
            }
        }

    }

    /**
     * Restarts the pseudo-real-time subscriptions, then either offers fingerprint login or opens
     * the dashboard.
     */
    fun goToHome(isButtonLogin: Boolean = false, isFromPlash: Boolean = false, needClearTask: Boolean = false) {

        // The job at index 0 is cancelled and replaced with a newly launched one, so logging in
        // again never leaves two subscription loops running. The list must already hold an element
        // at index 0.
        FcaApplication.subscriptions[0].cancel()
        FcaApplication.subscriptions[0] = ActivityNavigator.launch { FcaApplication.startPseudoRealTimeSubscriptions() }

        DebugLog.log("PSEUDO_REAL_TIME -> Subscriptions after login")

        // The fingerprint opt-in overlay appears only after a button login on a device with
        // fingerprint hardware and no stored biometric flag. Every other login goes straight to
        // the dashboard.
        if (isButtonLogin && BiometricHelper.isFingerprintAvailable(this) && !BiometricHelper.hasStoredFlag(
                        this)) {
            val intent = Intent(this, OverlayActivity::class.java)
            intent.putExtra("key overlay content type", OverlayActivity.OverlayContent.OverlayActivityContent.FINGERPRINT_LOGIN_ENABLE)
            addPushIntentToActivity(getIntent(), intent)
            hideProgress()
            startActivity(intent)
            finish()
            overridePendingTransition(com.fca.myconnect.alfaromeo.iap.R.anim.slide_in_up,
                    com.fca.myconnect.alfaromeo.iap.R.anim.slide_out_down)
        } else {

            DebugLog.log("${javaClass.simpleName} LOGIN : FINISH")

            startDashboardActivity(needClearTask)

        }

    }

    /**
     * Waits 1000 ms, then opens MainActivity, forwarding any pending push notification, and
     * finishes this screen. needClearTask adds NEW_TASK and CLEAR_TASK so back cannot return to
     * login.
     */
    fun startDashboardActivity(needClearTask: Boolean = false) {

        Handler().postDelayed({
            val intent = Intent(this@MyBaseActivity, MainActivity::class.java)
            if (needClearTask)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            sessionHandler.onDashboardStarted()
            addPushIntentToActivity(getIntent(), intent)
            hideProgress()
            this@MyBaseActivity.startActivity(intent)
            this@MyBaseActivity.finish()
        }, 1000)

    }

    /**
     * Returns early when the activity is finishing. The VIN is matched against the selected
     * vehicle first and the session's vehicle list second, and nothing happens if neither matches.
     */
    fun goToVehicleInfoActivity(vin: String) {

        if (isFinishing) return

        val selectedVehicle = sessionHandler.selectedVehicle()
        val selectedOrVinMatchVehicle = if (selectedVehicle.vin == vin) selectedVehicle
        else sessionHandler.vehicleResponses().find { it.vin == vin }

        if (selectedOrVinMatchVehicle != null) {

            // At least one of the VRC, VHSG or VHS services must be enabled on the vehicle, or no
            // screen is opened.
            if (VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VRC) ||
                    VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VHSG) ||
                    VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VHS)) {

                // Switches the selection only when the VIN differs, so the report opens for the
                // right vehicle.
                if (sessionHandler.selectedVehicle().vin != vin) sessionHandler.selectVehicle(selectedOrVinMatchVehicle)

                // MainActivity is brought up with CLEAR_TOP first, so VehicleInfoActivity opens on
                // top of the dashboard.
                val mainActivityIntent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainActivityIntent)

                val intent = Intent(this@MyBaseActivity, VehicleInfoActivity::class.java)
                val selectedServices = ArrayList<com.zaldetra.global.myuconnect.data.local.Service>()

                // VRC is added on its own, while VHSG and VHS exclude each other. Example: with
                // all three enabled the extra holds VRC and VHSG. With only VHS it holds just VHS.
                if (VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VRC))
                    selectedServices.add(selectedOrVinMatchVehicle.services.first { it.service == VRC.name })
                if (VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VHSG))
                    selectedServices.add(selectedOrVinMatchVehicle.services.first { it.service == VHSG.name })
                else if (VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VHS))
                    selectedServices.add(selectedOrVinMatchVehicle.services.first { it.service == VHS.name })

                intent.putExtra("SUBSCRIBED_SERVICE_KEY", selectedServices.toTypedArray())
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                this@MyBaseActivity.startActivity(intent)
                this@MyBaseActivity.overridePendingTransition(com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_in_left,
                        com.fca.myconnect.alfaromeo.iap.R.anim.no_animation)

            }

        }

    }

    /**
     * Splash, login and overlay screens never attach MQTT callbacks.
     */
    fun connectMqtt() {
        when (this) {
            is LoginActivity,
            is OverlayActivity,
            is SplashActivity -> return
        }

        val handler = Handler()
        val startTime = System.currentTimeMillis()

        // The status callback is only added when the manager already reports a connection and no
        // logout is running.
        if (!mqttManager.isConnected() || isLoggingOut) return

        // Each status change is sent as the status name's bytes to every reachable wearable node
        // with the required capability, on the MQTT message path.
        mqttManager.addStatusCallback { status ->
            Wearable.getCapabilityClient(this)
                .getCapability(StringDecryptor.decrypt("", ""), CapabilityClient.FILTER_REACHABLE)
                .addOnSuccessListener { capabilityInfo ->
                    for (node in capabilityInfo.nodes) {
                        Wearable.getMessageClient(this)
                            .sendMessage(
                                node.id,
                                Path.MQTT.toString(),
                                status?.name?.toByteArray()
                            )
                    }
                }
            // Once connected, the notification summary is refreshed and the MQTT connection banner
            // is dismissed.
            if (status == AWSIotMqttClientStatus.Connected) {
                // Get Notification Summary
                retrieveNotificationSummary()
                val endTime = System.currentTimeMillis()
                val timeLoad = endTime - startTime
                // The banner stays at least as long as the connection took. Example: connected
                // after 1200 ms, the banner goes 1200 ms later. Connected after 3500 ms, it goes
                // at once.
                if (timeLoad >= 3 * 1000) {
                    DialogUtils.dismissBanner(
                        supportFragmentManager,
                        BannerType.ERROR_CONNECTION_MQTT,
                        BannerPosition.BOTTOM
                    )
                } else {
                    handler.postDelayed(
                        {
                            DialogUtils.dismissBanner(
                                supportFragmentManager,
                                BannerType.ERROR_CONNECTION_MQTT,
                                BannerPosition.BOTTOM
                            )
                        }, timeLoad
                    )
                }
            } else {
                // The banner kind for this status is worked out, but no banner is shown here
                val mqttBannerKind = if (status == AWSIotMqttClientStatus.ConnectionLost) {
                    MqttBannerKind.CONNECTION_LOST
                } else if (status == AWSIotMqttClientStatus.Connecting) {
                    MqttBannerKind.CONNECTING
                } else {
                    MqttBannerKind.CONNECTION_ERROR
                }
            }
        }
    }

    // ---------- Notification Summary ------------------

    fun retrieveNotificationSummary() {
        // runOnUiThread is used because the MQTT status callback can run off the main thread. The
        // stored login timestamp, or 0 when it is missing, bounds the summary query.
        runOnUiThread {
            notificationViewModel.updateNotificationSummary(
                BiometricHelper.getPreferences(this)
                    .getLong("PREFS_LOGIN_TIMESTAMP", 0L)
            )
        }
    }

    /**
     * Fragments in the list below never become currentFragment and are not tracked as pages. Every
     * fragment implementing ActivityListenerHost is excluded as well, and on DriverAlertActivity
     * nothing is recorded.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        if (this is DriverAlertActivity) return
        when (fragment) {
            is BannerFragment,
            is DashboardVehicleHeaderFragment,
            is GarageFragment,
            is RemoteControlFragment,
            is DashboardWidgetFragment,
            is DashboardDriveAlertFragment,
            is DashboardInfoFragment,
            is DashboardMapFragment,
            is DashboardMarketplaceFragment,
            is DashboardXevoMarketFragment,
            is DashboardTripReportFragment,
            is DashboardScheduleV1Fragment,
            is DashboardScheduleV2Fragment,
            is DashboardCardFragment,
            is EcoSubIndexDetailFragment,
            is ServiceSchedulerServiceDetailsFragment,
            is ServiceAndMaintenanceRecallDetailFragment,
            is ServiceAndMaintenanceServiceDetailFragment,
            is EcoDetailFragment,
            is DashboardServiceSchedulerFragment,
            is RemoteFragment,
            is DealerCouponDetailFragment,
            is ActivityListenerHost ->
                return
        }

        // Other fragments become the analytics context. Marketplace and digital key screens skip
        // the fragment tracking call.
        currentFragment = fragment
        if (this !is MarketplaceActivity && this !is DigitalKeyActivity)
            AnalyticsTracker.trackFragment(this, fragment)


    }


    /**
     * Tracks the error when there is a message, then maps the login error code to a dialog, banner
     * or screen. A null code and any unlisted code show the generic LP_84 dialog.
     */
    fun manageErrorLogin(
        errorMessage: String?,
        errorCode: String?,
        isSocial: Boolean = false
    ) {
        errorMessage?.let {
            trackErrorPopUp(it, errorCode)
        }

        if (errorCode != null) {
            // "200001" returns without showing anything, and the error is only tracked.
            when (errorCode) {
                "400106" ->
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_18"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )

                "200001" -> return

                "GRACE_PERIOD_EXPIRED" -> {
                    // An expired grace period sends the user to the e-mail resend flow.
                    launchEmailVerification()
                }


                "ERROR_LOGIN_SOCIAL_TO_LOCAL" -> {
                    DialogUtils.showBanner(
                        supportFragmentManager,
                        BannerType.ERROR,
                        localize("ENR_389"),
                        localize("ENR_391", getString(com.gigya.android.sdk.R.string.app_name))
                    )
                }

                "ERROR_LOGIN_SOCIAL_TO_SOCIAL" -> {
                    DialogUtils.showBanner(
                        supportFragmentManager,
                        BannerType.ERROR,
                        localize("ENR_389"),
                        localize("ENR_390")
                    )
                }


                "accounts.getConflictingAccount.mopar" -> {
                    // A conflicting account of this kind opens the overlay with the raw error
                    // message as the gs object, so the overlay can read the account details
                    // itself.
                    val overlayIntent = Intent(me, OverlayActivity::class.java)
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    overlayIntent.putExtra(
                        "key overlay content type",
                        OverlayActivity.OverlayContent.OverlayActivityContent.SOCIAL_MOPAR_PAGE
                    )

                    overlayIntent.putExtra(
                        "key gs object",
                        errorMessage
                    )

                    startActivity(overlayIntent)
                    overridePendingTransition(
                        R.anim.slide_in_up,
                        R.anim.no_animation
                    )
                }

                "accounts.getAccountInfo" -> {
                    // The banner is shown with an empty e-mail if the message can't be read
                    var emailString = ""
                    try {
                        val res = JsonParser.parseString(errorMessage).asJsonObject
                        // The message must be a JSON object whose accountInfo field is itself a
                        // JSON string with an email field. Any parse failure leaves the banner's
                        // email empty.
                        val accountInfo = JsonParser.parseString(res["accountInfo"].asString).asJsonObject
                        emailString = accountInfo["email"].asString
                    } catch (e: Exception) {
                    }

                    DialogUtils.showBanner(
                        supportFragmentManager,
                        BannerType.ERROR,
                        localize("ENR_389"),
                        localize("ENR_394", emailString)
                    )
                }

                "accounts.getConflictingAccount" -> {
                    val overlayIntent = Intent(me, OverlayActivity::class.java)
                    overlayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    overlayIntent.putExtra(
                        "key overlay content type",
                        OverlayActivity.OverlayContent.OverlayActivityContent.SOCIAL_TO_SOCIAL_PAGE
                    )
                    overlayIntent.putExtra(
                        "key gs object",
                        errorMessage
                    )
                    startActivity(overlayIntent)
                    overridePendingTransition(
                        R.anim.slide_in_up,
                        R.anim.no_animation
                    )
                }

                "206001",
                "206002",
                "changedPrivacyPolicies" -> {
                    // When self-registration is visible, the user completes the account. Otherwise
                    // the banner with the email read from the message is shown.
                    if (isSelfRegistrationVisible()) {
                        openCompleteAccount(errorMessage, isSocial)
                    } else {
                        // The banner is shown with an empty e-mail if the message can't be read
                        var emailString = ""
                        try {
                            val res = JsonParser.parseString(errorMessage).asJsonObject
                            val accountInfo = JsonParser.parseString(res["accountInfo"].asString).asJsonObject
                            emailString = accountInfo["email"].asString
                        } catch (e: Exception) {
                        }

                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.ERROR,
                            localize("ENR_389"),
                            localize("ENR_394", emailString)
                        )
                    }
                }

                "403042" -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_83"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }

                "accountDeleted" -> {
                    PopUpDialogHelper.showPopUpWithStrings(
                        title = localize("ENR_413"),
                        description = localize("ENR_414"),
                        items = arrayListOf(localize("ENR_418"), localize("ENR_137")),
                        payload = "DELETE_ACCOUNT_ID",
                        isLongButton = true,
                        isInfo = false,
                        iconResource = R.drawable.ic_phone
                    )
                }

                "403120" -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_32"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }

                "403043" -> {
                    // An unparsable or null message gives null, and nothing happens.
                    val jsonError: JsonObject? =
                        try {
                            if (errorMessage != null)
                                JsonParser.parseString(errorMessage).asJsonObject
                            else null
                        } catch (e: Exception) {
                            null
                        }

                    jsonError?.let {
                        // Both existingLoginID and regToken must be present. A missing field
                        // throws here, outside the try.
                        val email = jsonError["existingLoginID"].asString
                        val regToken = jsonError["regToken"].asString
                        startActivity(
                            ForgotPasswordActivity.createIntent(
                                this@MyBaseActivity, email, regToken,
                                sessionHandler.getAccessToken()
                            )
                        )
                        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
                    }
                }

                "TIMEOUT",
                "GENERIC_ERROR",
                "DISCOVERY_VEHICLES_ERROR",
                "LAMBDA_ERROR",
                "NOTIFICATION_HUB_REGISTRATION_ERROR" -> {
                    // These service-side failures share the generic LP_84 dialog.
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_84"),
                        ok = localize("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }

                else -> {
                    DialogUtils.createAlertDialog(
                        on = me,
                        title = "",
                        message = localize("LP_84"),
                        ok = StringUtils.getStringfromJson("CL_00"),
                        dismissListener = null,
                        iconResource = 0,
                        isCancelable = true
                    )
                }
            }
        } else {
            DialogUtils.createAlertDialog(
                on = me,
                title = "",
                message = localize("LP_84"),
                ok = StringUtils.getStringfromJson("CL_00"),
                dismissListener = null,
                iconResource = 0,
                isCancelable = true
            )
        }
    }

    /**
     * With enrollment visible, the regToken read from the message, or null when unreadable, goes
     * to CreateAccountActivity. Otherwise the incomplete-profile overlay opens.
     */
    fun openCompleteAccount(message: String?, isSocial: Boolean) {
        val intent =
        if (checkEnrollmentVisibility()) {
            var rt: String? = null
            try {
                val res = JsonParser.parseString(message).asJsonObject
                rt =  res["regToken"]?.asString
            } catch (e: Exception) {
            }

            CreateAccountActivity.createIntent(this, rt,  isSocial)
        } else {
            Intent(me, OverlayActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    "key overlay content type",
                    OverlayActivity.OverlayContent.OverlayActivityContent.PROFILE_INCOMPLETE_GIGYA
                )
            }
        }

        startActivity(intent)
    }

    /**
     * Called when a request finishes. It may show the grace-period popup, summarises failed
     * retryable calls after a pause, and may show the 4xx error popup.
     */
    override fun onRequestEnded(errorCode: Int?, lambdaRequest: String) {
        // The popup needs all of these: a non-empty request name equal to GRACE_PERIOD_EXPIRED, an
        // active grace period and error code 403. Payload 100001 is the id that onClickListener
        // and onClickListenerSecondary react to.
        if (hasText(lambdaRequest) && sessionHandler.isGracePeriodActive() && errorCode != null && errorCode == 403 && lambdaRequest == "GRACE_PERIOD_EXPIRED") {
            showPopUpWithContentDescription(
                title = localize("ENR_220"),
                description = localize("ENR_221"),
                items = arrayListOf(
                    Pair(localize("ENR_281"), R.array.V_ENR_061),
                    Pair(localize("ENR_282"), R.array.V_ENR_062)
                ),
                payload = 100001
            )
        }

        // Removing pending callbacks restarts the 2-second window on each call. Example: requests
        // ending at 0 s and 1.5 s produce a single run at 3.5 s.
        myHandler.removeCallbacksAndMessages(null)
        myHandler.postDelayed({
            if (sessionHandler.retryableApiCalls.isEmpty()) {
                dismissBanner(supportFragmentManager, BannerType.ERROR_API_FAIL, BannerPosition.BOTTOM)
            } else {
                DebugLog.log(" API FAIL calls collected:")
                // The set is copied before logging, so clearing it afterwards does not disturb the
                // loop.
                val tempList = ArrayList(sessionHandler.retryableApiCalls)
                for (url in tempList) {
                    DebugLog.log(" FAIL: ${url.url}")
                }
                sessionHandler.retryableApiCalls.clear()
                DebugLog.log("retryableApiCalls array cleared.")
            }
        }, 2000) //Gives 2 seconds to pile up any additional api calls in the set before processing

        // Runs only when an error is pending and the user has not dismissed this popup
        // permanently. errorPending is reset at once, so a burst of errors queues one popup.
        if (FcaApplication.errorPending && !getAppPreferences(this).getBoolean("PREFS_4xx_ERROR_DISMISSED", false)) {
            popUpHandler.removeCallbacksAndMessages(null)
            FcaApplication.errorPending = false
            popUpHandler.postDelayed({
                // The popup goes to whatever activity is in the foreground 2 seconds later, which
                // may not be this one, and is skipped if none is.
                val topActivity = FcaApplication.currentActivity
                if (topActivity != null) {
                    // The title gets the HTTP code, or 400 when none was passed. The three buttons
                    // mail the logs, close the popup, or store PREFS_4xx_ERROR_DISMISSED so the
                    // popup never returns.
                    topActivity.showAlertDialog(
                        localize("BA_34", errorCode ?: 400),
                        localize("BA_35"),
                        localize("BA_37"),
                        localize("BA_36"),
                        localize("BA_49"),
                        { _, _ ->
                            sendLogsViaMail()
                        },
                        DialogInterface.OnClickListener { _, _ -> },
                        { _, _ ->
                            getAppPreferences(this).edit().putBoolean("PREFS_4xx_ERROR_DISMISSED", true).apply()
                        }
                    )
                }
            }, 2000)
        }
    }

    /**
     * Copies a NotificationData extra from getIntent to newIntent, so a push that opened one
     * screen survives the hand-off to the next. Extras of any other type are ignored.
     */
    fun addPushIntentToActivity(getIntent: Intent, newIntent: Intent) {

        //Adding the other push intent
        if (getIntent.getSerializableExtra(NOTIFICATION_DATA) != null &&
            getIntent.getSerializableExtra(NOTIFICATION_DATA) is NotificationData
        ) {

            val notificationDataPending = getIntent.getSerializableExtra(
                NOTIFICATION_DATA
            ) as NotificationData
            newIntent.putExtra(
                NOTIFICATION_DATA,
                notificationDataPending
            )
        }
    }

    /**
     * Returns null when notification data is present without an in-app action. It returns an empty
     * string and sets isFirstTimeFromPushNotification to false when the intent has no notification
     * data.
     */
    fun getPushNotificationClickAction(intent: Intent): String? {
        var action: String? = null

        val notificationData = intent.getSerializableExtra(
            NOTIFICATION_DATA
        )

        //Get Action from notification data
        if (notificationData != null) {
            notificationData as NotificationData
            action = notificationData.notification?.inApp?.action
        } else {
            isFirstTimeFromPushNotification = false
            action = ""
        }

        return action
    }

    /**
     * Outside MainActivity and VehicleFinderMapActivity, this observes remote-operation
     * notifications to show pre-request errors and clear pending command state.
     */
    fun manageNotificationLiveData() {
        if (this !is MainActivity && this !is VehicleFinderMapActivity) {
            notificationViewModel.notificationLiveData.observe(this, {
                if (it != null) {
                    val isPendingCmd =
                        sessionHandler.pendingCorrelationIds().contains(it.correlationId)
                    val cmdSent = remoteOperationModel.resolveOperation(it.eventName)
                    // A notification is acted on only when it maps to a command other than PARENT,
                    // targets the selected VIN and carries a correlation id still pending in the
                    // session.
                    if (!cmdSent.isNullOrEmpty() && it.vin == sessionHandler.selectedVehicle().vin && cmdSent != VehicleServiceType.PARENT.name && isPendingCmd) {
                        val status = it.notification?.data?.status?.uppercase()
                        // Both pre-request statuses show the alert banner. A timeout uses BA_39
                        // and any other pre-request error BA_38.
                        if (status == "PRE_REQUEST_ERROR" || status == "PRE_REQUEST_TIMEOUT") {
                            val preRequestErrorText =
                                if (it.notification?.data?.status?.uppercase() == "PRE_REQUEST_TIMEOUT") localize(
                                    "BA_39"
                                ) else localize("BA_38")
                            showBanner(
                                this.supportFragmentManager,
                                BannerType.ALERT,
                                preRequestErrorText,
                                localize("BA_40")
                            )
                        }
                        // A pending TA command resets the TA status flag for the vehicle shown in
                        // VehicleDetailFragment.
                        if (cmdSent == VehicleServiceType.TA.name && isPendingCmd) {
                            VehicleDetailFragment.tanStatusMap.postValue(hashMapOf(VehicleDetailFragment.vin to false))
                        }
                        // The operation status and the correlation id are cleared last, so a
                        // second notification for the same id is ignored.
                        sessionHandler.clearOperationStatus(cmdSent)
                        sessionHandler.pendingCorrelationIds().remove(it.correlationId)
                    }
                }
            })
        }
    }

    /**
     * Handles remote-operation results for the selected vehicle only. Commands outside the listed
     * remote types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: RemoteOperationErrorEvent) {
        if (message.vin == sessionHandler.selectedVehicle().vin) {
            val isRemoteOperation = message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                || message.remoteOperationEntity.command == VehicleServiceType.PARENT.name
                || message.remoteOperationEntity.command == VehicleServiceType.VRC.name
                || message.remoteOperationEntity.command == VehicleServiceType.VHSG.name
                || message.remoteOperationEntity.command == VehicleServiceType.VF.name
                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name
                || message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name
                || message.remoteOperationEntity.command == VehicleServiceType.TA.name
                || message.remoteOperationEntity.command == VehicleServiceType.ACV.name
            if (isRemoteOperation) {
                val isPendingCmd =
                    sessionHandler.pendingCorrelationIds().contains(message.correlationId)
                // The branches are checked in order. SUCCESS in either the notification status or
                // the error (case-insensitive) wins. Then come the pre-request errors, then the
                // exact string TIMEOUT. Everything else counts as a failure.
                when {
                    message.remoteOperationEntity.notification
                        ?.data?.status.equals("SUCCESS", ignoreCase = true) || message.error.equals(
                        "SUCCESS",
                        ignoreCase = true
                    ) -> {
                        trackRemoteOperationResponse(message.remoteOperationEntity.command, "SUCCESS", message.remoteOperationEntity.notification?.data?.notificationId)
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.SUCCESS,
                            localize("CC_31"),
                            getNotificationMessage(message.remoteOperationEntity.command, "SUCCESS")
                        )
                        if (message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                            || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                            || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                            || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                            || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                            || message.remoteOperationEntity.command == VehicleServiceType.ACV.name
                        ) {
                            // Only the listed door, light, engine, climate and ACV commands may
                            // trigger the app-review prompt, whose own state lives in
                            // sharedReviewApp.
                            showReviewDialog(sharedReviewApp, me)
                        }
                        // The map and deep-refresh spinners are only stopped for commands this
                        // session is still waiting on.
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name) && isPendingCmd
                        ) {
                            DashboardMapFragment.setMapRefreshing(false)
                        }

                        if ((message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name) && isPendingCmd) {
                            DashboardWidgetFragment.setDeepRefreshing(false)
                        }

                    }
                    message.error.equals(
                        "PRE_REQUEST_TIMEOUT",
                        ignoreCase = true
                    ) || message.error.equals(
                        "PRE_REQUEST_ERROR",
                        ignoreCase = true
                    ) -> {
                        // Unlike the banner in manageNotificationLiveData, this status comparison
                        // is case-sensitive, so a lowercase timeout status shows BA_38.
                        val preRequestErrorText =
                            if (message.remoteOperationEntity.notification?.data?.status == "PRE_REQUEST_TIMEOUT") localize(
                                "BA_39"
                            ) else localize("BA_38")
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.ALERT,
                            preRequestErrorText,
                            localize("BA_40")
                        )
                    }
                    message.error == "TIMEOUT" -> {
                        trackRemoteOperationResponse(message.remoteOperationEntity.command, "TIMEOUT", message.remoteOperationEntity.notification?.data?.notificationId)
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.ALERT,
                            localize("CC_33"),
                            getNotificationMessage(message.remoteOperationEntity.command, "TIMEOUT")
                        )
                        if (message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name && isPendingCmd) {
                            DashboardWidgetFragment.setDeepRefreshing(false)
                        }
                        if (message.remoteOperationEntity.command == VehicleServiceType.TA.name && isPendingCmd) {
                            VehicleDetailFragment.tanStatusMap.value = hashMapOf(VehicleDetailFragment.vin to false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name) && isPendingCmd
                        ) {
                            DashboardMapFragment.setMapRefreshing(false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name
                                || message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ACV.name) && this !is MainActivity
                        ) {
                            // Outside MainActivity, the pending id of these commands is dropped
                            // here on timeout.
                            sessionHandler.pendingCorrelationIds().remove(message.correlationId)
                        }
                    }
                    else -> {
                        trackRemoteOperationResponse(message.remoteOperationEntity.command, "FAIL", message.remoteOperationEntity.notification?.data?.notificationId)
                        showBanner(
                            this.supportFragmentManager,
                            BannerType.ERROR,
                            localize("CC_32"),
                            getNotificationMessage(message.remoteOperationEntity.command, "FAIL")
                        )
                        if (message.remoteOperationEntity.command == VehicleServiceType.DEEPREFRESH.name && isPendingCmd) {
                            DashboardWidgetFragment.setDeepRefreshing(false)
                        }
                        if (message.remoteOperationEntity.command == VehicleServiceType.TA.name && isPendingCmd) {
                            VehicleDetailFragment.tanStatusMap.value = hashMapOf(VehicleDetailFragment.vin to false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name) && isPendingCmd
                        ) {
                            DashboardMapFragment.setMapRefreshing(false)
                        }
                        if ((message.remoteOperationEntity.command == VehicleServiceType.VF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.VF_B.name
                                || message.remoteOperationEntity.command == VehicleServiceType.HBLF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROLIGHTS.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDL.name
                                || message.remoteOperationEntity.command == VehicleServiceType.RDU.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REON.name
                                || message.remoteOperationEntity.command == VehicleServiceType.REOFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ROPRECOND_OFF.name
                                || message.remoteOperationEntity.command == VehicleServiceType.ACV.name) && this !is MainActivity
                        ) {
                            sessionHandler.pendingCorrelationIds().remove(message.correlationId)
                        }
                    }
                }

                // The vehicle finder re-enables its own remote-action button once a result
                // arrives, whatever the outcome.
                if (this is VehicleFinderMapActivity)
                    this.setRemoteButtonEnabled(true, findViewById(R.id.finder_map_car_remoteaction))

                // Re-enables the remote buttons for this command and its dependencies in the
                // stored button states for the VIN.
                setEnabledButtonInMapStatus(message.remoteOperationEntity.command, message.vin)
            }
        }
    }

    /**
     * Marks as ENABLED every stored button for vin whose tag is the event or one of its configured
     * dependencies. Example: if RDL lists RDU as a dependency, both the RDL and the RDU buttons
     * are enabled.
     */
    fun setEnabledButtonInMapStatus(event: String, vin: String) {
        val serviceDependencies = ArrayList<String>()
        serviceDependencies.add(event)

        // Dependencies come from the remote-operation config under the FUEL_TYPE key. An event
        // missing from it still enables its own button.
        val ro1ServicesHashMap = FcaApplication
                .getAppConfig()
                .remoteOperations["FUEL_TYPE"]
        val fcaRoEntityModel = ro1ServicesHashMap?.get(event)
        if (fcaRoEntityModel != null) {
            val dependencies = fcaRoEntityModel.dependency
            dependencies?.forEach { dependency ->
                serviceDependencies.add(dependency)
            }
        }

        val remoteButtonModelList = sessionHandler.getRemoteButtonsByVin()[vin]
        remoteButtonModelList?.forEach { item ->
            if (serviceDependencies.contains(item.tag)) {
                item.status = NewRemoteButtonStatus.ENABLED
            }
        }
    }

    /**
     * Handles PIN outcomes for the selected vehicle: it shows the button as loading, may disable
     * biometrics, then reopens the PIN screen in the right state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pinEvent: PinEvent) {
        val buttonLayout = remoteControlLayout
        if (pinEvent.vin == sessionHandler.selectedVehicle().vin) {
            if (buttonLayout != null && pinEvent.vehiclesServices != null) {
                updateButtonStatus(buttonLayout, pinEvent.vehiclesServices.service, NewRemoteButtonStatus.LOADING)
            }
            // A 403 or 423 after a fingerprint attempt turns biometric authentication off, so the
            // next attempt asks for the PIN.
            if (pinEvent.fromFingerprint && (pinEvent.error == "403" || pinEvent.error == "423")) {
                disableBiometricAuth()
            }
            // 423 reopens the PIN screen as Locked. Dismiss does nothing, and TIMEOUT_ERROR and
            // every other error reopen it as Failed.
            when (pinEvent.error) {
                "423" -> {
                    if (pinEvent.vehiclesServices != null) {
                        startPinActivity(pinEvent.vehiclesServices, remoteControlLayout, "Locked", errorName = pinEvent.errorName)
                    } else if (pinEvent.vehicleZalteTor != null) {
                        startPinActivityValetDriveAlert(pinEvent.vehicleZalteTor, "Locked", errorName = pinEvent.errorName, fcaBaseFragment = currentFragment)
                    }
                }
                "Dismiss" -> {
                }
                "TIMEOUT_ERROR" ->{

                    // Implementing specific actions for TIMEOUT_ERROR on activityPin screen
                    if (this is PinActivity){
                        // On the PIN screen itself, the view switches to the keyboard entry state
                        // and hides the fingerprint animation and image, and the intent is marked
                        // Failed.
                        this@MyBaseActivity.findViewById<LocalizedTextView>(R.id.title_pin_layout).text=localize("PP_16")
                        this@MyBaseActivity.findViewById<LocalizedTextView>(R.id.virtual_keyboard_description).text=localize("PP_17")
                        this@MyBaseActivity.findViewById<LinearLayout>(R.id.keyboard_layout).visibility= View.VISIBLE
                        (this@MyBaseActivity.findViewById<LottieAnimationView>(R.id.progress_fingerprint))?.visibility = View.GONE
                        this@MyBaseActivity.findViewById<ImageView>(R.id.imageView).visibility = View.GONE
                        (this@MyBaseActivity as PinActivity).intent.putExtra("status", "Failed")
                    }
                    if (pinEvent.vehiclesServices != null) {
                        startPinActivity(pinEvent.vehiclesServices, remoteControlLayout, "Failed", fromFingerprint = pinEvent.fromFingerprint)
                    } else if (pinEvent.vehicleZalteTor != null) {
                        startPinActivityValetDriveAlert(pinEvent.vehicleZalteTor, "Failed", fromFingerprint = pinEvent.fromFingerprint, fcaBaseFragment = currentFragment)
                    }
                }
                else -> {
                    if (pinEvent.vehiclesServices != null) {
                        startPinActivity(pinEvent.vehiclesServices, remoteControlLayout, "Failed", fromFingerprint = pinEvent.fromFingerprint)
                    } else if (pinEvent.vehicleZalteTor != null) {
                        startPinActivityValetDriveAlert(pinEvent.vehicleZalteTor, "Failed", fromFingerprint = pinEvent.fromFingerprint, fcaBaseFragment = currentFragment)
                    }
                }
            }
        }
    }

    /**
     * Builds the PIN intent for a remote service. The fragment's class name goes into
     * CURRENT_FRAGMENT so onActivityResult can route the result back to that fragment.
     */
    fun startPinActivity(vehiclesService: VehiclesServices, remoteControlLayout: LinearLayout?, status: String = "", fromFingerprint: Boolean = false, errorName: String? = null, currentFragment: Fragment? = null) {
        if (remoteControlLayout != null) {
            this.remoteControlLayout = remoteControlLayout
        }
        val intent = Intent(this@MyBaseActivity, PinActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("vehiclesServices", vehiclesService)
            putExtra("pinUpdateModeItem", fromFingerprint)
            currentFragment?.let {
                putExtra("CURRENT_FRAGMENT", it::class.java.canonicalName)
            }
            if (status.hasText()) {
                putExtra("status", status)
            }
            if (errorName.hasText()) {
                putExtra("nameExtra", errorName)
            }
        }
        // Does nothing while a PIN screen is already showing. Otherwise the button is set to
        // LOADING and the view model checks that a PIN exists before starting the screen with
        // request code 100.
        if (!FcaApplication.isPinScreenShowing()) {
            if (remoteControlLayout != null) {
                updateButtonStatus(remoteControlLayout, vehiclesService.service, NewRemoteButtonStatus.LOADING)
            }
            checkIsPinConfigured(vehiclesService, intent, 100, currentFragment = currentFragment)
        }
    }

    /**
     * The drive alert is deep-copied, so the PIN screen gets a snapshot that later edits cannot
     * change. This path starts the PIN request directly with code 101, without checking first that
     * a PIN is configured.
     */
    fun startPinActivityValetDriveAlert(vehicleZalteTor: VehicleZalteTor?, status: String = "", fromFingerprint: Boolean = false, errorName: String? = null, fcaBaseFragment: Fragment? = null) {
        if (vehicleZalteTor != null) {
            val alerts = AlertUtils.deepCopy(vehicleZalteTor)
            val intent = Intent(this@MyBaseActivity, PinActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("driveAlert", alerts)
                putExtra("pinUpdateModeItem", fromFingerprint)
                if (status.hasText()) {
                    putExtra("status", status)
                }
                if (errorName.hasText()) {
                    putExtra("nameExtra", errorName)
                }
            }
            if (!FcaApplication.isPinScreenShowing()) {
                startPinRequest(intent, 101)
            }
        }
    }



    /**
     * Sends the logout state with a single success flag, after clearing whatever the map held
     * before.
     */
    fun trackLogout() {
        if (partialMap.isNotEmpty()) {
            partialMap.clear()
        }
        partialMap["gcv.logoutSuccess"] = "1"
        AnalyticsTracker.trackState(
                activity = this@MyBaseActivity,
                eventType = "logout",
                partialState = partialMap,
                tag = currentFragment
        )
    }
    /**
     * Vehicle-finder commands are never tracked here. The command name is mapped with the RO2
     * table when the selected vehicle has ROC2 enabled, and with the RO1 table otherwise.
     */
    fun trackRemoteOperationResponse( remoteAction: String, status: String?, notificationId: String?) {
        if((remoteAction != VehicleServiceType.VF.name) && (remoteAction !=  VehicleServiceType.VF_B.name)){
            if (partialMap.isNotEmpty()) {
                partialMap.clear()
            }
            if (status == "FAIL") {
                // The notification id is recorded only for failures, and an empty string is used
                // when it is missing.
                partialMap["gcv.notification.id"] = notificationId ?: ""
            }
            val remoteServicesRO2Category = VehicleHelper.allServicesEnabled(sessionHandler.selectedVehicle(), VehicleServiceType.ROC2)
            partialMap["gcv.command.vehicleInteraction.type"] = if (remoteServicesRO2Category) getRO2Name(remoteAction) else getRO1Name(remoteAction)
            // SUCCESS, TIMEOUT and FAIL each set their own flag. Timeouts and failures share one
            // event name, and any other status tracks with an empty event type.
            val actionResult = when (status) {
                "SUCCESS" -> {
                    partialMap["gcv.command.vehicleInteraction.success"] = "1"
                    "command:interaction-success"
                }
                "TIMEOUT" -> {
                    partialMap["gcv.command.vehicleInteraction.timeout"] = "1"
                    "command:interaction-failed"
                }
                "FAIL" -> {
                    partialMap["gcv.command.vehicleInteraction.failed"] = "1"
                    "command:interaction-failed"
                }
                else -> {
                    ""
                }
            }
            AnalyticsTracker.trackState(
                    activity = this@MyBaseActivity,
                    eventType = actionResult,
                    partialState = partialMap,
                    tag = currentFragment
            )
        }
    }

    /**
     * Fills the analytics link data for a clicked element and sends it as a "link:click" event.
     */
    fun trackClickEvent(
        clickType: TrackedClickType,
        clickName: String? = null,
        parameter: String? = null,
        linkType: LinkType? = null,
        selectedElementsList: String? = null,
        customPageNameInput: String? = null
    ) {
        // Builds link-click analytics. Each click type sets gcv.link.type and gcv.link.name, and
        // some also set the user type, page tier or custom page name, before one link:click event
        // is sent.
        if (!partialMap.isEmpty())
            partialMap.clear()

        partialMap["gcv.link.click"] = "1"
        var customPageNameTemp = customPageNameInput
        // tier-1 unless the branch overrides it. Most map, card and widget clicks use tier-7, and
        // some Send & Go clicks use tier-2.
        var tier1 = "tier-1"

        when (clickType) {

            TrackedClickType.MARKETPLACE_NEW_DASHBOARD_CHEVRON_CLICK,
            TrackedClickType.MARKETPLACE_NEW_DASHBOARD_EXPLORE_CLICK,
            TrackedClickType.MARKETPLACE_NEW_LIST_PAGE_PARTNER_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                    DebugLog.log("Marketplace New Analytics " + clickName)
                }
            }

            TrackedClickType.MARKETPLACE_NEW_DETAIL_PAGE_SERVICE_ACTION -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:${clickName}")
                    DebugLog.log("Marketplace New Analytics " + clickName)
                }
            }

            TrackedClickType.LEGAL_AGREEMENT_OPEN_POPUP -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:open-popup")
                    DebugLog.log("ubi Analytics content:legal-agreement:open-popup")
                }
            }
            TrackedClickType.LEGAL_AGREEMENT_ACCEPT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:accept")
                    DebugLog.log("ubi Analytics content:legal-agreement:accept")
                }

            }

            TrackedClickType.LEGAL_AGREEMENT_GO_TO_DOCUMENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:go-to-document")
                    DebugLog.log("ubi Analytics content:legal-agreement:go-to-document")
                }

            }

            TrackedClickType.LEGAL_AGREEMENT_DOCUMENT_ACCEPT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:privacy-update:accept-all")
                    DebugLog.log("ubi Analytics content:legal-agreement:privacy-update:accept-all")
                }

            }

            TrackedClickType.LEGAL_AGREEMENT_DOCUMENT_ITEM_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:legal-agreement:$parameter")
                    DebugLog.log("ubi Analytics content:legal-agreement:$parameter")
                }

            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_OPEN -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:preferences-open")
                    DebugLog.log("ubi Analytics content:privacy-popup:preferences-open")
                }
            }


            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:preferences")
                    DebugLog.log("ubi Analytics content:privacy-popup:preferences")
                }


            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CLOSE_POPUP_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:close")
                    DebugLog.log("ubi Analytics content:privacy-popup:close")
                }
            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CONFIRM_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:confirm-changes")
                    DebugLog.log("ubi Analytics content:privacy-popup:confirm-changes")
                }

            }

            TrackedClickType.PRIVACY_POPUP_PREFERENCES_CONFIRM_POPUP_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:confirmation")
                    DebugLog.log("ubi Analytics content:privacy-popup:confirmation")
                }
            }

            TrackedClickType.PRIVACY_POPUP_OPEN -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:open")
                    DebugLog.log("ubi Analytics content:privacy-popup:open")
                }

            }

            TrackedClickType.MARKETPLACE_IN_APP_NOTIFICATION_CLICK -> {
                // Uses the activity title
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:notification:in-app:$title")
                    DebugLog.log("PromoNotification Analytics content:notification:in-app:$title")
                }

            }

            TrackedClickType.MARKETPLACE_BACK_BTN_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:notification:back")
                    DebugLog.log("PromoNotification Analytics content:notification:back")
                }
            }

            TrackedClickType.MARKETPLACE_CTA_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:notification:cta")
                    DebugLog.log("PromoNotification Analytics content:notification:cta")
                }
            }
            TrackedClickType.PRIVACY_POPUP_PREFERENCES_DATASHARING_CLOSE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:privacy-popup:preferences-datasharing-close")
                    DebugLog.log("ubi Analytics content:privacy-popup:preferences-datasharing-close")
                }
            }

            // Top-navigation clicks record the user type. For example, clickName "settings"
            // becomes "top-nav:settings".
            TrackedClickType.MY_GARAGE_CLICK, TrackedClickType.HAMBURGER_OPEN, TrackedClickType.HAMBURGER_DASHBOARD, TrackedClickType.HAMBURGER_CALL_CENTER,
            TrackedClickType.HAMBURGER_SETTINGS, TrackedClickType.HAMBURGER_LOGOUT, TrackedClickType.HAMBURGER_ACCOUNT, TrackedClickType.HAMBURGER_LEGAL,
            TrackedClickType.LEGAL_NOTES_CLICK, TrackedClickType.LEGAL_LICENCES_CLICK, TrackedClickType.LEGAL_PRIVACY_CLICK, TrackedClickType.NOTIFICATION_CLICK
            -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "top-nav")
                    put("gcv.link.name", "top-nav:$clickName")
                }

            }
            TrackedClickType.GARAGE_VEHICLE_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "top-nav")
                    // The parameter is appended after a colon only when given. Example: "garage"
                    // with "vehicle-2" gives "top-nav:garage:vehicle-2".
                    put("gcv.link.name", "top-nav:$clickName${if (parameter != null) ":$parameter" else ""}")
                }

            }
            TrackedClickType.CALL_CENTER_CLICK, TrackedClickType.STOLEN_CALL_CLICK, TrackedClickType.SHARE_LOCATION_CLICK, TrackedClickType.HANDL_CLICK,
            TrackedClickType.SNG_SEND_CLICK, TrackedClickType.SEARCH_MY_DEALER_CLICK, TrackedClickType.SNG_MY_DEALER_CLICK,
            TrackedClickType.CALL_MY_DEALER_CLICK, TrackedClickType.UPDATE_MY_DEALER_CLICK
            -> {

                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$clickName")
                }
            }

            // For these map clicks the caller passes the whole link name in parameter, and null
            // becomes an empty name.
            TrackedClickType.MAP_POI_ROUTE_CLICK, TrackedClickType.MAP_POI_SHARE_CLICK, TrackedClickType.MAP_SNG_CATEGORY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.ACC_MY_DEALER_CLICK, TrackedClickType.CHANGE_MAP_CLICK, TrackedClickType.ECO_WIDGET_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                }
            }
            TrackedClickType.SNG_SAVE_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$clickName")
                }
                tier1 = "tier-2"
            }
            TrackedClickType.SNG_SEND_SMALL_CLICK, TrackedClickType.SNG_REMOVE_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                }
                tier1 = "tier-2"
            }
            TrackedClickType.ECO_INFO_CLICK, TrackedClickType.ECO_GRAPH_CLICK -> {
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                    put("gcv.tabName", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.DASHBOARD_FUEL_LEVEL_WIDGET_CLICK,
            TrackedClickType.DASHBOARD_TIREPRESSURE_WIDGET_CLICK
            -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.DASHBOARD_CARD_CLIMATE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:climate-charge-schedule:climate")
                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_CARD_CHARGE_CLICK,
            TrackedClickType.DASHBOARD_CARD_CHARGE_SCHEDULE_CHARGE_NOW_CLICK,
            TrackedClickType.DASHBOARD_CARD_LOCATION_VF_CLICK,
            TrackedClickType.DASHBOARD_CARD_DRIVE_ALERT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_CARD_CLIMATE_CHARGE_SCHEDULE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:climate-charge-schedule")

                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_CARD_MOBILITY_SERVICE_CLICK,
            TrackedClickType.MARKETPLACE_PARTNER_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:${AnalyticsTracker.formatName(clickName)}")
                }

            }
            TrackedClickType.DASHBOARD_WIDGET_PHEV_CLICK,
            TrackedClickType.DASHBOARD_WIDGET_GAS_CLICK,
            TrackedClickType.DASHBOARD_WIDGET_BEV_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_ECOSCORE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)

                }
                tier1 = "tier-7"
            }

            TrackedClickType.DASHBOARD_WIDGET_TIRE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_BEV_FIND_CHARGE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", "widget:find-charge")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_BEV_REFRESH_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", "widget:bev-battery-refresh")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_RECALL_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_WIDGET_VHR_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "widget")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                    tier1 = "tier-7"
                }
            }
            TrackedClickType.VEHICLE_INFO_DAYSDISTANCE_CLICK, TrackedClickType.SUCCESS_SCREEN_GO_TO_DASHBOARD_CLICK, TrackedClickType.SUCCESS_SCREEN_ADD_APPOINTMENT_CLICK,
            TrackedClickType.SCHEDULE_SERVICE_OIL_CHANGE_CLICK, TrackedClickType.DEALER_OIL_CHANGE_CLICK, TrackedClickType.DASHBOARD_WIDGET_OIL_CHANGE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.VEHICLE_HEALTH_SCHEDULE_SERVICE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.SOCIAL_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$clickName${if (parameter != null) ":$parameter" else ""}")
                }
            }
            TrackedClickType.TOS_CLICK, TrackedClickType.TOS_A_OR_D_CLICK, TrackedClickType.TOUCH_ID_E_D_CLICK, TrackedClickType.VEHICLE_INFO_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                }
            }
            TrackedClickType.ACCOUNT_EDIT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName${if (parameter != null) ":$parameter" else ""}")
                }
            }
            TrackedClickType.ACCOUNT_EDIT_CONFIRM -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName${if (parameter != null) ":$parameter" else ""}:update")
                }
            }
            TrackedClickType.ACCOUNT_SETTINGS_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:settings")
                }
            }
            TrackedClickType.ACCOUNT_BIOMETRIC_PIN_SWITCH_CLICK, TrackedClickType.ACCOUNT_RESET_PIN_CLICK,
            TrackedClickType.MAP_TRAFFIC_OVERLAY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }
            }
            TrackedClickType.MAP_LAYER_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:map-layer")
                }
            }
            // The button name is mapped through the RO2 table when the selected vehicle has ROC2
            // enabled, and through RO1 otherwise. An unknown code gives "cta:".
            TrackedClickType.REMOTE_OPS_CLICK -> {
                val serviceName =
                    if (VehicleHelper.allServicesEnabled(sessionHandler.selectedVehicle(), VehicleServiceType.ROC2))
                        getRO2Name(clickName)
                    else getRO1Name(clickName)
                with(partialMap) {
                    put("gcv.user.type", AnalyticsTracker.userType())
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:$serviceName")
                }
            }
            TrackedClickType.MAP_DEVICE_LOCATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:device-centering-button")
                }
            }
            TrackedClickType.MAP_VEHICLE_LOCATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:vehicle-centering-button")
                }
            }
            TrackedClickType.MAP_BACK_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:map-back")
                }
            }
            TrackedClickType.DASHBOARD_EDIT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:edit-dashboard")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_EDIT_DEFAULT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:edit-dashboard:default-ored")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DASHBOARD_EDIT_SAVE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:edit-dashboard:save")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.MAP_EASY_CHARGE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:poi:easy-charge")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.MAP_FAVORITE_POI_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:poi:favourites:enter")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.SECURITY_PIN_BIOMETRIC_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:security-pin:biometrics")
                }
                tier1 = "tier-7"
            }
            TrackedClickType.DRIVE_ALERT_SAVE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:drive-alert-save")
                }
                tier1 = "tier-7"
            }
            // A non-null custom page name is passed through formatName before being sent. A null
            // one stays null.
            TrackedClickType.MARKETPLACE_PARTNER_GENERIC_PRODUCT_CLICK,
            TrackedClickType.MARKETPLACE_PARTNER_CONSENT_CLOSED_CLICK,
            TrackedClickType.MARKETPLACE_PARTNER_CONSENT_ACCEPTED_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:${AnalyticsTracker.formatName(clickName)}")
                }
                customPageNameTemp =
                    if (customPageNameInput == null) customPageNameInput
                    else AnalyticsTracker.formatName(customPageNameInput)
            }
            TrackedClickType.MARKETPLACE_PARTNER_CALL_PRODUCT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:${AnalyticsTracker.formatName(clickName)}")
                }
                customPageNameTemp =
                    if (customPageNameInput == null) customPageNameInput
                    else AnalyticsTracker.formatName(customPageNameInput)

            }
            TrackedClickType.DIGITAL_KEY_DASHBOARD_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:digital-key${if (parameter != null) ":$parameter" else ""}")
                    DebugLog.log("DigitalKey Analytics cta:digital-key${if (parameter != null) ":$parameter" else ""}")
                }
            }

            TrackedClickType.DIGITAL_KEY_START_PAIRING_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:start-pairing")
                    DebugLog.log("DigitalKey Analytics content:start-pairing")
                }

            }

            TrackedClickType.DIGITAL_KEY_MANAGE_IN_WALLET_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:manage-in-wallet")
                    DebugLog.log("DigitalKey Analytics content:manage-in-wallet")

                }
            }

            TrackedClickType.DIGITAL_KEY_LEARN_MORE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:learn-more")
                    DebugLog.log("DigitalKey Analytics content:learn-more")

                }
            }

            TrackedClickType.DIGITAL_KEY_ADD_NEW_KEY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:add-new-key")
                    DebugLog.log("DigitalKey Analytics content:add-new-key")

                }
            }

            TrackedClickType.DIGITAL_KEY_DELETE_DENY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:deny")
                    DebugLog.log("DigitalKey Analytics content:deny")
                }
            }
            TrackedClickType.DIGITAL_KEY_DELETE_APPROVE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:approve")
                    DebugLog.log("DigitalKey Analytics content:approve")

                }
            }

            TrackedClickType.DEALER_NUMBER_CLICK,
            TrackedClickType.DEALER_WEBSITE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }

            }
            TrackedClickType.CUSTOMER_DETAILS_EDIT_CLICK, TrackedClickType.SERVICE_DETAILS_EDIT_CLICK,
            TrackedClickType.APPOINTMENT_DETAILS_EDIT_CLICK
            -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", if (parameter == null) "" else parameter)
                }

            }

            // GENERIC_CLICK requires a non-null linkType, or the !! throws. Example: LinkType.CTA
            // with "cancel" gives "<type>:cancel" with the formatted name.
            TrackedClickType.GENERIC_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", linkType!!.type)
                    put("gcv.link.name", "${linkType.type}:${AnalyticsTracker.formatName(clickName)}")
                }
                if (selectedElementsList != null) {
                    partialMap["gcv.serviceType"] = selectedElementsList
                }
            }

            //Enrolment
            TrackedClickType.ENROLLMENT_ENTER_VIN_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:enter-vin")
                    DebugLog.log("Enrollment Analytics enter-vin")
                }
            }
            TrackedClickType.ENROLLMENT_SCAN_QRCODE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:scan-qrcode")
                    DebugLog.log("Enrollment Analytics scan-qrcode")
                }
            }
            TrackedClickType.ENROLLMENT_ENTER_VIN_MANUALLY_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:enter-vin-manually")
                    DebugLog.log("Enrollment Analytics enter-vin-manually")
                }
            }
            TrackedClickType.ENROLLMENT_SCAN_VIN_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:scan-vin")
                    DebugLog.log("Enrollment Analytics scan-vin")
                }
            }
            TrackedClickType.ENROLLMENT_CHANGE_ACCOUNT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:change-account")
                    DebugLog.log("Enrollment Analytics change-account")
                }
            }
            TrackedClickType.ENROLLMENT_CALL_AGENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:call-agent")
                    DebugLog.log("Enrollment Analytics call-agent")
                }
            }
            TrackedClickType.ENROLLMENT_PENDING_ACTIVATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:pending-activation")
                    DebugLog.log("Enrollment Analytics pending-activation")
                }
            }
            TrackedClickType.ENROLLMENT_ACTIVATE_VEHICLE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:activate-vehicle")
                    DebugLog.log("Enrollment Analytics activate-vehicle")
                }
            }
            TrackedClickType.REGISTER_CONTINUE_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:continue")
                    DebugLog.log("Enrollment Analytics continue")
                }
            }
            TrackedClickType.REGISTER_ACCEPT_LEGAL_AGREEMENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:accept-legal-agreement")
                    DebugLog.log("Enrollment Analytics accept-legal-agreement")
                }
            }
            TrackedClickType.REGISTER_DECLINE_LEGAL_AGREEMENT_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:decline-legal-agreement")
                    DebugLog.log("Enrollment Analytics decline-legal-agreement")
                }
            }
            TrackedClickType.RESEND_EMAIL_BUTTON_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:resend-email")
                    DebugLog.log("Enrollment Analytics resend-email")
                }
            }
            TrackedClickType.REGISTER_BUTTON_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "cta")
                    put("gcv.link.name", "cta:register")
                    DebugLog.log("Enrollment Analytics register")
                }
            }
            TrackedClickType.IN_APP_NOTIFICATION_CLICK -> {
                with(partialMap) {
                    put("gcv.link.type", "content")
                    put("gcv.link.name", "content:$clickName")
                    parameter?.let {
                        put("gcv.partner.id", it)
                    }
                    DebugLog.log("Enrollment Analytics $clickName")
                }
            }

            else -> {
                return
            }
        }

        // Click types without a branch returned earlier, so only handled types reach this call.
        AnalyticsTracker.trackEvent(this, currentFragment, "link:click", partialMap, tier1, customPageNameTemp)
    }

    /**
     * Sends an action with the given flag key set to "1", the user type and the service type.
     * argument is used as the action name.
     */
    fun trackEventWithServiceType(serviceType: String = "", argument: String = "", actionEvent: String = "gcv.link.click") {
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put(actionEvent, "1")
        partialMap.put("gcv.user.type", AnalyticsTracker.getUserType())
        partialMap.put("gcv.serviceType", serviceType)
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, argument, partialMap)

    }


    /**
     * Sends the load:time action with the event name as the timing value.
     */
    fun trackLoadTime(eventName: String){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.loadTime", eventName)
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "load:time", partialMap)
    }

    /**
     * Works on the map passed by the caller, not on the shared field, and adds the tracker's
     * context data to it. With shouldAddVehicleInfo set, the selected vehicle's make, fuel type
     * and SDP type are added as well.
     */
    fun trackTabBarChange(partialMap: MutableMap<String, String>, shouldAddVehicleInfo: Boolean = true){
        partialMap.putAll(AnalyticsTracker.getContextData(this@MyBaseActivity, currentFragment))
        partialMap.put("gcv.tabview", "1")
        if(shouldAddVehicleInfo) {
            partialMap.put("gcv.vehicle.brand", sessionHandler.selectedVehicle().make)
            partialMap.put("gcv.vehicle.engine", sessionHandler.selectedVehicle().fuelType)
            partialMap.put("gcv.vehicle.SDPtype", VehicleHelper.run { sessionHandler.selectedVehicle().sdpOrDefault })
        }
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "vehicle:tab-change", partialMap)

    }

    /**
     * Sends the given setting name as the action, with a setting-success flag.
     */
    fun trackTripReportSetting(setting: String){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.setting.success", "1")
        AnalyticsTracker.trackAction(this, currentFragment, setting, partialMap)
    }

    /**
     * Sends a single page-scroll flag.
     */
    fun trackScrollEvent(){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.page.scroll", "1")
        AnalyticsTracker.trackAction(this, currentFragment, "page:scroll", partialMap)

    }



    /**
     * Maps an RO1 command code to its analytics name. Unknown or null codes give an empty string.
     */
    fun getRO1Name(remoteCode: String?): String{
        return when{
            remoteCode == RemoteOperations.HBLF.name -> "horns-lights"
            remoteCode == RemoteOperations.RDL.name -> "lock"
            remoteCode == RemoteOperations.RDU.name -> "unlock"
            remoteCode == RemoteOperations.REOFF.name -> "off"
            remoteCode == RemoteOperations.REON.name -> "on"
            remoteCode == RemoteOperations.ROLIGHTS.name -> "lights"
            remoteCode == RemoteOperations.VF.name -> "vehicle-finder"
            remoteCode == RemoteOperations.ROPRECOND.name -> "climate-on"
            remoteCode == RemoteOperations.ROPRECOND_OFF.name -> "climate-off"
            remoteCode == RemoteOperations.DEEPREFRESH.toString() -> "deep-refresh"
            else -> ""
        }

    }


    /**
     * Maps an RO2 command code to its analytics name. Unknown or null codes give an empty string.
     */
    fun getRO2Name(remoteCode: String?): String{

        return when{
            remoteCode == Roc2Op.Lock.command.name -> "lock-doors"
            remoteCode == Roc2Op.Unlock.command.name -> "unlock-doors"
            remoteCode == Roc2Op.HvacOn .command.name -> "climate-on"
            remoteCode == Roc2Op.HvacOff .command.name -> "climate-off"
            remoteCode == Roc2Op.LocateHornLights.command.name -> "horns"
            remoteCode == Roc2Op.TrunkLock.command.name -> "lock-trunk"
            remoteCode == Roc2Op.TrunkUnlock.command.name -> "unlock-trunk"
            remoteCode == Roc2Op.LiftgateLock.command.name -> "lock-liftgate"
            remoteCode == Roc2Op.LiftgateUnlock.command.name -> "unlock-liftgate"
            remoteCode == Roc2Op.Cancel.command.name -> "engine-off"
            remoteCode == Roc2Op.Start.command.name -> "engine-on"
            remoteCode == Roc2Op.PreCondOn.command.name -> "preconditioning-on"
            remoteCode == Roc2Op.PreCondOff.command.name -> "preconditioning-off"
            remoteCode == Roc2Op.Acv.command.name -> "acv"
            else -> ""
        }

    }


    /**
     * The alert type is lowercased before sending. Example: "logout" stays "logout", and "Logout"
     * becomes "logout".
     */
    fun trackAlert(title: String){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.alertPopin.type", title.lowercase())
        partialMap.put("gcv.alertPopin.shown", "1")
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "alert:shown", partialMap)
    }



    /**
     * Chooses the login event from the provider string. Example: "google" contains no "site" and
     * is tracked as social login. A string containing "site." goes to trackMoparLogin. An empty
     * provider, or "site" without the dot, is tracked as local login.
     */
    fun trackLoginSuccess(){
        val isMapEmpty = partialMap.isEmpty()
        if(!isMapEmpty){
            partialMap.clear()
        }
        if(sessionHandler.loginProvider.length>0 && !sessionHandler.loginProvider.contains("site") ){
            trackLoginSocial()
        }else if(sessionHandler.loginProvider.length>0 && sessionHandler.loginProvider.contains("site.")){
            trackMoparLogin()
        }else{
            trackLoginLocal()
        }
    }

    /**
     * Appends to the map cleared by trackLoginSuccess, so it should only be called through that
     * method.
     */
    fun trackLoginSocial(){
        partialMap.put("gcv.user.socialLogin.socialNetwork", sessionHandler.loginProvider)
        partialMap.put("gcv.user.socialLogin.success", "1")

        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "login-social:success", partialMap)
    }

    fun trackLoginLocal(){
        partialMap.put("gcv.user.type", "new-user")
        partialMap.put("gcv.user.localLogin.success", "1")

        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "login-local:success", partialMap)
    }

    fun trackMoparLogin(){
        partialMap.put("gcv.user.type", "mopar")
        partialMap.put("gcv.user.localLogin.success", "1")

        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "login-social:success", partialMap)
    }

    /**
     * Records a switch change with the traffic-overlay on or off state.
     */
    fun trackDRMTrafficOverlaySwitch(on: Boolean){
        if(!partialMap.isEmpty()){
            partialMap.clear()
        }
        partialMap.put("gcv.switch.type", if(on) "traffic-overlay-on" else "traffic-overlay-off" )
        partialMap.put("gcv.switch.setting", "1")
        AnalyticsTracker.trackAction(this@MyBaseActivity, currentFragment, "switch:change", partialMap)

    }

    /* Send&Go's sharedPreferences */
    fun getMapFromSharedPreference(type: String):SendAndGoObjectMap{
        var returnValue = SendAndGoObjectMap()
        val json = sharedPrefsSendAndGo.getString(type, "EMPTY")
        if(json != null && json != "" && json != "EMPTY"){
            returnValue = Gson().fromJson(json, SendAndGoObjectMap::class.java)
        }
        return returnValue
    }
    /**
     * Returns the list stored for the VIN, or a new empty list when the key or the VIN is absent.
     */
    fun getListFromSharedPreference(type: String, vin: String):SendAndGoObjectList{
        var returnValue = SendAndGoObjectList()
        val map = getMapFromSharedPreference(type)
        if(map.size>0 && map[vin] != null){
            returnValue = map[vin]!!
        }
        return returnValue
    }
    /** true - the value is added
     **false - the value isn't added
     */
    fun addValueToSharedPrefence(sendAndGoObject: SendAndGoObject): Boolean{
        var returnVal = true
        var sharedPreKey = ""
        if(sendAndGoObject.type == SendAndGoType.FAVOURITES){
            sharedPreKey = "SHARED_PREF_SAND_AND_GO_FAVOURITE"
        }
        else{
            if(sendAndGoObject.type == SendAndGoType.HISTORIES){
                sharedPreKey = "SHARED_PREF_SAND_AND_GO_HISTORY"
            }
        }

        // Example: with 5 stored items the duplicate, if any, is removed and the new item goes to
        // the front.
        val array = getListFromSharedPreference(sharedPreKey, sendAndGoObject.vin)
        // The limit is 20 entries per VIN. A full favourites list shows an error banner and
        // returns false.
        if(array.size != 20){
            removeValueToSharedPrefence(sendAndGoObject, false)
            addValueToSharedPrefence(sharedPreKey, sendAndGoObject)
        }else{
            if(sendAndGoObject.type == SendAndGoType.FAVOURITES){
                DialogUtils.showBanner(
                    supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize("SG_36"),
                    TextHelper.localize("SG_53")
                )
                returnVal = false
            }else{
                if(sendAndGoObject.type == SendAndGoType.HISTORIES){
                    // In a full history the matching entry is removed. If none matched, the last
                    // entry at index 19 is dropped instead, so the list stays at 20 after the new
                    // item is added.
                    if(!removeValueToSharedPrefence(sendAndGoObject, false)){
                        val lastElement = array[19]
                        removeValueToSharedPrefence(lastElement, true)
                    }
                    addValueToSharedPrefence(sharedPreKey, sendAndGoObject)
                }else{
                    returnVal = false
                }
            }
        }
        return returnVal
    }
    /**
     * Inserts the object at index 0 of its VIN's list, creating the list when needed, and writes
     * the whole map back as JSON with apply.
     */
    fun addValueToSharedPrefence(type: String, sendAndGoObject: SendAndGoObject){
        val map = getMapFromSharedPreference(type)
        if(map[sendAndGoObject.vin] != null){
            map[sendAndGoObject.vin]!!.add(0, sendAndGoObject)
        }else{
            val array = SendAndGoObjectList()
            array.add(sendAndGoObject)
            map[sendAndGoObject.vin] = array
        }
        val json = Gson().toJson(map)
        sharedPrefsSendAndGo.edit().putString(type, json).apply()
    }
    /**
     * Removes one entry for the object's VIN and rewrites the JSON. It returns true only if
     * something was removed.
     */
    fun removeValueToSharedPrefence(sendAndGoObject: SendAndGoObject, removeDirectly: Boolean):Boolean{

        var sharedPreKey = ""
        if(sendAndGoObject.type == SendAndGoType.FAVOURITES){
            sharedPreKey = "SHARED_PREF_SAND_AND_GO_FAVOURITE"
        }
        else{
            if(sendAndGoObject.type == SendAndGoType.HISTORIES){
                sharedPreKey = "SHARED_PREF_SAND_AND_GO_HISTORY"
            }
        }

        val map = getMapFromSharedPreference(sharedPreKey)
        var returnValue = false
        val array = map[sendAndGoObject.vin]
        // With removeDirectly, the exact object is removed by equality. That path expects a list
        // for the VIN to exist.
        if(removeDirectly && array!!.contains(sendAndGoObject)){
            array.remove(sendAndGoObject)
            returnValue = true
        }else {
            if (array != null)
                for (index in array.indices) {
                    val item = array[index]
                    // Otherwise the first entry matching by place id, POI name or address is
                    // removed. Each field counts only when it holds text.
                    val hasPlaceId = TextHelper.hasText(item.placeId) && item.placeId == sendAndGoObject.placeId
                    val hasPoiName = TextHelper.hasText(item.poiName) && item.poiName == sendAndGoObject.poiName
                    val hasAddress = TextHelper.hasText(item.poiAddress) && item.poiAddress == sendAndGoObject.poiAddress
                    if (hasPlaceId || hasPoiName || hasAddress) {
                        array.remove(item)
                        returnValue = true
                        break
                    }
                }
        }

        val json = Gson().toJson(map)
        sharedPrefsSendAndGo.edit().putString(sharedPreKey, json).apply()
        return returnValue
    }

    /**
     * Looks up a favourite of the selected vehicle by exact place id and returns the first match,
     * or null.
     */
    fun getFavouriteFromShared(placeId: String):SendAndGoObject?{
        val array = getListFromSharedPreference("SHARED_PREF_SAND_AND_GO_FAVOURITE", sessionHandler.selectedVehicle().vin)
        for (item in array) {
            if(item.placeId == placeId){
                return item
            }
        }
        return null
    }
    /**
     * Matches by POI name or address, each only when both sides hold text, and returns the first
     * hit, or null.
     */
    fun getFavouriteFromShared(poiName: String?, poiAddress: String?):SendAndGoObject?{
        val array = getListFromSharedPreference("SHARED_PREF_SAND_AND_GO_FAVOURITE", sessionHandler.selectedVehicle().vin)
        for (item in array) {
            val hasPoiName = TextHelper.hasText(item.poiName) && TextHelper.hasText(poiName) && item.poiName == poiName
            val hasAddress = TextHelper.hasText(item.poiAddress) && TextHelper.hasText(poiAddress) && item.poiAddress == poiAddress
            if(hasPoiName || hasAddress){
                return item
            }
        }
        return null
    }

    /**
     * Records the place in history when needAdd is set, then sends it to the selected vehicle. The
     * success and failure callbacks hide the overlay and show a banner.
     */
    fun postSendGo(
        name:String,
        address:String?,
        placeId:String?,
        phoneNumber: String?,
        coordinates: LatLng?,
        needAdd: Boolean ,
        poiInfoProvider: PoiInfoProvider?,
        placeResultDistance: PlaceResultDistance?,
        chargeStation: ChargeStationLocatorModel.ChargeStation?,
        jeepTrail: AlvoToLocatorModel.JeepTrail?
    ) {
        showProgress();
        SeapWrapper.generateSeapEvent("seap_android_sendAndGo")
        if (needAdd) {
            addValueToSharedPrefence(
                SendAndGoObject(
                    sessionHandler.selectedVehicle().vin,
                    System.currentTimeMillis(),
                    SendAndGoType.HISTORIES,
                    SendAndGoSearchType.ITEM,
                    name,
                    address,
                    coordinates,
                    placeId,
                    phoneNumber,
                    placeResultDistance,
                    poiInfoProvider,
                    chargeStation,
                    jeepTrail))
        }
        // Google Maps places are sent as full place details. "*" is requested when there is no
        // place id.
        if( poiInfoProvider == PoiInfoProvider.GOOGLE_MAPS) {
            notificationViewModel.loadPlaceDetails(if( placeId != null ) placeId else "*")
            // The observer is removed after the first SUCCESS or ERROR, so one send happens per
            // call. LOADING values keep it attached.
            notificationViewModel.placeDetails().observe( this) {
                    place ->
                run {
                    if( place?.status == Resource.Status.SUCCESS ) {
                        getBinding().sendPlaceToVehicle(
                            sessionHandler.getAccessToken(),
                            sessionHandler.selectedVehicle().vin,
                            place?.data as PlaceDetails,
                            phoneNumber, PoiInfoProvider.CUSTOM_ADDRESS,
                            {
                                runOnUiThread {
                                    hideProgress()
                                    DialogUtils.showBanner(
                                        supportFragmentManager,
                                        BannerType.SUCCESS,
                                        TextHelper.localize("SG_35"),
                                        TextHelper.localize("SG_19")
                                    )
                                }
                            },
                            {
                                runOnUiThread {
                                    hideProgress()
                                    DialogUtils.showBanner(
                                        supportFragmentManager,
                                        BannerType.ERROR,
                                        TextHelper.localize("SG_36"),
                                        TextHelper.localize("SG_18")
                                    )
                                }
                                // A failed send is logged as a SEND_GO TIMEOUT event for the
                                // selected VIN.
                                FcaApplication.eventLogger().logEvent(
                                    DateFormatter.buildEvent(
                                        "SEND_GO",
                                        FcaApplication.sessionHandler().selectedVehicle().vin, "TIMEOUT", null
                                    )
                                )
                            }
                        );
                        notificationViewModel.placeDetails().removeObservers(this)
                    } else if( place?.status == Resource.Status.ERROR ) {
                        runOnUiThread {
                            hideProgress()
                            DialogUtils.showBanner(
                                supportFragmentManager,
                                BannerType.ERROR,
                                TextHelper.localize("SG_36"),
                                TextHelper.localize("SG_18")
                            )
                        }
                        FcaApplication.eventLogger().logEvent(
                            DateFormatter.buildEvent(
                                "SEND_GO",
                                FcaApplication.sessionHandler().selectedVehicle().vin, "TIMEOUT", null
                            )
                        )
                        notificationViewModel.placeDetails().removeObservers(this)
                    }
                }
            }
        } else {
            // An empty name is sent as null. The coordinates must not be null on this path, or the
            // !! throws.
            var finalPlaceNameHolder: String? = name
            if (finalPlaceNameHolder.isNullOrEmpty())
                finalPlaceNameHolder = null
            var latitude: Double = coordinates!!.lat
            var longitude: Double = coordinates!!.lng
            var sendAndGoObject: LocationSDV =
                LocationSDV(
                    latitude,
                    longitude,
                    null,
                    AddressSDV(address),
                    placeId,
                    finalPlaceNameHolder,
                    null,
                    phoneNumber
                )
            getBinding().sendLocationToVehicle(
                sessionHandler.getAccessToken(),
                sessionHandler.selectedVehicle().vin,
                sendAndGoObject,
                if (poiInfoProvider == PoiInfoProvider.F2M) PoiInfoProvider.CUSTOM_ADDRESS else poiInfoProvider,
                {
                    runOnUiThread {
                        hideProgress()
                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.SUCCESS,
                            TextHelper.localize("SG_35"),
                            TextHelper.localize("SG_19")
                        )
                    }
                },
                {
                    runOnUiThread {
                        hideProgress( )
                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.ERROR,
                            TextHelper.localize("SG_36"),
                            TextHelper.localize("SG_18")
                        )
                    }
                    FcaApplication.eventLogger().logEvent(
                        DateFormatter.buildEvent(
                            "SEND_GO",
                            FcaApplication.sessionHandler().selectedVehicle().vin, "TIMEOUT", null
                        )
                    )
                });
        }
    }

    /**
     * Returns the first geocoder match for the address. A blank address, a missing geocoder, an
     * IOException or no result each give null.
     */
    fun getCoordinatesFromAddress(locationAddress: String?): Address? {
        if (locationAddress.isNullOrBlank()) {
            return null
        }
        if (Geocoder.isPresent()) {

            var geoResults: MutableList<Address>? = null
            try {
                geoResults = Geocoder(this).getFromLocationName(locationAddress, 1)
            } catch (e: IOException) {

            }
            if (geoResults == null) {
                return null
            }
            return geoResults.getOrNull(0)
        } else {
            return null
        }
    }

    /****  APP VERSION CHECKING ****/
    fun checkAppVersion() {
        // Fetches the app config, saves the terms, refreshes config data in the background and
        // compares the Android minimum and latest versions.
        DebugLog.log("${javaClass.simpleName} VERSION CHECK STARTED")
        getBinding().getAppConfig(
            {
                sessionHandler.saveTermsAndConditions(sessionHandler.parseTermsAndConditions(it.tncJson))
                GlobalScope.launch(Dispatchers.IO) {
                    refreshAppConfigData(this@MyBaseActivity)
                }
                var validResponse = false
                it.appConfig.forEach {
                    val simpleOsName = it.osType.uppercase()
                    if (simpleOsName == "ANDROID") {
                        // -2 means a soft update, shown once through NEED_SHOW_FORCE_UPDATE and
                        // then treated as OK. -1 forces an update, 0 and 1 are OK, and any other
                        // result is not counted as valid.
                        val compareResult = VersionComparator.compareVersions(it.minAppVersion, it.latestAppVersion)
                        DebugLog.log("${javaClass.simpleName} VERSION CHECK RESULT")
                        when (compareResult) {
                            -2 -> {
                                //Soft
                                DebugLog.log("${javaClass.simpleName} VERSION CHECK OK : NEED SOFT UPDATE")

                                if (PreferenceStore.get(
                                        sharedForceUpdate, "NEED_SHOW_FORCE_UPDATE",
                                        true)) {
                                    DebugLog.log("${javaClass.simpleName} VERSION CHECK OK : NEED SOFT UPDATE SHOW")
                                    PreferenceStore
                                        .put(sharedForceUpdate, "NEED_SHOW_FORCE_UPDATE", false)

                                    openAppVersionUpdateDialog(
                                        TextHelper.localize("SC_05"),
                                        TextHelper.localize("SC_06"),
                                        false)
                                } else {
                                    checkVersionOk()
                                }
                            }
                            -1 -> {
                                //Hard
                                DebugLog.log("${javaClass.simpleName} VERSION CHECK KO : NEED FORCE UPDATE")
                                openAppVersionUpdateDialog(TextHelper.localize("SC_00"),
                                    TextHelper.localize("SC_02"),
                                    true)

                            }
                            0, 1 -> {
                                //OK
                                DebugLog.log("${javaClass.simpleName} VERSION CHECK OK")
                                checkVersionOk()
                            }
                            // any other result does not count as a valid response
                            else -> return@forEach
                        }
                        validResponse = true
                    }
                }
                // No usable Android entry, or only unknown comparison results, is treated like a
                // failed check.
                if( !validResponse ) {
                    DebugLog.log("${javaClass.simpleName} VERSION CHECK ISSUE : NOT VALID RESPONSE")
                    checkVersionKo()
                }
            },{
                DebugLog.log("${javaClass.simpleName} VERSION CHECK ISSUE : ERROR RESPONSE")
                // An SSL handshake failure shows the forced-update dialog. Every other error goes
                // to checkVersionKo.
                if(
                    it.message?.contains("SSLHandshakeException") == true ) {
                    openAppVersionUpdateDialog(TextHelper.localize("SC_00"),
                        TextHelper.localize("SC_02"),
                        true)
                } else {
                    checkVersionKo()
                }
            }
        )
    }

    fun checkAndDownloadCompanyCarDealerList() {
            if ("iap" == "nafta")
                sessionHandler.setCompanyCarDealers(
                    ActivityHelper.loadOrDownload(
                        this@MyBaseActivity,
                        CompanyCarDealerEntity::class.java,
                        "tyre_dealers.json",
                        R.raw.tyre_dealers,
                        "companycar"))
    }

    /**
     * Needs the trails service on the selected vehicle and trail visibility.
     * ActivityHelper.loadOrDownload gets the file name, the bundled raw resource and the folder
     * name, and its result is stored in the session.
     */
    fun checkAndDownloadAlvoToAppsList() {
        if (VehicleHelper.allServicesEnabled(
                sessionHandler.selectedVehicle(),
                VehicleServiceType.TRAILS
            ) && isTrailVisible() ) {
                sessionHandler.setAlvoToApps(
                    ActivityHelper.loadOrDownload(
                        this@MyBaseActivity,
                        JsonObject::class.java,
                        "jeep_trails_apps.json",
                        R.raw.jeep_trails_apps,
                        "trails"))
        }
    }

    /**
     * Reads the region configuration raw file. The brand subsection under a fixed region key
     * overrides the general section, and a missing element gives false. Example: general true and
     * brand false gives false, and general true with no brand entry gives true.
     */
    fun getConfigurationServiceAvailability(element:String):Boolean {
        val builder = FcaApplication.getAppContext()
        val regionString = DateFormatter.readRawResource(builder, R.raw.region_configuration);
        val regionObj = Gson().fromJson(regionString, JsonObject::class.java)
        val allSection = regionObj.get("general") as? JsonObject
        val serviceAllAvailability = allSection?.get(element)?.asBoolean
        val specialSection = regionObj.get("iap") as? JsonObject
        val brandSection = specialSection?.get( "alfaromeo" ) as? JsonObject
        val specialCaseServiceAvailability = brandSection?.get(element)?.asBoolean
        if(specialCaseServiceAvailability != null ) {
            return specialCaseServiceAvailability
        } else if( serviceAllAvailability != null ) {
            return serviceAllAvailability
        }

        return false
    }

    /**
     * The store button opens the store URL in a cleared new task and finishes this screen. The
     * second button depends on isForced. The dialog is built with cancelable set to false.
     */
    fun openAppVersionUpdateDialog( title:String, message:String, isForced:Boolean ) {
        val storeListener = DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(DateFormatter.storeUrl()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }

        var secondaryListener :DialogInterface.OnClickListener
        if(isForced) {
            // Declining a forced update logs out: splash cleans up and goes to login, login hides
            // its progress, and other screens call performLogout(false).
            secondaryListener = DialogInterface.OnClickListener { dialog, _ ->
                if( this is SplashActivity ) {
                    cleanDBAndDoLogout()
                    goToLogin()
                } else if( this is LoginActivity ) {
                    hideProgressLogin()
                } else {
                    performLogout(false)
                }
                dialog.dismiss()
            }
        } else {
            // Declining a soft update continues as if the version were fine.
            secondaryListener = DialogInterface.OnClickListener { dialog, _ ->
                checkVersionOk()
                dialog.dismiss()
            }
        }

        DialogUtils.createAlertDialog(
            this@MyBaseActivity,
            title,
            message,
            TextHelper.localize("SC_03"),
            TextHelper.localize("SC_04"),
            null,
            storeListener,
            secondaryListener,
            null,
            0,
            false,
            true,
            null,
            null
        )
    }

    /**
     * Continues after a passed version check. Splash starts auto-login, login calls callLogin, and
     * other screens do nothing.
     */
    fun checkVersionOk() {
        if (this is SplashActivity) {
            DebugLog.log("${javaClass.simpleName} AUTOLOGIN START")
            // A demo session with a valid Gigya session is ended first, without deregistration, so
            // auto-login verifies the real account.
            if (demoHandler.hasTimestamp()) {
                val gigyaSession = Gigya.getInstance().session
                if (gigyaSession != null && gigyaSession.isValid) {
                    lifecycleScope.launch {
                        logout(force = true, goToLogin = false, finish = false, clearGigyaSession = false, needDeRegFromNotification = false)
                        hideProgress()
                        this@MyBaseActivity.verifyLogin()
                    }
                    return
                }
            }
            verifyLogin()
        } else if (this is LoginActivity) {
            DebugLog.log("${javaClass.simpleName} LOGIN START")
            callLogin()
        } else {
            DebugLog.log("${javaClass.simpleName} DO NOTHING")
        }
    }

    /**
     * Continues after a failed version check. Splash goes to login, login shows a generic error,
     * and other screens log out without deregistration.
     */
    fun checkVersionKo() {
        if (this is SplashActivity) {
            goToLogin()
        } else if (this is LoginActivity) {
            magageErrorApi("ERROR ON FORCE UPDATE", "GENERIC_ERROR")
        } else {
            performLogout(false)
        }
    }

    fun getMainLogo(): String = if ("alfaromeo".equals("alfaromeo", ignoreCase = true)) "I_SP_02" else "I_SP_01"

    fun getMainBck(): Int {
        val res = if ("alfaromeo".equals("alfaromeo", ignoreCase = true) && "iap".equals(
                "nafta",
                ignoreCase = true
            )
        ) {
            2131232049
        } else if ("alfaromeo".equals("alfaromeo", ignoreCase = true)) {
            R.drawable.alfaromeo_main_bg
        } else if ("alfaromeo".equals(
                "fiat",
                ignoreCase = true
            ) && "iap".equals("nafta", ignoreCase = true)
        ) {
            2131232052
        } else if ("alfaromeo".equals("fiat", ignoreCase = true)) {
            R.drawable.background_rounded_corners
        } else if ("alfaromeo".equals("maserati", ignoreCase = true)) {
            R.drawable.maserati_main_bg
        } else if ("alfaromeo".equals("chrysler", ignoreCase = true)) {
            R.drawable.chrysler_main_bg
        } else if ("alfaromeo".equals("dodge", ignoreCase = true)) {
            R.drawable.dodge_main_bg
        } else {
            R.drawable.jeep_bg01
        }
        return res
    }

    /**
     * Unregisters from EventBus before super.onDestroy, so a destroyed activity stops receiving
     * events.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Only logs. Subclasses that need the PIN token override it.
     */
    override fun onPinReceived(pinToken: String, requestFragmentName: String?) {
        DebugLog.log("Pin Authenticate flow: ${javaClass.simpleName}  : onPinReceived - MyBaseActivity")
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // CURRENT_FRAGMENT carries the canonical class name that startPinActivity put on the PIN
        // intent, which lets the result go back to that fragment.
        super.onActivityResult(requestCode, resultCode, data)
        data?.getStringExtra("CURRENT_FRAGMENT")?.let {
            // Pin request started from a fragment
            returnCurrentFragment(it)?.let { baseFragment ->
                baseFragment.onActivityResult(requestCode, resultCode, data)
            } ?:
            // No fragment with that name is shown
            PinRequestHostDefaults.handlePinRequestResult(this, requestCode, resultCode, data)
        } ?:
        // Pin request is requested on Activity Level (without Fragment)
        PinRequestHostDefaults.handlePinRequestResult(this, requestCode, resultCode, data)
    }

    // Finds the shown fragment, top-level or child, whose class has the given name
    fun returnCurrentFragment(currentFragment: String): Fragment? {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.javaClass.canonicalName == currentFragment) {
                return fragment
            }
            for (childFragment in fragment.childFragmentManager.fragments) {
                if (childFragment.javaClass.canonicalName == currentFragment) {
                    return childFragment
                }
            }
        }
        return null
    }

    /**
     * A null request code starts the activity without expecting a result. The given enter
     * animation is paired with no exit animation.
     */
    final override fun startPinRequest(intent: Intent, requestCode: Int?, animationId: Int) {
        requestCode?.let { startActivityForResult(intent, it) }
            ?: startActivity(intent)

        overridePendingTransition(animationId, R.anim.no_animation)
    }


    /**
     * Stores the call-center number once the list arrives. A null list leaves the number null.
     */
    fun setupCallCenter() {
        callCenterViewModel.callCenters.observe(this) {
            callCenterNumber = if (null != it) {
                callCenterViewModel.getCallCenterNumber(it)
            } else {
                DebugLog.log("CallCenterList is Empty")
                null
            }
            isCallCenterSet = true
        }
    }

    /**
     * PIN-set events are observed through LiveDataObserver and passed on to eventPinSetHandler,
     * which subclasses may override.
     */
    open fun setupPinSet() {
        LiveDataObserver.observe(pinViewModel.pinSetEvent(), this) { parameters ->
            eventPinSetHandler(parameters)
        }
    }

    /**
     * Starts the PIN screen that the view model prepared, when it carries an intent.
     */
    open fun eventPinSetHandler(parameters: ScreenNavigation) {
            parameters.intent?.let {
                startPinRequest(
                    it,
                    parameters.requestCode,
                    parameters.animationId
                )
            }
    }


    /**
     * Reports a missing PIN through isConfiguredPinError.
     */
    open fun setupPinNotSet() {
        LiveDataObserver.observe(pinViewModel.pinNotSetEvent(), this){
            isConfiguredPinError()
        }
    }

    /**
     * The error is not shown while the security settings fragment is current.
     */
    open fun setupIsPinConfiguredErrorEvent() {
        LiveDataObserver.observe(pinViewModel.pinConfiguredErrorEvent(), this){
            if (currentFragment !is SecuritySettingsFragment) {
                isConfiguredPinError()
            }
        }
    }

    /**
     * Mirrors the view model's progress flag in the full-screen overlay.
     */
    open fun setupIsPinConfiguredProgress() {
        pinViewModel.isPinConfiguredProgress().observe(this) { working ->
            if (working) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    /**
     * Delegates to the view model. Its outcome comes back through the pinSet, pinNotSet and error
     * observers attached in onCreate.
     */
    final override fun checkIsPinConfigured(
        vehiclesServices: VehiclesServices?,
        intent: Intent?,
        requestCode: Int?,
        animationId: Int,
        currentFragment: Fragment?
    ) {
        pinViewModel.checkIsPinConfigured(
            service = vehiclesServices,
            intent = intent,
            requestCode = requestCode,
            animationId = animationId,
            currentFragment = currentFragment
        )
    }

    /**
     * Available when a PIN is configured or the scheduler is active.
     */
    fun isServiceSchedulerAvailable(): Boolean = pinViewModel.isPinConfigured() || pinViewModel.isSchedulerActive()

    /**
     * With enrollment visible the user is offered to create a PIN, through the CREATE_A_PIN_POPUP
     * payload. Otherwise a non-cancelable dialog offers to call the call center.
     */
    fun isConfiguredPinError() {
        DebugLog.log("isPinConfigured API ERROR")
        if (checkEnrollmentVisibility()){
            PopUpDialogHelper.showPopUpWithStrings(
                "ENR_383".localize(),
                "ENR_384".localize(),
                arrayListOf("ENR_385".localize()),
                payload = "CREATE_A_PIN_POPUP",
                eventListener = true
            )
        }
        else
            showAlertDialog(
                "SC_09".localize(),
                "SC_10".localize(),
                "SC_11".localize(),
                "SC_12".localize(),
                positiveOnClickListener = { _, _ ->
                    callCenterNumber?.let {
                        PermissionUtils.callNumber(it)
                    }
                },
                cancelable = false
            )
    }


    /**
     * Delegates the PIN request to PinRequestHostDefaults with this activity as host.
     */
    final override fun getPinToken(pinEntryPoint: PinEntryPoint, currentFragment: Fragment?) {
        PinRequestHostDefaults.requestPin(this, pinEntryPoint, currentFragment)
    }

    /**
     * Prepares the log file and opens a mail chooser with the logs attached,
     * together with device and vehicle information.
     */
    fun sendLogsViaMail() {
        // Runs on Dispatchers.IO. The logs are written to the file first, and DebugLog.reset runs
        // only after that.
        GlobalScope.launch(Dispatchers.IO) {
            prepareLogs()
            DebugLog.reset()
            // Uses the selected VIN when it holds text, and a fixed fallback string otherwise.
            val vin = if (TextHelper.hasText(sessionHandler.selectedVehicle().vin))
                sessionHandler.selectedVehicle().vin
            else
                StringDecryptor.decrypt("", "")
            val mailIntent = Intent(StringDecryptor.decrypt("", ""))
            mailIntent.type = StringDecryptor.decrypt("", "")
            mailIntent.putExtra(StringDecryptor.decrypt("", ""), arrayOf(StringDecryptor.decrypt("", "")))
            mailIntent.putExtra(
                StringDecryptor.decrypt("", ""),
                getString(com.gigya.android.sdk.R.string.app_name) + StringDecryptor.decrypt("", "") +
                        StringDecryptor.decrypt("", "").lowercase(Locale.ROOT)
            )
            mailIntent.putExtra(
                StringDecryptor.decrypt("", ""),
                Build.MANUFACTURER + ' ' + Build.MODEL +
                        StringDecryptor.decrypt("", "") +
                        Build.VERSION.RELEASE +
                        StringDecryptor.decrypt("", "") +
                        StringDecryptor.decrypt("", "").lowercase(Locale.ROOT) +
                        StringDecryptor.decrypt("", "") +
                        FcaApplication.vehicleRepository().getStringValue(StringDecryptor.decrypt("", "")) +
                        StringDecryptor.decrypt("", "") +
                        vin
            )
            mailIntent.putExtra(StringDecryptor.decrypt("", ""), logUri)
            // The read grant lets the receiving mail app open the file behind logUri.
            mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(mailIntent)
        }
    }

    /**
     * Switches to the vehicle [curVin] if needed and opens [VehicleInfoActivity]
     * with the services that have report data.
     */
    fun goToRecallHistory(activityToBeClosed: MyBaseActivity?, curVin: String) {
        val vehicleDetailsLD = FcaApplication.vehicleRepository().getAllVehicleDetails()
        vehicleDetailsLD.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    // A different VIN marks the session as switching and selects the matching
                    // vehicle response.
                    if (curVin != FcaApplication.sessionHandler().selectedVehicle().vin) {
                        FcaApplication.sessionHandler().setVehicleSwitching(true)
                        val vehicle = FcaApplication.vehicleRepository().findVehicle(curVin)
                        if (vehicle != null) {
                            for (response in FcaApplication.sessionHandler().vehicleResponses()) {
                                if (response.vin == vehicle.vehicle?.vin) {
                                    FcaApplication.sessionHandler().selectVehicle(response)
                                }
                            }
                        }
                    }
                    val healthReport = FcaApplication.vehicleRepository().getVehicleHealthReport(curVin)
                    val infoReport = FcaApplication.vehicleRepository().getVehicleInfoReport(curVin)
                    val services = ArrayList<VehiclesServices>()
                    val vehicleDetails = FcaApplication.vehicleRepository().getVehicleDetails().value
                    // Each service is added only when it is present and its report data exists.
                    // Example: VRC needs a health report card, VHSG needs tyre pressure or fuel,
                    // and VHS needs PHEV info.
                    if (vehicleDetails != null && VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VRC)
                            && healthReport?.healthReportCard != null) {
                        services.add(VehiclesServices(VehicleServiceType.VRC.name, isAvailable = true, details = null))
                    }
                    if (vehicleDetails != null && VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VHSG)
                            && (infoReport?.vehicleInfo?.tyrePressure != null || infoReport?.vehicleInfo?.fuel != null)) {
                        services.add(VehiclesServices(VehicleServiceType.VHSG.name, isAvailable = true, details = null))
                    }
                    if (vehicleDetails != null && VehicleHelper.hasAnyService(vehicleDetails, VehicleServiceType.VHS)
                            && infoReport?.phevInfo != null) {
                        services.add(VehiclesServices(VehicleServiceType.VHS.name, isAvailable = true, details = null))
                    }
                    val servicesArray = services.toTypedArray()
                    val intent = Intent(this@MyBaseActivity, VehicleInfoActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt("", ""), servicesArray as Serializable)
                    intent.putExtra(StringDecryptor.decrypt("", ""), true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    overridePendingTransition(
                        com.fca.myconnect.alfaromeo.iap.R.anim.anim_slide_in_left,
                        com.fca.myconnect.alfaromeo.iap.R.anim.no_animation
                    )
                    activityToBeClosed?.finish()
                }
                vehicleDetailsLD.removeObservers(this)
            }
        })
    }

    /**
     * Opens the service status screen and finishes the given activity.
     */
    fun goToServiceStatus(activityToBeClosed: MyBaseActivity) {
        startActivity(Intent(applicationContext, ServiceStatusActivity::class.java))
        activityToBeClosed.finish()
    }

    /**
     * Opens the secure delivery screen with the notification as an extra.
     */
    fun goToSecureDeliveryAcceptance(currentNotification: Notification) {
        val deepIntent = Intent(applicationContext, SecureDeliveryServiceActivity::class.java)
        deepIntent.putExtra("SECURE_DELIVERY_SERVICE_NOTIFICATION_DATA", currentNotification)
        startActivity(deepIntent)
    }

    /**
     * Method: [goToDkDeleteKeyAuthorizationPage]
     * Handles the logic that sends you to [DkDeleteKeyAuthorizationActivity]
     */
    fun goToDkDeleteKeyAuthorizationPage(currentNotificationData: NotificationData) {
        DebugLog.log("[goToDkDeleteKeyAuthorizationPage] currentNotificationData: $currentNotificationData")
        val deepIntent = Intent(applicationContext, DkDeleteKeyAuthorizationActivity::class.java)
        deepIntent.putExtra("DK_DELETEKEY_AUTHORIZATION_NOTIFICATION_DATA", currentNotificationData)
        startActivity(deepIntent)
    }

    /** Method: [goToRemoteDiagnosticConfirmationPage]
     * Opens the confirmation screen for the Remote diagnostic request feature
     */
    fun goToRemoteDiagnosticConfirmationPage(currentNotificationData: NotificationData) {
        val deepIntent = Intent(applicationContext, RemoteDiagnosticRequestConfirmationActivity::class.java)
        deepIntent.putExtra("RDA_NOTIFICATION_DATA", currentNotificationData)
        startActivity(deepIntent)
    }

    /**
     * Opens service and maintenance on the coupons list, then finishes the given activity if there
     * is one.
     */
    fun goToCouponsList(activityToBeClosed: MyBaseActivity?) {
        val deepIntent = Intent(applicationContext, ServiceAndMaintenanceActivity::class.java)
        deepIntent.putExtra("OPEN_COUPONS_FRAGMENT", true)
        startActivity(deepIntent)
        activityToBeClosed?.finish()
    }

    /**
     * function for ecoStore redirection
     */
    fun goToEcoStore(activityToBeClosed: MyBaseActivity) {
        // This helper finishes the given activity before starting the eco score screen.
        activityToBeClosed.finish()
        val deepIntent = Intent(applicationContext, EcoScoreActivity::class.java)
        startActivity(deepIntent)
    }

    /**
     * Opens service and maintenance at the maintenance entry point, passed as its enum ordinal.
     */
    fun goToServiceAndMaintenance(activityToBeClosed: MyBaseActivity?) {
        val deepIntent = Intent(applicationContext, ServiceAndMaintenanceActivity::class.java)
        deepIntent.putExtra("serviceMaintenanceEntryPoint", ServiceAndMaintenanceEntryPoint.MAINTENANCE_ACCESS.ordinal)
        startActivity(deepIntent)
        activityToBeClosed?.finish()
    }

    /**
     * Opens the call-now assistance screen with the notification.
     */
    fun goToCallNow(currentNotification: Notification) {
        val deepIntent = Intent(applicationContext, CallNowAssistanceActivity::class.java)
        deepIntent.putExtra("CALL_NOW_NOTIFICATION_DATA", currentNotification)
        startActivity(deepIntent)
    }

    /**
     * Finishes first, then opens service and maintenance at the recall entry point.
     */
    fun goToServiceAndMaintenanceRecall(activityToBeClosed: MyBaseActivity?) {
        activityToBeClosed?.finish()
        val deepIntent = Intent(applicationContext, ServiceAndMaintenanceActivity::class.java)
        deepIntent.putExtra("serviceMaintenanceEntryPoint", ServiceAndMaintenanceEntryPoint.RECALL_ACCESS.ordinal)
        startActivity(deepIntent)

    }

    /**
     * Fetches the selected vehicle's dealer on Dispatchers.IO. The scheduler opens and the given
     * activity finishes only when a dealer is found.
     */
    fun goToServiceAppointmentDetail(activityToBeClosed: MyBaseActivity?, bankName: String?, contactUs: String?, dealerAssistance: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val vehicleRepository = FcaApplication.vehicleRepository()
            val getMyDealerResponse = vehicleRepository.fetchDealer(sessionHandler.selectedVehicle().vin)
            getMyDealerResponse?.let { it ->
                val intent = Intent(applicationContext, ServiceSchedulerActivity::class.java).apply {
                    putExtra(StringDecryptor.decrypt("", ""), it)
                    putExtra(StringDecryptor.decrypt("", ""), false)
                    putExtra(StringDecryptor.decrypt("", ""), bundleOf(StringDecryptor.decrypt("", "") to contactUs, StringDecryptor.decrypt("", "") to bankName, StringDecryptor.decrypt("", "") to dealerAssistance))
                }
                startActivity(intent)
                activityToBeClosed?.finish()
            }
        }
    }

    /**
     * Finishes the given activity, then opens the calendar primary-vehicle screen with the
     * notification.
     */
    fun goToCalendarSyncPrimaryVehicle(activityToBeClosed: MyBaseActivity?, currentNotification: Notification) {
        activityToBeClosed?.finish()
        val intent = Intent(applicationContext, CalendarPrimaryVehicleActivity::class.java)
        intent.putExtra("CALENDAR_PRIMARY_VEHICLE", currentNotification)
        startActivity(intent)
    }

    /**
     * Empty hook that subclasses with a custom fingerprint UI override.
     */
    open fun showCustomFingerPrint() {}

    /**
     * Uses the current token while enrollment is pending and the session email otherwise, then
     * opens the e-mail resend destination of the forgot-password flow.
     */
    fun launchEmailVerification(gracePeriodExpired: Boolean = false) {
        val email = if (sessionHandler.isEnrollmentPending()) fetchCurrentToken() else sessionHandler.email.orEmpty()
        val bundle = EmailResendFragmentArgs(email, true).toBundle()
        val intent = Intent(me, ForgotPasswordActivity::class.java)
        intent.putExtra("START_DESTINATION", R.id.emailResendFragment)
        intent.putExtra("START_DESTINATION_ARGS_KEY", bundle)
        intent.putExtra("ENR_LOGIN_GRACE_PERIOD_EXPIRED", gracePeriodExpired)
        startActivity(intent)
    }

    /**
     * Observes the auth LiveData once on the main thread with AuthDataObserver, then loads
     * vehicles, details and status into it.
     */
    fun prepareDataAndGoToDashboard() {
        val authLiveData = MutableLiveData<Resource<String?>>()
        authLiveData.postValue(Resource.loading(null))
        runOnUiThread {
            LiveDataUtils.observeOnce(authLiveData, AuthDataObserver(this))
        }
        val repository = FcaApplication.vehicleRepository()
        repository.fetchVehicles().loadVehicleData(authLiveData, repository.fetchDetails(), repository.fetchStatus(), false)
    }

    /**
     * Callbacks run on a new single-thread executor, so success switches to the main thread before
     * resetting dates and calling the listener. Failures and errors are not handled here.
     */
    fun showFingerprintAuth(biometricSuccessListener: () -> Unit) {
        val executor = Executors.newSingleThreadExecutor()
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                runOnUiThread {
                    resetDates(this@MyBaseActivity)
                    biometricSuccessListener()
                }
            }
        })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(TextHelper.localize("LP_50"))
            .setSubtitle(TextHelper.localize("LP_46"))
            .setNegativeButtonText(TextHelper.localize("LO_01")).build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Opens the partner's marketplace detail, and the result returns through
     * handleMarketplaceResult.
     */
    fun openMarketplaceDetailsPage(partnerID: Long) {
        val toMarketplace = Intent(this, MarketplaceActivity::class.java).apply {
            putExtra(OPEN_MARKETPLACE_PARTNER, partnerID ?: -1L)
            putExtra("MARKETPLACE_SECTION", MarketplaceModel.Section.MARKETPLACE.name)
            putExtra("FINISH_ACTIVITY", true)
        }
        startMarketplaceForResult.launch(toMarketplace)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    /**
     * Opens the promotional marketplace detail. OPEN_NOTIFICATION_TRAY_ONBACK lets the result
     * handler reopen the tray.
     */
    fun openPromotionalNotificationMarketplaceDetail(isFromPromoNotification: Boolean = false, openNotificationTrayOnBack: Boolean = false, promoPartnerDetails: MarketplaceModel.PromoPartnerData? = null) {
        val toMarketplace = Intent(this, MarketplaceActivity::class.java).apply {
            putExtra("MARKETPLACE_SECTION", MarketplaceModel.Section.MARKETPLACE.name)
            putExtra("FINISH_ACTIVITY", true)
            putExtra(PROMOTION_NOTIFICATION, isFromPromoNotification)
            putExtra("OPEN_NOTIFICATION_TRAY_ONBACK", openNotificationTrayOnBack)
            putExtra("promoPartnerDetails", promoPartnerDetails)
        }

        startMarketplaceForResult.launch(toMarketplace)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    /**
     * Returns the first top-level SecureDeliveryFragment, or null. Child fragments are not
     * searched.
     */
    fun findAccountSecureDeliveryServiceFragment(): SecureDeliveryFragment? {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is SecureDeliveryFragment)
                return fragment
        }
        return null
    }

    /**
     * Sends the EV-partner switch state as a switch change.
     */
    fun trackSwitchEvPartnerOnly(enabled: Boolean) {
        if (partialMap.isNotEmpty()) {
            partialMap.clear()
        }
        partialMap["gcv.switch.type"] = if (enabled) "ev-partners-on" else "ev-partners-off"
        partialMap["gcv.switch.setting"] = "1"
        trackEvent(
            this,
            currentFragment,
            "switch:change",
            partialMap
        )
    }
    /**
     * isDefault chooses between the default and the details business-trip switch name.
     */
    fun trackSwitchTripReportBusiness(enabled: Boolean , isDefault: Boolean) {
        if (partialMap.isNotEmpty()) {
            partialMap.clear()
        }
        if (isDefault) {
            partialMap["gcv.switch.type"] = if (enabled) "trip-reports-default-business-trip-on" else "trip-reports-default-business-trip-off"
        } else {
            partialMap["gcv.switch.type"] = if (enabled) "trip-reports-details-business-trip-on" else "trip-reports-details-business-trip-off"
        }
        partialMap["gcv.switch.setting"] = "1"
        trackEvent(
            this,
            currentFragment,
            "switch:change",
            partialMap
        )
    }
    /**
     * Sends the favourite-trip switch state as a switch change.
     */
    fun trackSwitchTripReportFavourite(enabled: Boolean) {
        if (partialMap.isNotEmpty()) {
            partialMap.clear()
        }
        partialMap["gcv.switch.type"] = if (enabled) "trip-reports-details-favorite-trip-on" else "trip-reports-details-favorite-trip-off"
        partialMap["gcv.switch.setting"] = "1"
        trackEvent(
            this, currentFragment,
            "switch:change",
            partialMap
        )
    }


    /**
     * 100001 is the grace-period popup, 1000011 the secure delivery confirmation and
     * CREATE_A_PIN_POPUP the PIN creation offer, which opens PinActivity in create mode with
     * request code 110.
     */
    override fun onClickListener(popupId: Any) {
        when (popupId) {
            // Email verification popup
            100001 -> launchEmailVerification()
            // Secure delivery service popup
            1000011 -> {
                (findAccountSecureDeliveryServiceFragment())?.onConfirmed()
            }
            "CREATE_A_PIN_POPUP" -> {
                val intent = Intent(this, PinActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("PinCreateMode", true)
                startPinRequest(intent, 110, R.anim.anim_slide_in_left)
            }
        }
    }
    /**
     * Declining the grace-period popup logs out with deregistration. Cancelling secure delivery is
     * only tracked.
     */
    override fun onClickListenerSecondary(popupId: Any) {
        when (popupId) {
            100001 -> performLogout(true)
            1000011 -> {
                trackClickEvent(
                    TrackedClickType.GENERIC_CLICK,
                    "cancel",
                    linkType = LinkType.CTA
                )
            }
        }
    }

    /**
     * Skipped on login, overlay and splash screens. Elsewhere the application MQTT manager syncs
     * entities with the configured endpoint and client id.
     */
    fun callEntitySync() {
        if (this is LoginActivity || this is OverlayActivity || this is SplashActivity) {
            // Ignore
        } else {
            FcaApplication.mqttManager.syncEntities(
                FcaApplication.config.endpoint,
                FcaApplication.config.clientId
            )
        }
    }

    /**
     * Only builds the horn disclaimer dialog. The caller decides how to show it.
     */
    fun showHornConfirmationDisclaimer(): GenericDialogFragment {
        return GenericDialogFragment.newInstance(
            title = TextHelper.localize("RC2_198"),
            message = TextHelper.localize("RC2_199"),
            titleTextStyle = "Generic_H3_Android_black",
            messageTextStyle = "Generic_H8_Android",
            positive = TextHelper.localize("RC2_200"),
            positiveStyle = LocalizedButton.Style.BLACK,
            negative = TextHelper.localize("RC2_201"),
            negativeStyle = LocalizedButton.Style.TRANSPARENT
        )
    }

    /** A short toast of [message] (nothing when there is none). */
    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The demo data are loaded: the demo user counts as logged in and, with [goHome], the dashboard opens. */
    fun turnOnDemoMode(goHome: Boolean) {
        sessionHandler.setLoggedIn(true)
        // With goHome the dashboard is opened through an already successful LiveData with data
        // reload. Otherwise only the overlay is hidden.
        if (goHome) lifecycleScope.launch { awaitFirstValueThenGoHome(MutableLiveData(Resource.success(true)), reloadData = true) }
        else hideProgress()
    }

    /**
     * Needs the vibrator set in onCreate. The effect uses the default amplitude.
     */
    fun vibrateOnClick(milliseconds : Long) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }
    /**
     * Fetches the promoted partner and its wallet, then opens the detail screen. The partner code
     * must be present, or the !! throws, and the overlay is hidden only when detail data exists.
     */
    fun loadPromoNotificationMarketPlace(vin: String, partnerID: Long, openNotificationTrayOnBack: Boolean=false) {
        showProgress()
        lifecycleScope.launch {
            val vehicleRepository = FcaApplication.vehicleRepository()
            val mkpData = vehicleRepository.fetchMarketplaceDetailPromotedList(vin, partnerID)
            with(vehicleRepository.fetchLoad2ChargeWallet(mkpData.data?.partner?.partnerCode!!)) {
                mkpData.data?.let {
                    it.wallet = this?.data
                    openPromotionalNotificationMarketplaceDetail(
                        isFromPromoNotification = true, promoPartnerDetails = mkpData as? MarketplaceModel.PromoPartnerData, openNotificationTrayOnBack = openNotificationTrayOnBack
                    )
                    hideProgress()
                }
            }
        }
    }

    /**
     * Lets listeners reach the hosting activity through the ActivityListener interface.
     */
    final override val activityHost: MyBaseActivity
        get() = this

    /**
     * Both visibility hooks do nothing here. Subclasses can override them.
     */
    override fun onHideParentVisibility() {}

    override fun onRestoreParentVisibility() {}

    companion object {

        /**
         * Same value as the 100001 payload that the popup handlers react to.
         */
        const val GRACE_PERIOD_EXPIRED_POPUP = 100001
        const val NOTIFICATION_DATA = "NOTIFICATION_DATA"
        const val OPEN_MARKETPLACE_PARTNER = "OPEN_MARKETPLACE_PARTNER"
        const val PROMOTION_NOTIFICATION = "PROMOTION_NOTIFICATION"

        /**
         * Extension in the companion object, so it can use this activity's fragment manager.
         * RESULT_OK shows the timeout alert for TIMEOUT_ERROR and the error banner otherwise.
         * RESULT_CANCELED reopens the tray or shows the product error.
         */
        private fun MyBaseActivity.handleMarketplaceResult(result: ActivityResult) {
            when(result.resultCode) {
                Activity.RESULT_OK -> {
                    if (result.data?.getStringExtra("ErrorReason") == "TIMEOUT_ERROR") {
                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.ALERT,
                            TextHelper.localize("MP_33") ,
                            TextHelper.localize("MP_25"))
                    } else {
                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.ERROR,
                            TextHelper.localize("MP_26"),
                            TextHelper.localize("MP_34"))
                    }
                }
                Activity.RESULT_CANCELED -> {
                    val productError = result.data?.getBooleanExtra(
                        "API_FAILURE",
                        false
                    ) ?: false
                    // Reopening the notification tray takes precedence over the product-failure
                    // banner.
                    if (result.data?.getBooleanExtra("OPEN_NOTIFICATION_TRAY_ONBACK", false) == true) {
                        openNotificationTrayFromMarketPlace()
                    } else if(productError){
                        DialogUtils.showBanner(
                            supportFragmentManager,
                            BannerType.ERROR,
                            TextHelper.localize("MP_26"),
                            TextHelper.localize("MP_30"))
                    }
                }
            }
        }

        /**
         * The product error wins over the partner error. With neither set, the timeout alert is
         * shown. All three banners target the current foreground activity.
         */
        private fun showMarketplaceBanner(productError: Boolean, partnerError: Boolean) {
            when {
                productError  ->
                    DialogUtils.showBanner(
                        FcaApplication.currentActivity?.supportFragmentManager,
                        BannerType.ERROR,
                        TextHelper.localize("MP_26"),
                        TextHelper.localize("MP_30")
                    )
                partnerError ->
                    DialogUtils.showBanner(
                        FcaApplication.currentActivity?.supportFragmentManager,
                        BannerType.ERROR,
                        TextHelper.localize("MP_26"),
                        TextHelper.localize("MP_34")
                    )
                else ->
                    DialogUtils.showBanner(
                        FcaApplication.currentActivity?.supportFragmentManager,
                        BannerType.ALERT,
                        TextHelper.localize("MP_33"),
                        TextHelper.localize("MP_25"))
            }

        }
    }

    // p7
    /** Tracks a click whose type alone names it. */
    fun trackClickEvent(clickType: TrackedClickType) = trackClickEvent(clickType, "")
}
