/*
 * Hosts the account profile screens in one fragment container and runs the PIN change and PIN
 * reset flows as a chain of round trips to PinActivity. Each PIN screen reports back through
 * onActivityResult with request code 102 (change), 103 (reset) or 110 (create). The step stored in
 * the returned item picks the next server call or the next PIN screen to open. Server callbacks
 * then move the step on, show a banner, or reopen the PIN screen with an error step. The pin
 * loader and isLoading block back navigation while a call runs, and a step of -1 on all three mode
 * items means no PIN operation is in progress.
 */
package com.zaldetra.global.myuconnect.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.android.volley.NetworkResponse
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.databinding.ActivityAccountProfileBinding
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.NOTIF_PREFERENCE
import com.zaldetra.global.myuconnect.model.Otp
import com.zaldetra.global.myuconnect.model.OtpValidate
import com.zaldetra.global.myuconnect.model.ResetPin
import com.zaldetra.global.myuconnect.model.SecurityProfile
import com.zaldetra.global.myuconnect.model.UpdatePin
import com.zaldetra.global.myuconnect.model.UpdatePreferenceInputRequest
import com.zaldetra.global.myuconnect.utils.StringUtils
import app.alerts.util.DebugLog
import app.alerts.util.getGraphicStyle
import app.map.cluster.DialogUtils
import app.zaltetor.ui.AccountProfileFragment
import app.zaltetor.ui.SecureDeliveryFragment
import app.zaltetor.ui.TanSettingsFragment
import app.zaltetor.ui.TanSuppressFragment
import app.zaltetor.ui.VehicleDetailFragment
import app.remote.control.ui.VehicleSettingsFragment
import app.util.NavigationUtils
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.ContactLimitViewModel
import app.vehicle.viewmodel.DetailsViewModel
import app.vehicle.viewmodel.ScreenNavigation
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Collections
import java.util.Locale

class AccountProfileActivity : MyBaseActivity() {

    /**
     * Inflated in onCreate. Every toolbar and loader helper below reads it, so none of them may
     * run before onCreate.
     */
    private lateinit var binding: ActivityAccountProfileBinding
    /**
     * Supplies the localization keys contactTypeOther, contactTypeEmail and contactTypeCall used
     * for the toolbar texts below.
     */
    private val viewModel: ContactLimitViewModel by viewModels()
    /**
     * Holds the old PIN from step 0 until the confirmation step builds the UpdatePin request.
     */
    private val pinUpdateModeOldItem = PinActivity.PinUpdateModeItem()
    /**
     * Holds the first new PIN entry, which is compared with the confirmation entry returned at
     * step 2 or 3.
     */
    private val pinUpdateModeNewItem = PinActivity.PinUpdateModeItem()
    /**
     * Read by getPhoneCountry for the phone number utility, the country list and the selected
     * country code.
     */
    val detailsViewModel: DetailsViewModel by viewModels()
    /**
     * Replaced by every 103 result. postGenerateOtpRequest and tryHandleError read and advance
     * this field directly rather than taking it as a parameter.
     */
    var pinResetModeItem: PinActivity.PinResetModeItem = PinActivity.PinResetModeItem()
    /**
     * True only when the launching intent asked for data sharing. onBackPressed clears it after
     * its first special back step.
     */
    private var openDataSharing = false


    /**
     * Setting null also resets both validation flags, so a later contact edit starts with unknown
     * validity instead of a stale result.
     */
    var tempEmergencyContact: UpdatePreferenceInputRequest? = null
        set(value) {
            if (value == null) {
                isEmergencyNumberInvalid = null
                isEmergencyNumberBlank = null
            }
            field = value
        }

    @Volatile
    @JvmField
    var isLoading = false

    /**
     * Null means not yet checked. Both flags go back to null whenever tempEmergencyContact is set
     * to null.
     */
    var isEmergencyNumberInvalid: Boolean? = null
    var isEmergencyNumberBlank: Boolean? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityAccountProfileBinding.inflate(layoutInflater)

        // An empty or expired token triggers restartApp, but onCreate has no return here and keeps
        // setting up the screen.
        if (sessionHandler.getAccessToken() == "" || sessionHandler.isTokenExpired()) {
            NavigationUtils.restartApp(this)
        }

        setContentView(binding.root)
        setFragmentContainer(R.id.profile_fragment_container)
        setSupportActionBar(binding.toolbar.toolbarMain)
        binding.toolbar.root.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        binding.pinLoader.pinLoadingTitle.setTextColor(getGraphicStyle("component_color").backgroundColor)

        resetToolbarLeft()

        // The profile fragment is the root page and is added without a back stack entry.
        addFragment(AccountProfileFragment(), addToBackStack = false)
        openDataSharing = intent.getBooleanExtra(OPEN_DATA_SHARING, false)
        // Example: launched with OPEN_DATA_SHARING true, TanSettingsFragment for the selected
        // vehicle's VIN is stacked on top. The first back press then replaces it with
        // VehicleDetailFragment.
        if (openDataSharing) {
            val vin = sessionHandler.selectedVehicle().vin
            addFragment(TanSettingsFragment.newInstance(vin), addToBackStack = true)
        }
    }

    /** Shows or hides the progress over the account screens. */
    // The JVM name differs from the property setter with the same signature.
    @JvmName("showLoading")
    fun setLoading(loading: Boolean) = if (loading) showProgress() else hideProgress()

    /**
     * Restores the default toolbar. The left title and its layout are shown and both go back on
     * tap, the centred layout is hidden, and the save, menu, notification and garage arrow views
     * are hidden.
     */
    fun resetToolbarLeft() {
        binding.toolbar.apply {

            with(root) {
                ViewUtils.show(this)
            }

            with(toolbarLayout) {
                ViewUtils.show(this)
            }

            with(toolbarTitle) {
                ViewUtils.show(this)
                setOnClickListener {
                    onBackPressed()
                }
                text = TextHelper.localize(viewModel.contactTypeOther)
                ViewUtils.applyTextStyle(this, "Generic_H3_Android_white")
            }

            with(toolbarTitleLayout) {
                ViewUtils.show(this)
                // The same R.array.V_M_005 text array is applied to the centred back arrow below.
                val descToolbarLeftTitle = resources.getTextArray(R.array.V_M_005)
                ViewUtils.applyTextArray(this, descToolbarLeftTitle)
                setOnClickListener {
                    onBackPressed()
                }
            }

            with(toolbarCenterLayout) {
                ViewUtils.hide(this)
            }
            with(toolbarTitleCenter) {
                // The centred title is filled now even though its layout stays hidden until
                // centerToolbarTitle shows it.
                text = TextHelper.localize(viewModel.contactTypeOther)
                ViewUtils.applyTextStyle(this, "Generic_H3_Android_white")
            }
            with(toolbarCenterBackArrow) {
                val descToolbarCenterLeftArrowArr = resources.getTextArray(R.array.V_M_005)
                ViewUtils.applyTextArray(this, descToolbarCenterLeftArrowArr)
                setOnClickListener {
                    onBackPressed()
                }
            }


            with(toolbarSave) {
                ViewUtils.hide(this)
            }
            with(toolbarIcMenu) {
                ViewUtils.hide(this)
            }
            with(toolbarIcNotifications) {
                ViewUtils.hide(this)
            }
            with(toolbarGarageTitleArrow) {
                ViewUtils.hide(this)
            }
            // Reapplies the component colour, the same one onCreate sets, so a reset toolbar
            // always ends with that background.
            val customGraphicStyle = getGraphicStyle("component_color")
            binding.toolbar.root.setBackgroundColor(customGraphicStyle.navigationBarColor)
        }
    }

    /**
     * Swaps the left title layout for the centred one. resetToolbarLeft reverses this.
     */
    fun centerToolbarTitle() {
        binding.toolbar.apply {
            with(toolbarCenterLayout) {
                ViewUtils.show(this)
            }
            with(toolbarTitleLayout) {
                ViewUtils.hide(this)
            }
        }
    }

    fun changeArrowVisibility(visibility: Boolean) {
        binding.toolbar.apply {
            // GONE rather than INVISIBLE, so a hidden arrow takes no space in the layout.
            toolbarBackArrow.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sets the centred title. A null backDescription clears any earlier content description.
     */
    private fun changeBackTitle(text: String?, backDescription: String? = null) {
        binding.toolbar.apply {
            with(toolbarTitleCenter) {
                this.text = text
                this.contentDescription = backDescription
            }
        }
    }

    /**
     * With no text the save button is hidden. With text it is shown along with the given content
     * description.
     */
    private fun changeSaveTitle(text: String? = null, backDescription: String? = null) {
        binding.toolbar.apply {
            with(toolbarSave) {
                if (text != null) {
                    ViewUtils.show(this)
                    this.text = text
                    this.contentDescription = backDescription
                } else {
                    ViewUtils.hide(this)
                }
            }
        }
    }

    /**
     * Back style: arrow visible, centred title from contactTypeOther, save button hidden.
     */
    fun setBackStyle() {
        changeArrowVisibility(true)
        changeBackTitle(TextHelper.localize(viewModel.contactTypeOther))
        changeSaveTitle()
    }

    /**
     * Cancel style: the arrow is hidden, the centred title shows the contactTypeEmail text and the
     * save button shows the contactTypeCall text. The optional descriptions become their content
     * descriptions.
     */
    fun setCancelStyle(descriptionCancel: String? = null, descriptionSave: String? = null) {
        changeArrowVisibility(false)
        changeBackTitle(TextHelper.localize(viewModel.contactTypeEmail), descriptionCancel)
        changeSaveTitle(TextHelper.localize(viewModel.contactTypeCall), descriptionSave)
    }

    fun changeToolbarTitle(title: String? = null) {
        // A null title falls back to the localized contactTypeOther on both the left and centred
        // titles.
        binding.toolbar.toolbarTitle.text = if (title != null) title else TextHelper.localize(viewModel.contactTypeOther)
        binding.toolbar.toolbarTitleCenter.text = if (title == null) TextHelper.localize(viewModel.contactTypeOther) else title
    }

    /**
     * Only RESULT_OK with data moves a flow on. A cancelled reset clears its step and hides the
     * loader at once, and a cancelled change clears both update items. Other results, including a
     * cancelled create, change nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                102 -> {

                    // The !! and the cast throw if the result carries no extras or a different
                    // item type.
                    val pinUpdateModeItem = data.extras!!.get("pinUpdateModeItem") as PinActivity.PinUpdateModeItem
                    // Example: step 0 sends the old PIN for server validation, whose success opens
                    // mode 1. Step 1 stores the new PIN and opens mode 2 for confirmation.
                    when (pinUpdateModeItem.getStep()) {
                        // old PIN entered
                        0 -> {
                            pinUpdateModeOldItem.setValue(pinUpdateModeItem.getValue())
                            pinUpdateModeOldItem.setStep(pinUpdateModeItem.getStep())
                            validatePin(StringUtils.encodeBase64(pinUpdateModeOldItem.getValue()))
                        }
                        // new PIN entered
                        1 -> {
                            pinUpdateModeNewItem.setValue(pinUpdateModeItem.getValue())
                            pinUpdateModeNewItem.setStep(pinUpdateModeItem.getStep())
                            startChangePinActivity(2)
                        }
                        // new PIN confirmation
                        2, 3 -> {
                            // Example: new 1234 and confirmation 1234 posts the update.
                            // Confirmation 1243 copies the returned step onto both items and
                            // reopens the screen in mode 3, and every further mismatch repeats
                            // that.
                            if (pinUpdateModeItem.getValue() == pinUpdateModeNewItem.getValue()) {
                                val pin = UpdatePin(StringUtils.encodeBase64(pinUpdateModeOldItem.getValue()), StringUtils.encodeBase64(pinUpdateModeNewItem.getValue()))
                                // Steps go to -1 before posting, so isOperatingOnPin already
                                // reports false while the update request runs.
                                pinUpdateModeNewItem.setStep(-1)
                                pinUpdateModeOldItem.setStep(-1)
                                postUpdatePinRequest(pin)
                            } else {
                                pinUpdateModeNewItem.setStep(pinUpdateModeItem.getStep())
                                pinUpdateModeOldItem.setStep(pinUpdateModeItem.getStep())
                                startChangePinActivity(3)
                            }
                        }
                    }
                }
                103 -> {
                    // Stored in the field so later server callbacks and tryHandleError see the
                    // values returned by the screen.
                    val pinUpdateModeItem = data.extras!!.get("pinUpdateModeItem") as PinActivity.PinResetModeItem
                    pinResetModeItem = pinUpdateModeItem
                    when (pinResetModeItem.getMode()) {
                        // SECURITY QUESTIONS NEW PIN
                        0 -> {
                            when (pinResetModeItem.getStep()) {
                                // Step 0 fetches the security questions. The success callback
                                // opens the reset screen at step 1 with them.
                                0 -> {
                                    pinResetModeItem.setStep(1)
                                    getSecurityQuestionsRequest(pinResetModeItem)
                                }

                                // Answers returned: open new PIN entry at step 2.
                                1 -> {
                                    pinResetModeItem.setStep(2)
                                    startResetPinActivity(pinResetModeItem)
                                }

                                // keep the first entry to compare it with the confirmation
                                2 -> {
                                    pinResetModeItem.setValuesList(pinResetModeItem.getValue())
                                    pinResetModeItem.setStep(3)
                                    startResetPinActivity(pinResetModeItem)
                                }

                                // Step 4 is the retry after a mismatch. A match clears the step
                                // and posts the reset with the answered question; a mismatch
                                // reopens at step 4.
                                3, 4 -> if (pinResetModeItem.getValue() == pinResetModeItem.getValuesList()) {
                                    pinResetModeItem.setStep(-1)
                                    postResetPinRequest(pinResetModeItem)
                                } else {
                                    pinResetModeItem.setStep(4)
                                    startResetPinActivity(pinResetModeItem)
                                }
                            }
                        }
                        // EMAIL NEW PIN
                        1 -> when (pinResetModeItem.getStep()) {
                            0 -> postGenerateOtpRequest(true)

                            1 -> {
                                pinResetModeItem.setStep(-1)
                                postValidateOtpRequest(true, pinResetModeItem)
                            }

                            2 -> {
                                pinResetModeItem.setStep(3)
                                startResetPinActivity(pinResetModeItem)
                            }

                            // keep the first entry to compare it with the confirmation
                            3 -> {
                                pinResetModeItem.setValuesList(pinResetModeItem.getValue())
                                pinResetModeItem.setStep(4)
                                startResetPinActivity(pinResetModeItem)
                            }

                            4, 5 -> if (pinResetModeItem.getValue() == pinResetModeItem.getValuesList()) {
                                pinResetModeItem.setStep(-1)
                                // OTP flows finish through the security profile call, which
                                // carries the OTP token instead of an answered question.
                                postSecurityProfileRequest(pinResetModeItem)
                            } else {
                                pinResetModeItem.setStep(5)
                                startResetPinActivity(pinResetModeItem)
                            }
                        }
                        // SMS NEW PIN
                        2 -> when (pinResetModeItem.getStep()) {
                            0 -> postGenerateOtpRequest(false)

                            1 -> postValidateOtpRequest(false, pinResetModeItem)

                            2 -> {
                                pinResetModeItem.setStep(3)
                                startResetPinActivity(pinResetModeItem)
                            }

                            // keep the first entry to compare it with the confirmation
                            3 -> {
                                pinResetModeItem.setValuesList(pinResetModeItem.getValue())
                                pinResetModeItem.setStep(4)
                                startResetPinActivity(pinResetModeItem)
                            }

                            4, 5 -> if (pinResetModeItem.getValue() == pinResetModeItem.getValuesList()) {
                                pinResetModeItem.setStep(-1)
                                postSecurityProfileRequest(pinResetModeItem)
                            } else {
                                pinResetModeItem.setStep(5)
                                startResetPinActivity(pinResetModeItem)
                            }
                        }
                    }
                }
                110 -> startCreatePinActivity()
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 103) {
            pinResetModeItem.setStep(-1)
            hideProgressPinMode(true)
        } else if (resultCode == RESULT_CANCELED && requestCode == 102) {
            pinUpdateModeOldItem.setStep(-1)
            pinUpdateModeNewItem.setStep(-1)
        }
    }

    /**
     * Expects the Base64 form of the old PIN. On success it opens mode 1. Every error reopens the
     * screen in mode 0 under request code 102, so the next result re-enters step 0.
     */
    private fun validatePin(pin: String) {
        showProgressPinMode(TextHelper.localize("PP_14"), TextHelper.localize("PP_15"))
        val appComponents = FcaApplication
        appComponents
                .activityBinding()
                .validatePin(appComponents.sessionHandler()
                        .getAccessToken(), pin, appComponents
                        .sessionHandler()
                        .selectedVehicle().sdp, {
                    startChangePinActivity(1)
                    hideProgressPinMode()
                }, { error ->
                    if (error?.cause is ApiException && (error.cause as ApiException).exception != null
                            && ((error.cause as ApiException).exception as VolleyError).networkResponse != null) {
                        // 423: the PIN is locked
                        if (((error.cause as ApiException).exception as VolleyError).networkResponse.statusCode == 423) {
                            val mErrorName = (error.cause as ApiException).errorName
                            val intent = Intent(this, PinActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("PinChangeMode", 0)
                            intent.putExtra("AskPinMode", true)
                            intent.putExtra("AvoidPinLockLogout", true)
                            intent.putExtra("status", "Locked")
                            intent.putExtra("nameExtra", mErrorName)
                            startPinRequest(intent, 102, R.anim.anim_slide_in_left)
                            hideProgressPinMode()
                            // The label names the lambda passed to validatePin, so this ends only
                            // the error callback and skips the generic Failed path below.
                            return@validatePin
                        }

                        // Any other status with a response falls back to the same Failed screen as
                        // a missing response.
                        val intent = Intent(this, PinActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("PinChangeMode", 0)
                        intent.putExtra("status", "Failed")
                        startPinRequest(intent, 102, R.anim.anim_slide_in_left)
                        hideProgressPinMode()
                        return@validatePin
                    }

                    val intent = Intent(this, PinActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("PinChangeMode", 0)
                    intent.putExtra("status", "Failed")
                    startPinRequest(intent, 102, R.anim.anim_slide_in_left)
                    hideProgressPinMode()
                })
    }

    /**
     * Both outcomes hide the loader after the short delay. A timeout shows an alert banner and any
     * other error a generic error banner.
     */
    private fun postUpdatePinRequest(pin: UpdatePin) {
        showProgressPinMode()
        getBinding().updatePin(
                sessionHandler.getAccessToken(), pin, sessionHandler.selectedVehicle().sdp, {
            this.hideProgressPinMode()
            DialogUtils.showBanner(supportFragmentManager, BannerType.SUCCESS, TextHelper.localize("PP_58"), TextHelper.localize("PP_73"), BannerPosition.TOP)
        }, { error ->
            this.hideProgressPinMode()
            if (error is TimeoutError) {
                DialogUtils.showBanner(supportFragmentManager, BannerType.ALERT, TextHelper.localize("PP_60"), TextHelper.localize("PP_63"), BannerPosition.TOP)
            } else {
                DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
            }
        })
    }

    /**
     * On success the questions are stored in the item, which then opens at step 1. On failure the
     * loader hides at once and a banner explains the timeout or error.
     */
    private fun getSecurityQuestionsRequest(mPinResetModeItem: PinActivity.PinResetModeItem) {
        showProgressPinMode(TextHelper.localize("PP_40"), TextHelper.localize("PP_41"))
        var appComponents = FcaApplication
        getBinding()
                .getSecurityQuestions(appComponents
                        .sessionHandler().getAccessToken(), appComponents
                        .sessionHandler()
                        .selectedVehicle().sdp, {
                    mPinResetModeItem.setPinUpdateItems(it)
                    mPinResetModeItem.setStep(1)
                    startResetPinActivity(mPinResetModeItem)
                    hideProgressPinMode()
                }, {
                    hideProgressPinMode(true)
                    if (it is TimeoutError) {
                        DialogUtils.showBanner(supportFragmentManager, BannerType.ALERT, TextHelper.localize("PP_60"), TextHelper.localize("PP_63"), BannerPosition.TOP)
                    } else {
                        DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
                    }
                })
    }

    /**
     * Sends the answered question with the Base64 new PIN. A timeout or an error without a server
     * message gets a banner. An ApiException with a message goes to tryHandleError first.
     */
    private fun postResetPinRequest(mPinResetModeItem: PinActivity.PinResetModeItem) {
        showProgressPinMode(TextHelper.localize("PP_14"), TextHelper.localize("PP_15"))
        getBinding()
                .resetPin(sessionHandler.getAccessToken(), ResetPin(mPinResetModeItem.getQuestionResetPinItem(), StringUtils.encodeBase64(mPinResetModeItem.getValue())), sessionHandler.selectedVehicle().sdp, {
                    DialogUtils.showBanner(supportFragmentManager, BannerType.SUCCESS, TextHelper.localize("PP_58"), TextHelper.localize("PP_61"), BannerPosition.TOP)
                    hideProgressPinMode(true)
                }, {
                    if (it is TimeoutError) {
                        DialogUtils.showBanner(supportFragmentManager, BannerType.ALERT, TextHelper.localize("PP_60"), TextHelper.localize("PP_63"), BannerPosition.TOP)
                        hideProgressPinMode(true)
                    } else if (it.cause !== null && it.cause is ApiException && TextHelper.hasText((it.cause as ApiException).errorMessage)) {
                        // A true result means tryHandleError already reopened the PIN screen and
                        // scheduled the loader hide, so no banner is shown.
                        if (!tryHandleError(it)) {
                            DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
                            hideProgressPinMode(true)
                        }
                    } else {
                        DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
                        hideProgressPinMode(true)
                    }
                })
    }

    /**
     * Requests an OTP over exactly one channel, email or SMS. Success moves the shared reset item
     * to step 1 so the screen asks for the code.
     */
    private fun postGenerateOtpRequest(isEmailMode: Boolean) {
        showProgressPinMode(TextHelper.localize("PP_40"), TextHelper.localize("PP_41"))
        getBinding().generateOtp(
                sessionHandler.getAccessToken(), Otp(Collections.singletonList(if (isEmailMode) NOTIF_PREFERENCE.EMAIL else NOTIF_PREFERENCE.SMS)), {
            pinResetModeItem.setStep(1)
            startResetPinActivity(pinResetModeItem)
            hideProgressPinMode()
        }, {
            hideProgressPinMode(true)
            if (it is TimeoutError) {
                DialogUtils.showBanner(supportFragmentManager, BannerType.ALERT, TextHelper.localize("PP_60"), TextHelper.localize("PP_63"), BannerPosition.TOP)
            } else {
                DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
            }
        })
    }

    /**
     * Success stores the returned token and moves to step 2. A timeout shows an alert banner and
     * other errors an error banner.
     */
    private fun postValidateOtpRequest(isEmailMode: Boolean, mPinResetModeItem: PinActivity.PinResetModeItem) {
        showProgressPinMode(TextHelper.localize("PP_40"), TextHelper.localize(if (isEmailMode) "PP_55" else "PP_56"))
        getBinding()
                .validateOtp(sessionHandler.getAccessToken(), OtpValidate().apply { otp = mPinResetModeItem.getOtp() }, {
                    mPinResetModeItem.setToken(it.token)
                    mPinResetModeItem.setStep(2)
                    startResetPinActivity(mPinResetModeItem)
                    hideProgressPinMode()
                }, {
                    // Safe casts leave response null when the cause is not an ApiException or
                    // holds no VolleyError. Such errors fall through to the generic banner.
                    val response: NetworkResponse? = ((it.cause as? ApiException)?.exception as? VolleyError)?.networkResponse
                    hideProgressPinMode(true)
                    if (it is TimeoutError) {
                        DialogUtils.showBanner(supportFragmentManager, BannerType.ALERT, TextHelper.localize("PP_60"), TextHelper.localize("PP_63"), BannerPosition.TOP)
                    } else if (response != null && response.statusCode == 403) {
                        mPinResetModeItem.setStep(6)
                        mPinResetModeItem.setError(TextHelper.localize("PP_78"))
                        startResetPinActivity(mPinResetModeItem)
                    } else {
                        DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
                    }
                })
    }

    /**
     * Sends the OTP token, the Base64 new PIN and any stored question items. Errors are handled
     * the same way as in postResetPinRequest.
     */
    private fun postSecurityProfileRequest(mPinResetModeItem: PinActivity.PinResetModeItem) {
        showProgressPinMode(TextHelper.localize("PP_14"), TextHelper.localize("PP_15"))
        getBinding()
                .updateSecurityProfile(
                        sessionHandler.getAccessToken(),
                        sessionHandler.selectedVehicle().sdp,
                        SecurityProfile(mPinResetModeItem.getToken(), StringUtils.encodeBase64(mPinResetModeItem.getValue()), mPinResetModeItem.getPinUpdateItems()),
                        {
                            DialogUtils.showBanner(supportFragmentManager, BannerType.SUCCESS, TextHelper.localize("PP_58"), TextHelper.localize("PP_61"), BannerPosition.TOP)
                            hideProgressPinMode(true)
                        },
                        {
                            if (it is TimeoutError) {
                                DialogUtils.showBanner(supportFragmentManager, BannerType.ALERT, TextHelper.localize("PP_60"), TextHelper.localize("PP_63"), BannerPosition.TOP)
                                hideProgressPinMode(true)
                            } else if (it.cause !== null && it.cause is ApiException && TextHelper.hasText((it.cause as ApiException).errorMessage)) {
                                if (!tryHandleError(it)) {
                                    DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
                                    hideProgressPinMode(true)
                                }
                            } else {
                                DialogUtils.showBanner(supportFragmentManager, BannerType.ERROR, TextHelper.localize("PP_59"), TextHelper.localize("PP_62"), BannerPosition.TOP)
                                hideProgressPinMode(true)
                            }
                        })
    }

    /**
     * Does nothing while any PIN screen is showing. Its result returns as request code 110.
     */
    fun startCreatePinActivity() {
        if (!FcaApplication.isPinScreenShowing()) {
            val intent = Intent(this, PinActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("PinCreateMode", true)
            startPinRequest(intent, 110, R.anim.anim_slide_in_left)
        }
    }

    /**
     * Modes used here: 0 old PIN (also after validation errors), 1 new PIN, 2 confirmation, 3
     * confirmation after a mismatch. The result returns as code 102.
     */
    private fun startChangePinActivity(intEXTRA_PIN_CALL_MODE: Int) {

        if (!FcaApplication.isPinScreenShowing()) {
            val intent = Intent(this, PinActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("PinChangeMode", intEXTRA_PIN_CALL_MODE)
            startPinRequest(intent, 102, R.anim.anim_slide_in_left)
        }
    }

    /**
     * Sends the whole reset item as an extra and gets it back as code 103. If a PIN screen is
     * already showing, the call is skipped and the step just set on the item stays.
     */
    fun startResetPinActivity(mPinResetModeItem: PinActivity.PinResetModeItem) {

        if (!FcaApplication.isPinScreenShowing()) {
            val intent = Intent(this, PinActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("PinResetMode", mPinResetModeItem)
            startPinRequest(intent, 103, R.anim.anim_slide_in_left)
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while a PIN server call or the loader delay keeps isLoading
        // true.
        if (!isLoading) {
            var fragment = supportFragmentManager.findFragmentById(R.id.profile_fragment_container)
            // When opened for data sharing, back from TanSettingsFragment shows the vehicle detail
            // page instead of leaving. The flag is cleared, so later presses take the normal path.
            if (openDataSharing && fragment is TanSettingsFragment) {
                val vin = sessionHandler.selectedVehicle().vin
                addFragment(VehicleDetailFragment.newInstance(vin, ""), addToBackStack = false)
                openDataSharing = false
            } else {
                super.onBackPressed()
                overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
            }
        }
    }

    /**
     * Expects error.cause to be an ApiException, which both callers check first. Names are
     * upper-cased with Locale.ROOT, so "invalid_qna" matches too.
     */
    private fun tryHandleError(error: VolleyError): Boolean {
        val errorName = (error.cause as ApiException).errorName
        when (errorName.uppercase(Locale.ROOT)) {
            "INVALID_QNA" -> {
                // Reopens the reset screen at step 5 and schedules the loader hide. Returning true
                // tells the caller the error was handled.
                pinResetModeItem.setStep(5)
                startResetPinActivity(pinResetModeItem)
                hideProgressPinMode()
                return true
            }

            "QNA_LOCKOUT" -> {
                // The lockout and duplicate names return false, so the caller shows the generic
                // error banner.
                return false
            }

            "QNA_LOCKEDOUT" -> {
                return false
            }

            "DUPLICATE_PIN" -> {
                return false
            }

            "PIN_POLICY_FAILED" -> {
                // Reopens the reset screen at step 6, the same step used for a 403 from OTP
                // validation.
                pinResetModeItem.setStep(6)
                startResetPinActivity(pinResetModeItem)
                hideProgressPinMode()
                return true
            }

            else -> return false
        }
    }

    /**
     * Sets isLoading before swapping views. With an empty title the loader keeps its earlier
     * texts; for example, postUpdatePinRequest passes none.
     */
    private fun showProgressPinMode(title: String = "", subTitle: String = "") {
        isLoading = true
        if (TextHelper.hasText(title)) {
            binding.pinLoader.pinLoadingTitle.text = title
            binding.pinLoader.pinLoadingSubTitle.text = subTitle
        }
        ViewUtils.hide(binding.accountLayoutGroup)
        ViewUtils.show(binding.pinLoader.root)
    }

    /**
     * With immdiately false the loader stays up and isLoading stays true for 400 ms. The timer's
     * 1000 ms interval is longer than its total, so only onFinish does work.
     */
    fun hideProgressPinMode(immdiately: Boolean = false) {
        if (immdiately) {
            ViewUtils.hide(binding.pinLoader.root)
            ViewUtils.show(binding.accountLayoutGroup)
            isLoading = false
        } else {
            val time: Long = 400
            object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    ViewUtils.hide(binding.pinLoader.root)
                    ViewUtils.show(binding.accountLayoutGroup)
                    isLoading = false
                }
            }.start()
        }
    }

    /**
     * Uses the base class progress on the fragment container instead of the pin loader and leaves
     * isLoading alone. Does nothing if the container view is missing.
     */
    fun startLoading(loading: Boolean = true) {
        findViewById<View>(R.id.profile_fragment_container)?.let {
            if (loading) {
                showProgress(it)
            } else {
                hideProgress(it)
            }
        }
    }

    /**
     * True while any of the three mode items has a step other than -1.
     */
    fun isOperatingOnPin() = (pinResetModeItem.getStep() != -1 || pinUpdateModeOldItem.getStep() != -1 || pinUpdateModeNewItem.getStep() != -1)

    fun getPhoneCountry(phone: Phonenumber.PhoneNumber, countryPos: Int) {
        // The region comes from the number's country calling code. Only when that lookup returns
        // null does the country at countryPos become the selection.
        val regionCode = detailsViewModel.phoneNumberUtil.getRegionCodeForCountryCode(phone.countryCode)
        if (regionCode == null) {
            val country = detailsViewModel.getCountryCodeAt(countryPos)
            detailsViewModel.selectedCountryCode = country
        } else {
            detailsViewModel.selectedCountryCode = regionCode
        }
    }

    companion object {
        /**
         * Intent extra key read in onCreate to open data sharing on launch.
         */
        const val OPEN_DATA_SHARING = "OPEN_DATA_SHARING"
    }

    /**
     * Both visibility hooks forward to handleSDSAccessibility: restore here, hide below.
     */
    override fun onRestoreParentVisibility() {
        handleSDSAccessibility(false)
    }

    override fun onHideParentVisibility() {
        handleSDSAccessibility(true)
    }

    /**
     * Acts only when SecureDeliveryFragment is the current fragment in the container; any other
     * fragment is left unchanged.
     */
    fun handleSDSAccessibility(hide: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.profile_fragment_container)
        if (fragment is SecureDeliveryFragment) {
            if (hide) {
                fragment.hideFromAccessibility()
            } else fragment.restoreAccessibility()
        }
    }

    /**
     * For TanSuppressFragment, a session PIN with a non-empty token sends the disable request
     * directly with progress shown and skips PIN entry. Otherwise the fragment asks for a PIN, and
     * other fragments go to the base handler.
     */
    override fun eventPinSetHandler(parameters: ScreenNavigation) {
        var fragment = parameters.fragment
        if (fragment is TanSuppressFragment) {
            DebugLog.log("Pin Authenticate flow: ${AccountProfileActivity::class.java.simpleName}  : eventPinSetHandler() - TANSuppressFragment - AccountProfileActivity")
            val appComponents = FcaApplication
            if (appComponents.sessionHandler().pin != null) {
                if (!TextUtils.isEmpty(appComponents.sessionHandler().pin?.token)) {
                    showProgress()
                    (fragment as? TanSuppressFragment)?.sendDisableRequest(appComponents.sessionHandler().pin?.token
                            ?: "")

                    return
                } else {
                    (fragment as? TanSuppressFragment)?.requestPin()
                }
            } else {
                (fragment as? TanSuppressFragment)?.requestPin()
            }
        } else {
            super.eventPinSetHandler(parameters)
        }
    }

    override fun onPinReceived(pinToken: String, requestFragmentName: String?) {
        // A named fragment that cannot be found falls back to currentFragment, as does a null
        // name.
        var fragment = if (requestFragmentName == null) currentFragment else returnCurrentFragment(requestFragmentName) ?: currentFragment

        // VehicleSettingsFragment gets the token directly; every other fragment goes through the
        // base handling.
        if (fragment is VehicleSettingsFragment) {
            DebugLog.log("Pin Authenticate flow: ${AccountProfileActivity::class.java.simpleName}  : onPinReceived() - RemoteClearPersonalDataFragment - AccountProfileActivity")
            (fragment as? VehicleSettingsFragment)?.onPinTokenReceived(pinToken)
        } else {
            DebugLog.log("Pin Authenticate flow: ${AccountProfileActivity::class.java.simpleName}  : onPinReceived() - AccountProfileActivity")
            super.onPinReceived(pinToken, requestFragmentName)
        }
    }


}
