package com.zaldetra.global.myuconnect.activity.base

import app.base.ui.BaseActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.Fragment
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.alerts.util.LiveDataObserver
import app.alerts.util.PinRequestHost
import app.alerts.util.PinRequestHostDefaults
import app.alerts.util.PopUpDialogHelper
import app.alerts.util.RequestListener2
import app.auth.prefs.SharedPrefsTimestampStore
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.SecuritySettingsFragment
import app.zaltetor.ui.BaseFragment
import app.map.cluster.showAlertDialog
import app.network.ActivityBinding
import app.util.localize
import app.vehicle.viewmodel.ScreenNavigation
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.PinEntryPoint
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility
import com.gigya.android.sdk.Gigya
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2,
    BaseFragment.DialogListener, PinRequestHost,
    ActivityListenerHost.ActivityListener, LifecycleObserver {
    @JvmField
    var callCenterNumber: String? = null

    @JvmField
    var isCallCenterSet = false

    lateinit var demoHandler: SharedPrefsTimestampStore

    fun checkVersionOk() {
        if (this is SplashActivity) {
            DebugLog.log("${javaClass.simpleName} AUTOLOGIN START")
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

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun onPinReceived(pinToken: String, requestFragmentName: String?) {
        DebugLog.log("Pin Authenticate flow: ${javaClass.simpleName}  : onPinReceived - MyBaseActivity")
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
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

    final override fun startPinRequest(intent: Intent, requestCode: Int?, animationId: Int) {
        requestCode?.let { startActivityForResult(intent, it) }
            ?: startActivity(intent)

        overridePendingTransition(animationId, R.anim.no_animation)
    }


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

    open fun setupPinSet() {
        LiveDataObserver.observe(pinViewModel.pinSetEvent(), this) { parameters ->
            eventPinSetHandler(parameters)
        }
    }

    open fun eventPinSetHandler(parameters: ScreenNavigation) {
            parameters.intent?.let {
                startPinRequest(
                    it,
                    parameters.requestCode,
                    parameters.animationId
                )
            }
    }


    open fun setupPinNotSet() {
        LiveDataObserver.observe(pinViewModel.pinNotSetEvent(), this){
            isConfiguredPinError()
        }
    }

    open fun setupIsPinConfiguredErrorEvent() {
        LiveDataObserver.observe(pinViewModel.pinConfiguredErrorEvent(), this){
            if (currentFragment !is SecuritySettingsFragment) {
                isConfiguredPinError()
            }
        }
    }

    open fun setupIsPinConfiguredProgress() {
        pinViewModel.isPinConfiguredProgress().observe(this) { working ->
            if (working) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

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

    fun isServiceSchedulerAvailable(): Boolean = pinViewModel.isPinConfigured() || pinViewModel.isSchedulerActive()

    fun isConfiguredPinError() {
        DebugLog.log("isPinConfigured API ERROR")
        if (checkEnrollmentVisibility()){
            PopUpDialogHelper.showPopUpWithStrings(
                "ENR_383".localize(),
                "ENR_384".localize(),
                arrayListOf("ENR_385".localize()),
                tag = "CREATE_A_PIN_POPUP",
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
                        DateFormatter.dialNumber(it)
                    }
                },
                cancelable = false
            )
    }


    final override fun getPinToken(pinEntryPoint: PinEntryPoint, currentFragment: Fragment?) {
        PinRequestHostDefaults.requestPin(this, pinEntryPoint, currentFragment)
    }
}
