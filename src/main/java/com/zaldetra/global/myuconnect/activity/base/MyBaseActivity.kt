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
import app.alerts.util.PreferenceStore
import app.alerts.util.RequestListener2
import app.connect.mobile.core.support.getGraphicStyle
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.BaseFragment
import app.util.BiometricHelper
import app.connect.mobile.core.util.TextHelper
import app.vehicle.viewmodel.AssistanceViewModel
import app.vehicle.viewmodel.PinViewModel
import app.connect.mobile.core.viewmodel.RemoteOperationViewModel
import app.connect.mobile.core.viewmodel.notification.NotificationViewModel
import app.design.mobile.activity.BaseActivity
import com.fca.myconnect.utils.ShowBiometricPopupOptions
import com.zaldetra.global.myuconnect.activity.NotificationsTrayActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.graphic.BrandGraphicEntity
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.File

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2,
    BaseFragment.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    val mqttManager: MqttManager by lazy { MqttManager() }

    val pinViewModel: PinViewModel by viewModels()
    val callCenterViewModel: AssistanceViewModel by viewModels()
    val notificationViewModel: NotificationViewModel by viewModels()
    val remoteOperationModel: RemoteOperationViewModel by viewModels()

    val sessionHandler: SessionHandler
        get() = FcaApplication.sessionHandler

    val brandGraphics: BrandGraphicEntity
        get() = FcaApplication.brandGraphics

    private var fragmentContainer = -1

    private var callCenterNumber: String? = null

    var currentFragment: Fragment? = null

    var me: MyBaseActivity = this

    var shouldShowBanner = false
    var needToStopRefreshing = false
    private var myDateReceiver = DayChangeReceiver()
    val sharedPrefs: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.appContext)
    val sharedPrefsSendAndGo: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.appContext)
    val sharedReviewApp: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.appContext)
    val sharedForceUpdate: SharedPreferences =
        PreferenceStore.getPreferences(FcaApplication.appContext)
    var isFirstTimeFromPushNotification = true
    val vehicleDetailsChangedLD = MutableLiveData<HashMap<String, Boolean>>(HashMap())
    private var lastUserEmail = ""
    lateinit var onServerError: RequestListener2
    lateinit var vibrator: Vibrator

    /**
     *  - this var is used to determine whether the touch outside related methods should be invoked.
     */
    var hideKeyboardOnTouchOutside: Boolean = false

    var onTouchOutSideListener: DayChangeListener? = null

    private var popUpHandler: Handler = Handler()
    private var myHandler: Handler = Handler()
    val demoHandler = SharedPrefsTimestampStore()
    var isLoggingOut = false
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    var fullscreenLoadingBar: LoadingOverlay? = null
    var remoteControlLayout: LinearLayout? = null
    val preferences: SharedPreferences by lazy { BiometricHelper.getPreferences(this) }
    private var isCallCenterSet = false
    val logUri: Uri by lazy {
        FileProvider.getUriForFile(
            this,
            packageName +
                    StringDecryptor.decrypt("", ""),
            File(filesDir, StringDecryptor.decrypt("", ""))
        )
    }

    private val tfBoldMap = HashMap<Typeface, Typeface>(2)

    private val startMarketplaceForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result-> handleMarketplaceResult(result) }

    var showBiometricPopup: ShowBiometricPopupOptions = ShowBiometricPopupOptions.DONT_SHOW

    val partialMap: Map<String, String> by lazy {
        mapOf(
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

    fun getBoldTypeface(tf: Typeface): Typeface {
        var boldTf = tfBoldMap[tf]
        if (boldTf == null) {
            boldTf = Typeface.create(tf, Typeface.BOLD)
            tfBoldMap[tf] = boldTf
        }
        return boldTf
    }

    var isOnTop: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onServerError = this
        isOnTop = true
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val color = getGraphicStyle("spinner").color
        val backgroundColor = getGraphicStyle("spinner").backgroundColor
        fullscreenLoadingBar = LoadingOverlay.Builder()
            .withDimColor(color)
            .withBackgroundColor(backgroundColor)
            .build(this)

        manageNotificationLiveData()
        setupCallCenter()
        setupPinSet()
        setupPinNotSet()
        setupIsPinConfiguredErrorEvent()
        setupIsPinConfiguredProgress()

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

    companion object {

        const val GRACE_PERIOD_EXPIRED_POPUP = 100001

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
}
