/*
 * Shows the screen that follows a forgot-password request and lets the user resend the email or go
 * back to login. All state comes from the activity-scoped EmailEnrollmentViewModel. Its loading
 * and submitting LiveData switch the resend indicator, placeholder and loader on and off. Its
 * messages stream triggers an error display, and its navigateEvents stream marks a successful
 * resend with a success banner. onViewCreated binds the three lateinit views before registering
 * any observer, because the observers use those views directly.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.forgotpassword

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import app.alerts.util.LiveDataObserver
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.viewmodel.EmailEnrollmentViewModel
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.hide
import app.util.setLocalizedText
import app.util.show
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ForgotPasswordSuccessFragment: AccountBaseFragment() {

    /**
     * Scoped to the activity, so it keeps savedRequestId and the session from earlier enrollment
     * screens.
     */
    val viewModel by activityViewModels<EmailEnrollmentViewModel>()

    lateinit var resendTv: LocalizedTextView
    lateinit var resendIv: FrameLayout
    lateinit var resendIvPlaceholder: AppCompatImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be assigned before the setup calls below, or the observers would throw on
        // uninitialized lateinit properties.
        resendTv = view.findViewById(R.id.resend_tv)
        resendIv = view.findViewById(R.id.resend_iv)
        resendIvPlaceholder = view.findViewById(R.id.resend_iv_placeholder)
        resendTv.setLocalizedText(TextHelper.localize("ENR_281"), "Generic_H5_Android_white")
        setupNavigation()
        setupResendEmailLoading()
        setupErrorEvent()
        setupForgotEmailEvent()
        setupResendObserver()
    }

    /**
     * While loading is true, taps on the resend text are disabled and the indicator is shown; when
     * it turns false, the indicator is hidden and the resend label is restored.
     */
    fun setupResendObserver() {
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                resendTv.isClickable = false
                resendIv.show()
            } else {
                resendIv.hide()
                resendTv.setLocalizedText(TextHelper.localize("ENR_281"), "Generic_H5_Android_white")
            }
        }
    }


    fun setupNavigation() {
        view?.findViewById<LocalizedTextView>(R.id.resend_tv)?.apply {
            setOnClickListener {
                // Resubmits with the stored request id; if no id was saved, the tap does nothing.
                viewModel.savedRequestId?.let { viewModel.submitEnrollment(it, requireActivity()  as MyBaseActivity,true) }
            }
        }
        view?.findViewById<LocalizedButton>(R.id.go_to_login_btn)?.apply {
            setOnClickListener {
                // Closes the hosting activity, then clears the view model's session.
                requireActivity().finish()
                viewModel.resetSession()
            }
        }
    }

    fun setupErrorEvent() {
        // Each message received triggers the error display; the message text itself is not used.
        LiveDataObserver.observe(viewModel.messages, viewLifecycleOwner) {
            handleError(it)
        }
    }

    private fun handleError(error: String) {
        showError()
    }

    @SuppressLint("")
    fun setupForgotEmailEvent() {
        LiveDataObserver.observe(viewModel.navigateEvents, viewLifecycleOwner) {
            handleForgotEmailSuccess(it)
        }
    }

    /**
     * On a navigate event, the label is replaced, both resend views are shown, and a success
     * banner is posted on the activity's fragment manager.
     */
    private fun handleForgotEmailSuccess(unit: Unit) {
        resendTv.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        resendIv.show()
        resendIvPlaceholder.show()
        DialogUtils.showBanner(
            requireActivity().supportFragmentManager,
            BannerType.SUCCESS,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            null
        )

    }

    @SuppressLint("")
    fun setupResendEmailLoading() {
        // The loader is looked up again on each change; when submitting ends, the label is left as
        // it is, and the loading observer restores it.
        viewModel.submitting.observe(viewLifecycleOwner) { loading ->
            val loader = view?.findViewById<LottieAnimationView>(R.id.loader)
            if (loading) {
                loader?.show()
                resendIvPlaceholder?.hide()
                resendTv.text = TextHelper.localize("ENR_167")
            } else {
                loader?.hide()
                resendIvPlaceholder?.show()

            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
