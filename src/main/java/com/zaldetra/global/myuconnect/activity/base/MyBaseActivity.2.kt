package com.zaldetra.global.myuconnect.activity.base

import app.base.ui.BaseActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.account.api.Resource
import app.alerts.util.ErrorLogger
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.auth.prefs.SharedPrefsTimestampStore
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.zaltetor.ui.SearchResultsFragment
import app.zaltetor.ui.VehicleFinderSheetFragment
import app.map.cluster.DialogUtils
import app.map.cluster.LoadingOverlay
import app.mqtt.message.MqttNotification
import app.network.ActivityBinding
import daychange.DayChangeListener
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.entity.MqttChannelType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2,
    BaseFragment.DialogListener,
    PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    var fullscreenLoadingBar: LoadingOverlay? = null
    var isLoggingOut = false
    var hideKeyboardOnTouchOutside = false
    var onTouchOutSideListener: DayChangeListener? = null
    val demoHandler: SharedPrefsTimestampStore
    lateinit var me: MyBaseActivity

    val vehicleDetailsChangedLD = MutableLiveData<HashMap<String, Boolean>>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mqttMessage: MqttNotification) {
        // EventBus delivers these on the main thread.
        when (mqttMessage.channelType) {
            MqttChannelType.SVLA -> {
                // Only acts on the VIN of the vehicle currently in the session, and not when
                // MainActivity is already in front.
                if (sessionHandler.getVehicle().vin == mqttMessage.vin
                    && FcaApplication.appState.currentActivity !is MainActivity
                ) goToMainActivity()
            }
            MqttChannelType.DISCOVERY -> {
                // Skipped during enrollment and vehicle adding, so those flows are not
                // interrupted.
                if (mqttMessage.event != null
                    && FcaApplication.appState.currentActivity !is MainActivity
                    && FcaApplication.appState.currentActivity !is EnrollmentActivity
                    && FcaApplication.appState.currentActivity !is AddNewVehicleActivity
                ) goToMainActivity(mqttMessage.event)
            }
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
            MqttChannelType.REMOTE_OPERATION_CHANGE, MqttChannelType.PRIVACY_MODE_CHANGE -> {
                if (this is MainActivity)
                    // Only MainActivity posts this. The empty key marks a change that carries no
                    // title.
                    vehicleDetailsChangedLD.postValue(hashMapOf(Pair("", true)))
            }
            MqttChannelType.ADD_REMOVE_VEHICLE -> {
                if (this is MainActivity)
                // The localized title is used as the map key.
                vehicleDetailsChangedLD.postValue(hashMapOf(Pair(
                    TextHelper.localize("AC_00"), true
                )))
            }
            else -> {
            }
        }
    }

    fun showVehicleChangedDialog(
        title: String = "",
        message: String?,
        positiveButtonString: String
    ) {

        // The title is the only key of the posted map. The message and button text are not used
        // here.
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

    @Synchronized
    fun showProgress(view: View) {
        fullscreenLoadingBar?.wrapView(view)
    }

    @Synchronized
    fun hideProgress(view: View) {
        fullscreenLoadingBar?.unwrapView(view)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * needFinish closes this activity after the new one has been started.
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
     * Focus is read before super dispatches the event, because dispatching can move focus to
     * another view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val viewHandlingTheTouch: View? = currentFocus
        val result = super.dispatchTouchEvent(event)
        if (viewHandlingTheTouch != null) {
            val arrViewLocation = IntArray(2)
            val searchFragmentVisible = supportFragmentManager.findFragmentById(R.id.sheet_fragment_container)
            // On the login and PIN screens, and while the search or vehicle finder sheet is shown,
            // the keyboard stays open unless hideKeyboardOnTouchOutside is set.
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
                    // Maps the raw screen touch into the parent's coordinates so it can be
                    // compared with left, right, top and bottom. With left 20, on-screen x 120 and
                    // rawX 110, x is 10, which is left of the field.
                    val x = event.rawX + touchedView.left - arrViewLocation[0]
                    val y = event.rawY + touchedView.top - arrViewLocation[1]
                    // Only a finished tap closes the keyboard, so a down or move event never hides
                    // it mid-gesture.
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
        // With no context nothing is shown and nothing is tracked.
        if (context == null) return

        if (error != null) {
            trackErrorPopUp(error)
        }
        // The context must be a MyBaseActivity, or the cast throws. On the login screen, the
        // button also runs a non-forced logout.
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

    suspend fun startDemoModeAndSaveSession() {
        // The session is kept, not cleared, so leaving demo mode can log back in with it.
        logout(
            force = true,
            goToLogin = false,
            finish = false,
            clearGigyaSession = false
        )
        startDemoMode(true)
    }

    suspend fun exitDemoModeAndRestoreSession() {
        // Notification deregistration is turned off explicitly, since the default would depend on
        // demo state at the moment of the call.
        logout(
            force = true,
            goToLogin = false,
            finish = false,
            clearGigyaSession = false,
            needDeRegFromNotification = false
        )
        login()
    }

    suspend fun login() {
        // Waits for the first result that is not LOADING. Any status other than SUCCESS counts as
        // a failed login.
        val loginResponse = FcaApplication.appState.vehicleRepository().login(this).asFlow()
            .filter { res -> res.status != Resource.Status.LOADING }
            .first()
        if (loginResponse.status == Resource.Status.SUCCESS) {
            FcaApplication.appState.appPreferences().setLoginFailed(false)
            sessionHandler.setLoggedIn(true)
            trackLoginSuccess()
            goToHome(false, false, true)
        } else {
            FcaApplication.appState.appPreferences().setLoginFailed(true)
            goToLogin()
        }
    }

    fun goToLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        // Carries a pending push intent over to the login screen.
        addPushIntentToActivity(intent, loginIntent)
        hideProgress()
        startActivity(loginIntent)
        // Zero resources turn off the transition animation.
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
        val isInDemoMode = demoHandler.hasTimestamp()
        // Logout is only tracked for real sessions, not demo sessions.
        if(!isInDemoMode){
            trackClickEvent(TrackedClickType.HAMBURGER_LOGOUT,"menu:logout")
            trackAlert("logout")
        }
        if (isInDemoMode || force) {
            // The flag is set and this activity's repository observers are removed before logout
            // runs. Otherwise they would still receive updates while the session is torn down.
            isLoggingOut = true
            FcaApplication.appState.vehicleRepository().observedLiveData().removeObservers(this)
            sPerformLogout(needDeRegFromNotification, goToLogin, finish, clearGigyaSession)
        } else {
            DialogUtils.showAlertDialog(
                this, "", TextHelper.localize("LO_00"),
                TextHelper.localize("LO_02"),
                TextHelper.localize("LO_01"),
                null,
                { _, _ ->
                    isLoggingOut = true
                    FcaApplication.appState.vehicleRepository().observedLiveData().removeObservers(this)
                    SeapWrapper.generateSeapEvent("seap_android_logout")
                    performLogout(needDeRegFromNotification, goToLogin, finish, clearGigyaSession)
                }, { dialog, _ ->
                    dialog.cancel()
                },
                null, 0, true, false
            )
        }
    }
}
