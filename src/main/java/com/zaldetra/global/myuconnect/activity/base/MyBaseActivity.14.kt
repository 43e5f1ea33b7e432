package com.zaldetra.global.myuconnect.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.account.api.Resource
import app.alerts.util.PinRequestHost
import app.alerts.util.RequestListener2
import app.alerts.util.fetchCurrentToken
import app.alerts.util.resetDates
import app.alerts.util.trackEvent
import app.base.BaseActivity
import app.zaltetor.ui.ActivityListenerHost
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.zaltetor.ui.SecureDeliveryFragment
import app.network.ActivityBinding
import app.util.LiveDataUtils
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity
import com.zaldetra.global.myuconnect.activity.SplashActivity
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarPrimaryVehicleActivity
import com.zaldetra.global.myuconnect.activity.enrollment.ForgotPasswordActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Notification
import com.zaldetra.global.myuconnect.fragment.GenericDialogFragment
import com.zaldetra.global.myuconnect.fragment.enrollment.forgotpassword.EmailResendFragmentArgs
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("Registered")
open class MyBaseActivity : BaseActivity<ActivityBinding>(), RequestListener2, BaseFragment.DialogListener,
    PinRequestHost, ActivityListenerHost.ActivityListener, LifecycleObserver {

    companion object {
        const val OPEN_MARKETPLACE_PARTNER = "OPEN_MARKETPLACE_PARTNER"
        const val PROMOTION_NOTIFICATION = "PROMOTION_NOTIFICATION"
    }

    @JvmField
    var currentFragment: Fragment? = null

    lateinit var me: MyBaseActivity
    lateinit var vibrator: Vibrator

    val startMarketplaceForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    fun goToServiceAppointmentDetail(activityToBeClosed: MyBaseActivity?, bankName: String?, contactUs: String?, dealerAssistance: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val vehicleRepository = FcaApplication.vehicleRepository
            val getMyDealerResponse = vehicleRepository.fetchDealer(sessionHandler.sessionInfo.vin)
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

    fun goToCalendarSyncPrimaryVehicle(activityToBeClosed: MyBaseActivity?, currentNotification: Notification) {
        activityToBeClosed?.finish()
        val intent = Intent(applicationContext, CalendarPrimaryVehicleActivity::class.java)
        intent.putExtra("CALENDAR_PRIMARY_VEHICLE", currentNotification)
        startActivity(intent)
    }

    open fun showCustomFingerPrint() {}

    fun launchEmailVerification(gracePeriodExpired: Boolean = false) {
        val email = if (sessionHandler.isEnrollmentPending()) fetchCurrentToken() else sessionHandler.email
        val bundle = EmailResendFragmentArgs(email, true).toBundle()
        val intent = Intent(me, ForgotPasswordActivity::class.java)
        intent.putExtra("START_DESTINATION", R.id.emailResendFragment)
        intent.putExtra("START_DESTINATION_ARGS_KEY", bundle)
        intent.putExtra("ENR_LOGIN_GRACE_PERIOD_EXPIRED", gracePeriodExpired)
        startActivity(intent)
    }

    fun prepareDataAndGoToDashboard() {
        val authLiveData = MutableLiveData<Resource<String?>>()
        authLiveData.postValue(Resource.loading(null))
        runOnUiThread {
            LiveDataUtils.observeOnce(authLiveData, AuthDataObserver(this))
        }
        val repository = FcaApplication.vehicleRepository
        repository.fetchVehicles().loadVehicleData(authLiveData, repository.fetchDetails(), repository.fetchStatus(), false)
    }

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

    fun openMarketplaceDetailsPage(partnerID: Long) {
        val toMarketplace = Intent(this, MarketplaceActivity::class.java).apply {
            putExtra(OPEN_MARKETPLACE_PARTNER, partnerID ?: -1L)
            putExtra("MARKETPLACE_SECTION", MarketplaceModel.Section.MARKETPLACE.name)
            putExtra("FINISH_ACTIVITY", true)
        }
        startMarketplaceForResult.launch(toMarketplace)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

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

    fun findAccountSecureDeliveryServiceFragment(): SecureDeliveryFragment? {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is SecureDeliveryFragment)
                return fragment
        }
        return null
    }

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

    fun showHornConfirmationDisclaimer(): GenericDialogFragment {
        return GenericDialogFragment.newInstance(
            title = TextHelper.localize("RC2_198"),
            message = TextHelper.localize("RC2_199"),
            titleStyle = "Generic_H3_Android_black",
            messageStyle = "Generic_H8_Android",
            primaryButtonLabel = TextHelper.localize("RC2_200"),
            primaryButtonStyle = LocalizedButton.Style.BLACK,
            secondaryLabel = TextHelper.localize("RC2_201"),
            secondaryButtonStyle = LocalizedButton.Style.TRANSPARENT
        )
    }

    fun vibrateOnClick(milliseconds : Long) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }
    fun loadPromoNotificationMarketPlace(vin: String, partnerID: Long, openNotificationTrayOnBack: Boolean=false) {
        showProgress()
        lifecycleScope.launch {
            val vehicleRepository = FcaApplication.vehicleRepository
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

    final override fun getActivityHost(): MyBaseActivity {
        return this
    }

    override fun onHideParentVisibility() {}

    override fun onRestoreParentVisibility() {}

}
