/*
 * Collects a PIN during account enrollment and routes the user onward once it is accepted. Text
 * typed into the OTP field flows into both the screen-scoped VehicleNameHelper and the
 * activity-shared EnrollmentViewModel. The helper's pin LiveData writes back into the same field,
 * and its isValid state enables the next button. Pressing next submits the stored pin, and
 * one-shot pin and error events then either navigate or show a banner. Every observer is bound to
 * viewLifecycleOwner, so setup must run after the view exists.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.AppResources.ViewIds
import app.alerts.util.LiveDataObserver
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.viewmodel.VehicleNameHelper
import app.map.cluster.DialogUtils
import app.ui.status.drawable.TextLabelDrawable
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.textinputotpview.TextInputOtpView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnrollmentPinFragment : AccountBaseFragment() {
    val viewModel: VehicleNameHelper by viewModels()
    /**
     * Scoped to the activity, so the PIN and vehicle label are shared with the other enrollment
     * screens, unlike viewModel, which lives only as long as this fragment.
     */
    val enrViewModel: EnrollmentViewModel by activityViewModels()
    val args by navArgs<EnrollmentPinFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enrollment_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LocalizedButton>(ViewIds.nextButton)
            .setStyles(LocalizedButton.Style.BLACK, LocalizedButton.Style.GREY)

        // Each setup call registers a listener or observer on the view just inflated;
        // requireView() is valid from here on.
        setupPinOtpView()
        setupIsValid()
        setupPin()
        setupNextButton()
        setUpPinEvent()
        setUpLoading()
        setPinErrorEvent()

        // A flow id of -1 means no enrollment flow, and only with a real flow id is the vehicle
        // label shown.
        if (args.enrollmentFlowId != -1) {
            setupVehicleName()
        }
    }

    fun setupPin() {
        viewModel.pin().observe(viewLifecycleOwner) {
            // Mirrors the helper's pin state into the OTP field, for example after the view is
            // recreated while the fragment-scoped view model survives.
            ViewUtils.setOtpText(requireView().findViewById<TextInputOtpView>(ViewIds.pinOtpView), it)
        }
    }

    fun setupIsValid() {
        viewModel.isValid.observe(viewLifecycleOwner) {
            requireView().findViewById<LocalizedButton>(ViewIds.nextButton).isEnabled = it
        }
    }

    fun setupPinOtpView() {
        requireView().findViewById<TextInputOtpView>(ViewIds.pinOtpView).let {
            // Replaces the field background with a TextLabelDrawable drawn for the same view in
            // light grey.
            it.background = TextLabelDrawable(
                requireView().findViewById(ViewIds.pinOtpView),
                resources.getColor(R.color.light_grey, null)
            )
        }
        (requireView().findViewById<TextInputOtpView>(ViewIds.pinOtpView) as TextView).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Both view models receive every edit, and a null Editable is forwarded as null.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updatePin(s?.toString())
                    enrViewModel.onPinChanged(s?.toString())
                }
            })
        }
    }

    fun setupVehicleName() {
        // The label is built with the argument true and set only when the text view is found,
        // after applyDefaults has run on it.
        requireView().findViewById<LocalizedTextView>(ViewIds.vehicleNameText)?.also {
            ViewUtils.applyDefaults(it)
        }?.text =
            enrViewModel.buildVehicleLabel(true)
    }

    fun setupNextButton() {
        requireView().findViewById<LocalizedButton>(ViewIds.nextButton)?.setOnClickListener {
            // Submission is skipped while the pin LiveData holds no value; submitPin takes no
            // argument, so it sends whatever pin the helper already holds.
            viewModel.pin().value?.let {
                viewModel.submitPin()
            }
        }
    }

    fun setUpPinEvent() {
        LiveDataObserver.observe(viewModel.pinEvent(), viewLifecycleOwner) {
            // Outside an enrollment flow and not via SMS, a successful PIN ends at the success
            // screen. Any other case, such as flow id 3 or an SMS flow with id -1, moves on to
            // biometric setup with the same two arguments.
            if (args.enrollmentFlowId == -1 && !args.isSmsFlow) {
                findNavController().navigate(R.id.openSuccessPinFragment)
            } else {
                val bundle: Bundle? = EnableBiometricLoginFragmentArgs(
                    enrollmentFlowId = args.enrollmentFlowId,
                    isSmsFlow = args.isSmsFlow
                ).toBundle()
                findNavController().run {
                    // Pops back to this PIN screen before navigating, including it when
                    // navigationConfig says so, in which case Back cannot return to PIN entry.
                    navigate(
                        R.id.openEnableBiometricLoginFragment,
                        bundle,
                        NavOptions.Builder().setPopUpTo(
                            R.id.enrollmentPinFragment,
                            navigationConfig().isPopUpInclusive(),
                            false
                        ).build()
                    )
                }
            }

        }
    }

    fun setUpLoading() {
        viewModel.loading().observe(viewLifecycleOwner) {
            if (it) showProgress() else hideProgress()
        }
    }

    fun setPinErrorEvent() {
        LiveDataObserver.observe(viewModel.pinErrorEvent(), viewLifecycleOwner) {
            // Each error event shows an error banner through the activity's fragment manager, so
            // the banner is not tied to this fragment's view. Both texts go through
            // TextHelper.localize.
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(
                    StringDecryptor.decrypt("", "")
                )
            )
        }
    }

    /**
     * Only delegates to the superclass; the observers stop on their own because they are bound to
     * viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
