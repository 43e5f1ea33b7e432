package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import app.alerts.util.ActivityNavigator
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.alerts.util.NetworkHelper
import app.alerts.util.PinRequestHost
import app.alerts.util.PlacesListFragment
import app.map.cluster.DialogUtils
import app.animation.TransitionAnim
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.network.ActivityBinding
import daychange.DayChangeReceiver
import app.util.BiometricHelper
import app.util.TextHelper
import app.util.Utilities
import app.util.VehicleHelper
import com.adobe.marketing.mobile.MobileCore
import com.fca.myconnect.utils.VehicleServiceType.VHS
import com.fca.myconnect.utils.VehicleServiceType.VHSG
import com.fca.myconnect.utils.VehicleServiceType.VRC
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.DigitalKeyActivity
import com.zaldetra.global.myuconnect.activity.DriverAlertActivity
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.SendAndGoListActivity
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.activity.VehiclesHealthDescriptionActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.entity.MqttChannelEvents
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.MqttBannerKind
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.utils.StringUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import core.base.BaseActivity

@Suppress("HardCodedStringLiteral")
@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), PlacesListFragment,
        BaseFragment.DialogListener, PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    var isOnTop: Boolean = false

    private var fragmentContainer: Int = -1
    lateinit var myDateReceiver: DayChangeReceiver

    private var currentFragment: Fragment? = null

    var isLoggingOut = false

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun addFragment(fragment: BaseFragment, container: Int = -1, addToBackStack: Boolean = true, replace: Boolean = true) {

        val actualContainer = if (container == -1) fragmentContainer else container

        // -1 means "unset". Either pass a container or set fragmentContainer first, or this
        // throws.
        if (actualContainer == -1) throw Exception("addFragment: use setFragmentContainer before using this function! Or use 'container' parameter.")

        val fm = supportFragmentManager.beginTransaction()

        // The tag is the fragment's class name and is reused as the back-stack name, so two
        // instances of one class share a tag. canonicalName is null for anonymous or local
        // classes.
        val tag = fragment::class.java.canonicalName

        if (addToBackStack) {
            if (replace) fm.replace(actualContainer, fragment, tag)
            else fm.add(actualContainer, fragment, tag)
            fm.addToBackStack(tag)
            // Commits even after state is saved; the transaction may be lost if the activity is
            // later restored.
            fm.commitAllowingStateLoss()
        } else {
            if (replace) fm.replace(actualContainer, fragment, tag)
            else fm.add(actualContainer, fragment, tag)
            fm.commitAllowingStateLoss()
        }
    }

    fun addFragmentWithAnimation(fragment: BaseFragment,
                                 container: Int = -1,
                                 customAnimations: TransitionAnim = TransitionAnim(),
                                 addToBackStack: Boolean = true) {

        val actualContainer = if (container == -1) fragmentContainer else container

        if (actualContainer == -1) throw Exception("addFragment: use setFragmentContainer before using this function! Or use 'container' parameter.")

        val fm = supportFragmentManager.beginTransaction()

        val tag = fragment::class.java.canonicalName

        // Custom animations only apply to operations added after this call, so it must stay before
        // replace.
        fm.setCustomAnimations(customAnimations.enter,
                customAnimations.exit,
                customAnimations.popEnter,
                customAnimations.popExit)

        if (addToBackStack) fm.addToBackStack(tag)

        fm.replace(actualContainer, fragment, tag)

        fm.commitAllowingStateLoss()

    }

    override fun onResume() {
        super.onResume()

        EventBus.getDefault().apply {
            // onResume runs many times; EventBus throws if the same subscriber is registered
            // twice, so the check is needed.
            if (!this.isRegistered(this@MyBaseActivity)) this.register(this@MyBaseActivity)
        }

        val screenWidth = Utilities.getScreenWidth(this)

        if (screenWidth != FcaApplication.lastScreenWidth) {
            FcaApplication.components.screenWidth = screenWidth
        }

        FcaApplication.components.currentActivity = this

        isOnTop = true

        // Screen tracking is skipped for these activities. AccountProfile is skipped only while it
        // is working on the PIN. SendAndGo also passes its list type.
        if (this !is VehiclesHealthDescriptionActivity && this !is PinActivity) {
            if (this is SendAndGoListActivity) {
                AnalyticsTracker.trackScreen(this, currentFragment, (this as? SendAndGoListActivity)?.listType)
            } else if (!(this is AccountProfileActivity && this.isOperatingOnPin) && this !is DriverAlertActivity && this !is MarketplaceActivity && this !is DigitalKeyActivity) {
                AnalyticsTracker.trackScreen(this, currentFragment)
            }
        }

        val isSplashActivity = this@MyBaseActivity is SplashActivity

        // Splash and Pin never show the offline banner. Otherwise the banner is shown or dismissed
        // to match the current state.
        if ((!isSplashActivity && this@MyBaseActivity !is PinActivity) && !NetworkHelper.isNetworkConnected(this)) {

            DialogUtils.showBanner(supportFragmentManager,
                    BannerType.ERROR_CONNECTION,
                    StringUtils.getStringfromJson("BA_05"),
                    StringUtils.getStringfromJson("BA_06"),
                    BannerPosition.BOTTOM)

        } else DialogUtils.dismissBanner(supportFragmentManager, BannerType.ERROR_CONNECTION, BannerPosition.BOTTOM)

        createChangeConnectivityMonitor(supportFragmentManager)

        // myDateReceiver is lateinit and is registered here without a check, so a subclass must
        // assign it before onResume runs or this throws. It is registered again on every resume
        // and unregistered in onPause.
        registerReceiver(myDateReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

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

        // The flag is consumed once, so a later resume does not show progress again.
        if (sessionHandler.hasPendingProgress()) {
            showProgress()
            sessionHandler.setPendingProgress(false)
        }

        MobileCore.setApplication(application)
        // Paired with lifecyclePause in onPause.
        MobileCore.lifecycleStart(null)
    }

    fun prepareLogs() {

        try {

            val logs = DebugLog.dump()
                    .plus("\n\n\n")
                    .plus(DateFormatter.formatVin(sessionHandler.selectedVehicle.vin))

            val file = File(filesDir, "logs.txt")

            if (!file.exists()) file.createNewFile()

            // Appends the log dump and formatted VIN on every resume. Any exception, including one
            // from reading the selected vehicle, is only logged.
            openFileOutput("logs.txt", Context.MODE_APPEND).use { it.write(logs.toByteArray()) }

        } catch (ex: Exception) {

            DebugLog.logError(ex)

        }
    }

    fun showApiRetryBanner() {
        // Uses the application-wide activity's fragment manager, not this one; null is passed when
        // there is none.
        DialogUtils.showBanner(FcaApplication.fragmentActivity?.supportFragmentManager,
                BannerType.ERROR_API_FAIL,
                TextHelper.localize("BA_03"),
                null,
                BannerPosition.BOTTOM, MqttBannerKind.API_FAIL)
    }

    override fun onPause() {

        // Cleared only while it still points to this activity, so it never wipes a reference
        // another activity has already set.
        if (FcaApplication.components.currentActivity != null && FcaApplication.components.currentActivity == this)
            FcaApplication.components.currentActivity = null

        isOnTop = false

        removeChangeConnectivityMonitor()

        // The isInitialized guard keeps onPause from throwing when the receiver was never
        // assigned.
        if (::myDateReceiver.isInitialized) unregisterReceiver(myDateReceiver)

        MobileCore.lifecyclePause()

        // super.onPause runs last, after this class's cleanup.
        super.onPause()
    }

    open fun createChangeConnectivityMonitor(fm: FragmentManager) {
        // A new callback is built on every resume and unregistered in onPause. Registration
        // failures are logged so onResume carries on.
        networkCallback = NetworkConnectivityCallback(fm, this)
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, networkCallback!!)
        } catch (e: IllegalArgumentException) {
            DebugLog.logError(e)
        }
    }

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

    fun replaceFragment(fragment: Fragment, @IdRes container: Int): Boolean {
        supportFragmentManager.beginTransaction().replace(container, fragment).commitAllowingStateLoss()
        // Always returns true.
        return true
    }


    fun invokeDefaultErrorListener(errorMessage: String) {
        this.hideProgress()
        DebugLog.log(errorMessage)
        showErrorPopup(this@MyBaseActivity, errorMessage)
    }

    fun goToMainActivity(event: MqttChannelEvents? = null) {

        when {
            // These activities either are MainActivity or precede it, so nothing is started.
            this is SplashActivity || this is LoginActivity || this is MainActivity || this is OverlayActivity -> {}
            else ->  with(Intent(this, MainActivity::class.java)) {
                // MainActivity becomes the root of a fresh task and the existing back stack is
                // discarded.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (event != null) putExtra("VEHICLE_CHANGED_KEY", event.name)
                this@MyBaseActivity.startActivity(this)
            }
        }

    }

    fun goToMainActivityWithPush(pushNotification: NotificationData? = null) {

        if (this is MainActivity) {
            // Already in MainActivity, so the notification is handled in place instead of
            // restarting.
            consumeNotification(pushNotification)

        } else {
            with(Intent(this, MainActivity::class.java)) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (pushNotification != null) putExtra("NOTIFICATION_DATA", pushNotification)
                startActivity(this)
            }
        }

    }

    fun goToHome(isButtonLogin: Boolean = false, isFromPlash: Boolean = false, needClearTask: Boolean = false) {

        FcaApplication.subscriptions[0].cancel()
        // Slot 0 holds the pseudo-real-time job. It is cancelled before being replaced, and the
        // list must not be empty.
        FcaApplication.subscriptions[0] = ActivityNavigator.launch { FcaApplication.startPseudoRealTimeSubscriptions() }

        DebugLog.log("PSEUDO_REAL_TIME -> Subscriptions after login")

        // The fingerprint overlay shows only for a button login, when fingerprint is available and
        // no flag is stored yet.
        if (isButtonLogin && BiometricHelper.isFingerprintAvailable(this) && !BiometricHelper.hasStoredFlag(
                        this)) {
            val intent = Intent(this, OverlayActivity::class.java)
            intent.putExtra("key overlay content type", OverlayActivity.OverlayContent.OverlayActivityContent.FINGERPRINT_LOGIN_ENABLE)
            // Forwards any push data from the launching intent so it survives the extra screen.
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

    fun startDashboardActivity(needClearTask: Boolean = false) {

        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one. The dashboard opens 1000 ms later.
        Handler().postDelayed({
            val intent = Intent(this@MyBaseActivity, MainActivity::class.java)
            // Without these flags, MainActivity is pushed onto the current task. This activity
            // finishes either way.
            if (needClearTask)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            sessionHandler.onDashboardStarted()
            addPushIntentToActivity(getIntent(), intent)
            hideProgress()
            this@MyBaseActivity.startActivity(intent)
            this@MyBaseActivity.finish()
        }, 1000)

    }

    fun goToVehicleInfoActivity(vin: String) {

        if (isFinishing) return

        val selectedVehicle = sessionHandler.selectedVehicle
        // The selected vehicle is checked first, then the vehicle list. A VIN found in neither
        // does nothing.
        val selectedOrVinMatchVehicle = if (selectedVehicle.vin == vin) selectedVehicle
        else sessionHandler.vehicles.find { it.vin == vin }

        if (selectedOrVinMatchVehicle != null) {

            // At least one of VRC, VHSG or VHS must be fully enabled.
            if (VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VRC) ||
                    VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VHSG) ||
                    VehicleHelper.allServicesEnabled(selectedOrVinMatchVehicle, VHS)) {

                if (sessionHandler.selectedVehicle.vin != vin) sessionHandler.selectedVehicle = selectedOrVinMatchVehicle

                // Brings an existing MainActivity forward, closing activities above it, before
                // VehicleInfo opens on top.
                val mainActivityIntent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainActivityIntent)

                val intent = Intent(this@MyBaseActivity, VehicleInfoActivity::class.java)
                val selectedServices = ArrayList<VehiclesServices>()

                // VRC is added on its own, while VHSG wins over VHS, so the array holds one or two
                // services.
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

}
