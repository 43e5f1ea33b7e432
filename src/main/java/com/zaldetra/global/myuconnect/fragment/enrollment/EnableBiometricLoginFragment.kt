/*
 * Shows an enrollment bottom sheet that offers fingerprint or face login, then moves the
 * enrollment flow on. The screen is built from its navigation arguments, and the enable, disable
 * and cancel paths all set biometricEnabled before calling openNextFragment. openNextFragment
 * saves the choice through the activity-scoped EnrollmentViewModel2 (except in the SMS flow) and
 * picks the next destination from the flow id. When in-app registration is the next step,
 * iapRegistrationFlow subscribes to that view model's events to drive progress, error banners and
 * the final destination.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.map.cluster.DialogUtils
import app.alerts.util.AnalyticsTracker
import app.alerts.util.LiveDataObserver
import app.alerts.util.getBrandGraphicEntity
import app.alerts.util.loadAttributeDrawable
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.util.BiometricHelper
import app.util.TextHelper
import app.util.VehicleNameHelper
import app.util.applyTextArray
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.viewmodel.EnrollmentViewModel2
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentFlowId
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleIap
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnableBiometricLoginFragment : ProgressBottomSheetFragment() {

    val args: EnableBiometricLoginFragmentArgs by navArgs()
    val enrViewModel: EnrollmentViewModel by activityViewModels()
    val createAccountViewModel: EnrollmentViewModel2 by activityViewModels()

    lateinit var navController: NavController

    /**
     * The choice that openNextFragment saves. It is seeded from args.isBiometricEnabled in
     * onViewCreated, then overwritten by whichever button or cancel path runs.
     */
    var biometricEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Assigned before the skip check below, because openNextFragment uses this lateinit field
        // and would throw if it were still unset.
        navController = findNavController()

        // The screen is skipped if fingerprint is unavailable, if a stored flag already exists, or
        // if the flow is one of the three listed ids. For example, on a device without fingerprint
        // the inner condition is false, so the negation is true and the flow moves on at once,
        // although the layout is still inflated and returned.
        if (!(BiometricHelper.isFingerprintAvailable(requireContext()) && !BiometricHelper.hasStoredFlag(
                requireContext()
            ) &&
                    args.enrollmentFlowId != EnrollmentFlowId.LOGGEDINSAMEEMAIL.ordinal &&
                    args.enrollmentFlowId != EnrollmentFlowId.CONNECTEDEXISTINGUSERSE.ordinal &&
                    args.enrollmentFlowId != EnrollmentFlowId.CONNECTEDPENDINGACTIVATION.ordinal)
        ) {
            // Passing false means nothing is persisted for a screen the user never saw.
            openNextFragment(false)
        }

        return inflater.inflate(R.layout.fragment_enable_biometric_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLogoImageView()
        setupBiometricImageView()
        setupBiometricTextView()
        setupDisableBiometricLoginButton()
        setupEnableBiometricLoginButton()
        biometricEnabled = args.isBiometricEnabled
    }

    /**
     * Dismissing the sheet counts as declining: false is saved, and then the flow continues.
     */
    override fun onCancel(dialog: DialogInterface) {
        biometricEnabled = false
        openNextFragment()
        super.onCancel(dialog)
    }

    fun setupLogoImageView() {
        // A flow id other than -1 takes the graphic from the vehicle brand in enrViewModel, and
        // nullToEmpty covers missing vehicle details. Id -1 uses the application-wide graphics.
        // The drawable is tinted medium grey and shown at 10% opacity.
        view?.findViewById<ImageView>(R.id.bio_login_brand_iv)?.let { imageView ->
            if (args.enrollmentFlowId != -1) {
                getBrandGraphicEntity(
                    submake = TextHelper.nullToEmpty(
                        enrViewModel.vehicleDetails?.let { VehicleNameHelper.getBrand(it) }
                    )
                )
            } else {
                FcaApplication.brandGraphics
            }
                .icons[""]
                .loadAttributeDrawable()
                ?.apply {
                    setTint(resources.getColor(R.color.mediumGrey, activity?.theme))
                }
                ?.let { drawable ->
                    imageView.setImageDrawable(drawable)
                    imageView.alpha = 0.1f
                }
        }
    }

    fun setupBiometricImageView() {
        view?.findViewById<ImageView>(R.id.biometric_iv)?.let {
            // The face-recognition icon is used when face ID is enabled; otherwise the fingerprint
            // icon is used.
            it.setImageResource(if (args.isFaceIdEnabled) R.drawable.ic_face_recognition else R.drawable.ic_finger_print_green)
        }
    }

    fun setupBiometricTextView() {
        view?.findViewById<TextView>(R.id.bio_login_title_tv)?.apply {
            text = if (args.isFaceIdEnabled) TextHelper.localize("") else TextHelper.localize("")
        }
    }


    @SuppressLint("")
    fun setupEnableBiometricLoginButton() {
        view?.findViewById<Button>(R.id.enable_bio_login_btn)?.apply {
            if (args.isFaceIdEnabled) {
                text = TextHelper.localize("")
                applyTextArray(resources.getTextArray(R.array.V_ENR_057))
            } else {
                text = TextHelper.localize("")
                applyTextArray(resources.getTextArray(R.array.V_ENR_059))
            }
            // The flag is set to true before the prompt is shown, and navigation waits for the
            // callback passed to showFingerprintAuth.
            setOnClickListener {
                biometricEnabled = true
                (activity as MyBaseActivity).showFingerprintAuth {
                    openNextFragment()
                }
            }
        }
    }

    fun setupDisableBiometricLoginButton() {
        view?.findViewById<View>(R.id.disable_bio_login_btn)?.apply {
            setOnClickListener {
                biometricEnabled = false
                openNextFragment()
            }
        }
    }

    /**
     * Preferences are persisted only when savePreferences is true and this is not the SMS flow.
     * Any known flow id or the SMS flow leads to the success screen. Example: flow id 3 with
     * isSmsFlow false persists first, then navigates with EnrollmentSuccessFragmentArgs(3, false).
     * Only id -1 outside SMS reaches the legal-agreement or in-app registration branches.
     */
    fun openNextFragment(savePreferences: Boolean = true) {
        if (savePreferences && !args.isSmsFlow)
            createAccountViewModel.persistPreferences(biometricEnabled, args.isFaceIdEnabled, context)
        if (args.enrollmentFlowId != -1 || args.isSmsFlow) {
            val direction =
                EnrollmentSuccessFragmentArgs(args.enrollmentFlowId, args.isSmsFlow).toBundle()
            navController.navigate(R.id.openSuccessFragment, direction)
        } else {
            if ("" == "emea") {
                val direction = EmeaLegalAgreementFragmentArgs(args.enrollmentFlowId).toBundle()
                navController.navigate(R.id.openEmeaLegalAgreementFragment, direction)
            } else if(isEnrollmentVisibleIap()) {
                iapRegistrationFlow()
            } else {
                val direction = LegalAgreementFragmentArgs(args.enrollmentFlowId).toBundle()
                navController.navigate(R.id.openLegalAgreementFragment, direction)
            }
        }
    }

    fun iapRegistrationFlow() {
        // Errors are cleared before the observers below are attached. Every observer is bound to
        // viewLifecycleOwner, so each one stops when the view is destroyed.
        createAccountViewModel.clearErrors()

        LiveDataObserver.observe(createAccountViewModel.emailSavedEventLive, viewLifecycleOwner) {
            // Tracking needs the host activity, and this throws NullPointerException if the
            // fragment is detached when the event arrives.
            AnalyticsTracker.track(
                (activity ?: throw NullPointerException(StringDecryptor.decrypt("", ""))) as MyBaseActivity,
                this,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            createAccountViewModel.clearLoading()
        }

        // A general error is tracked, shown to the user as a generic banner, and reported through
        // setErrorLog.
        LiveDataObserver.observe(createAccountViewModel.errorEventLive, viewLifecycleOwner) {
            AnalyticsTracker.track(
                (activity ?: throw NullPointerException(StringDecryptor.decrypt("", ""))) as MyBaseActivity,
                this,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
            showEnrollmentGenericError()
            setErrorLog(it)
        }

        // Session errors are only reported; no banner is shown for them.
        LiveDataObserver.observe(createAccountViewModel.sessionErrorEventLive, viewLifecycleOwner) {
            setErrorLog(it)
        }

        // Progress shown by the ProgressBottomSheetFragment base class follows the view model's
        // loading state.
        createAccountViewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading)
                showProgress()
            else hideProgress()
        }

        // A true session result picks one of three exits, checked in order: restored state, legal
        // terms, then the default. A false result shows the generic error banner.
        LiveDataObserver.observe(createAccountViewModel.sessionEventLive, viewLifecycleOwner) {
            if (it) {
                // When the restored flag is set, the whole activity finishes with RESULT_OK
                // instead of navigating inside the enrollment graph.
                if (createAccountViewModel.wasRestoredFlag())
                { // Close the activity with a successful result
                    (requireActivity() as MyBaseActivity).setResult(Activity.RESULT_OK)
                    (requireActivity() as MyBaseActivity).finish()
                }
                else if (createAccountViewModel.hasLegalTermsToShow())
                { // Go to the dashboard
                    (requireActivity() as MyBaseActivity).prepareDataAndGoToDashboard()
                }
                else
                { // Go to Account Created Success Screen
                    findNavController().navigate(R.id.openAccountCreatedSuccessfullyFragment)
                }
            }
            else {
                showEnrollmentGenericError()
            }
        }

    }

    fun showEnrollmentGenericError() {
        // The banner is placed through the activity's fragment manager.
        DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.ERROR, TextHelper.localize(""), TextHelper.localize(""))
    }

    /**
     * The error is reported with the flag true, this class's name as its source and the view
     * model's country and state.
     */
    fun setErrorLog(e: Throwable) {
        createAccountViewModel.reportError(
            e,
            true,
            EnableBiometricLoginFragment::class.java.name,
            null,
            createAccountViewModel.country,
            createAccountViewModel.state
        )
    }
}
