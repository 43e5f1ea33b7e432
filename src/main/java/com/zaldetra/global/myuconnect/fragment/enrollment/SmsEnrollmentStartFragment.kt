/*
 * Lets the user enter a five-character enrollment code, validates it through the shared
 * SmsEnrollmentViewModel, and moves on to the next enrollment step. Typing enables Next only at
 * exactly five characters. Tapping Next sends the code either as a two-factor code or as an SMS
 * OTP, depending on EnrollmentViewModel.isTwoFactorFlow. The view model then reports back through
 * three LiveData streams: loading toggles the progress view, validatedEvent navigates, and error
 * shows the error views and clears the field. Because both view models are activity-scoped, state
 * set by earlier fragments, such as the VIN and the flow flag, is read here.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.alerts.util.DebugLog
import app.alerts.util.LiveDataObserver
import app.alerts.util.fetchCurrentToken
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.EnrollmentNavigation
import app.enrollment.navigation.VehicleInfoDialog
import app.enrollment.viewmodel.SmsEnrollmentViewModel
import app.enrollment.viewmodel.EnrollmentViewModel
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.databinding.FragmentEnrollmentSmsHuCodeBinding
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentSMSOTPCodeOperation
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SmsEnrollmentStartFragment : AccountBaseFragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null, so view
     * access belongs between onCreateView and view destruction.
     */
    private var _binding: FragmentEnrollmentSmsHuCodeBinding? = null
    /**
     * activityViewModels shares these instances with the other fragments of the host activity, so
     * isTwoFactorFlow and currentVin may have been set before this screen opens.
     */
    private val enrollmentViewModel by activityViewModels<EnrollmentViewModel>()
    private val smsEnrollmentViewModel by activityViewModels<SmsEnrollmentViewModel>()

    /**
     * Provides enrollmentFlowId, which is passed to both navigation targets after a valid code.
     */
    private val args: SmsEnrollmentStartFragmentArgs by navArgs()
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEnrollmentSmsHuCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setStyles(LocalizedButton.Style.BLACK, LocalizedButton.Style.GREY)

        setupProgressView()
        setupVehicleName() // Set vehicle name based on shared view model.
        setupVehicleVin() // Set vehicle vin
        setupInfoDialogButton() // Setup Dialog button
        setupNextButton() // Setup next button
        isEnabledNextButton()
        setupSMSOTPValidEvent()
        setupSMSErrorEvent()
        setupResetView()
    }


    private fun setupSMSErrorEvent() {
        // Every error shows the error icon and text and clears the typed code before the branches
        // run. A cause that is not an ApiException makes every comparison null, so it falls
        // through to the final log branch.
        LiveDataObserver.observe(smsEnrollmentViewModel.error, this) {
            binding.errorTextView.visibility = View.VISIBLE
            binding.iconError.visibility = View.VISIBLE
            binding.smsCodeEditText.text?.clear()

            // A 403 whose name matches this first value is only logged and the user stays here; a
            // 423 with its matching name leads to the activation-denied screen.
            if ((it.cause as? ApiException)?.errorCode == 403 && (it.cause as? ApiException)?.errorName == StringDecryptor.decrypt("", "")) {
                DebugLog.log(StringDecryptor.decrypt("", ""))
            } else if ((it.cause as? ApiException)?.errorCode == 423 && (it.cause as? ApiException)?.errorName == StringDecryptor.decrypt("", "")) {
                navController().navigate(R.id.showActivationDeniedFragment)
            } else if ((it.cause as? ApiException)?.errorCode == 403 && (it.cause as? ApiException)?.errorName == StringDecryptor.decrypt("", "")) {
                navController().navigate(R.id.showActivationDeniedFragment)
            } else {
                // The message is null when the cause is not an ApiException, so "null" is appended
                // to the logged text.
                DebugLog.log("${StringDecryptor.decrypt("", "")}${(it.cause as? ApiException)?.errorMessage}")
            }
        }
    }

    private fun setupResetView() {
        // Tapping the field hides the error views; the field was already cleared when the error
        // arrived.
        binding.smsCodeEditText.setOnClickListener {  binding.errorTextView.visibility = View.GONE
            binding.iconError.visibility = View.GONE }
    }

    private fun setupSMSOTPValidEvent() {
        // Only valid responses navigate; an invalid one leaves the screen as it is.
        LiveDataObserver.observe(smsEnrollmentViewModel.validatedEvent, viewLifecycleOwner) { response ->
            if (response.valid) {
                // The two-factor route goes to the legal agreement, passing true and the current
                // token; the other route goes to self-login.
                if (enrollmentViewModel.isTwoFactorFlow) {
                    // Navigate to 2FA Enrollment Flow.
                    navController().navigate(
                        EnrollmentNavigation.legalAgreementDirections(
                            args.enrollmentFlowId,
                            true,
                            fetchCurrentToken()
                        )
                    )
                } else {
                    navController().navigate(EnrollmentNavigation.enrollmentLoginSelfDirections(args.enrollmentFlowId, true))
                }
            }

        }
    }

    private fun setupProgressView() {
        // Mirrors the view model's loading flag onto the base fragment's progress overlay while
        // validation requests run.
        smsEnrollmentViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    private fun setupVehicleName() {
        binding.vehicleNameTextView.text = enrollmentViewModel.buildVehicleLabel(true)
    }

    private fun setupVehicleVin() {
        val vin: String = enrollmentViewModel.currentVin
        // Shows a grey localized label, a space, and the VIN masked by the view model.
        binding.vinTextView.text = buildSpannedString {
            color(resources.getColor(R.color.grey_medium_light2, null)) { append(TextHelper.localize("")) }
            append(" ")
            append(enrollmentViewModel.maskAllButLast(vin))
        }
    }

    private fun setupInfoDialogButton() {
        binding.vehicleInfoButton.setOnClickListener {
            // Shown on the activity's fragment manager under this tag.
            VehicleInfoDialog().show(baseActivity.supportFragmentManager, "VIN_INFO_DIALOG")
        }
    }

    private fun isEnabledNextButton() {
        binding.smsCodeEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The whole current text is checked: 4 characters disables Next, 5 enables it, and
                // 6 disables it again.
                if (s.length == 5) {
                    binding.nextButton.isEnabled = true
                } else {
                    binding.nextButton.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


            override fun afterTextChanged(s: Editable?) {}
        })
    }



    private fun setupNextButton() {
        binding.nextButton.setOnClickListener {
            // Each branch writes back the value it just tested, so the flag stays unchanged and
            // the validated-event observer later takes the matching route.
            if (enrollmentViewModel.isTwoFactorFlow) {
                enrollmentViewModel.isTwoFactorFlow = true
                val otpParams = EnrollmentQRCode2FACode("${binding.smsCodeEditText?.text}")

                DebugLog.log("validateOTP")
                smsEnrollmentViewModel.validateQrCode(otpParams)
            } else {
                enrollmentViewModel.isTwoFactorFlow = false
                // The typed text is sent together with the fixed string "mobilehu" as the OTP
                // operation.
                val otpParams = EnrollmentSMSOTPCodeOperation("${binding.smsCodeEditText?.text}", "mobilehu")

                DebugLog.log("PreValidateOTPElse")
                // Pre-Validate OTP
                smsEnrollmentViewModel.validateSmsOtp(otpParams)
            }

        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
