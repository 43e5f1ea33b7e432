/*
 * Shows the address that a link was sent to, lets the user ask for it to be sent again, and leads
 * back to login. State comes from a view model shared at activity scope. onViewCreated binds the
 * views, starts an availability check right away, then registers observers for loading, checking,
 * availability and error messages. The observers use the lateinit views, so binding must happen
 * before they are registered. Both the back press and the login button go through goBackToLogin.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.forgotpassword

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.alerts.util.observeEvent
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.viewmodel.EmailEnrollmentViewModel
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils

class EmailResendFragment : AccountBaseFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * state until resetSession clears it.
     */
    val viewModel: EmailEnrollmentViewModel by activityViewModels()
    val args by navArgs<EmailResendFragmentArgs>()

    /**
     * Assigned in onViewCreated. Reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resendTv: LocalizedTextView
    lateinit var resendIv: FrameLayout
    lateinit var resendIvPlaceholder: AppCompatImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_email_resend, container, false)
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resendTv = view.findViewById(R.id.resend_tv)
        resendIv = view.findViewById(R.id.resend_iv)
        resendIvPlaceholder = view.findViewById(R.id.resend_iv_placeholder)
        // Runs once each time the view is created, so a check starts without the user tapping
        // resend.
        viewModel.checkEmailAvailability()

        view.findViewById<LocalizedTextView>(R.id.email_tv).text = args.email
        ViewUtils.setStyledText(resendTv, TextHelper.localize("ENR_166"), "Generic_H5_Android_white")
        // When the settings flag is set, the login button gets an alternate label and text
        // styling.
        if (settings().useAlternateLoginLabel()) {
            val btn = view.findViewById<LocalizedButton>(R.id.go_to_login_btn)
            btn.text = TextHelper.localize("ENR_282")
            ViewUtils.applyTextArray(
                btn,
                btn.resources.getTextArray(R.array.V_ENR_062)
            )
        }

        // The navigation argument swaps the default success headline for the pending wording.
        if (args.isPendingLabel) {
            view.findViewById<LocalizedTextView>(R.id.successfully_tv).text =
                TextHelper.localize("ENR_202")
        }

        setupNavigation()
        setupResendEmailLoading()
        setupErrorEvent()
        setupResendEmailEvent()
        setupResendObserver()

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Passing true means
        // back always goes to goBackToLogin instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBackToLogin()
                }
            },
        )
    }

    fun setupResendObserver() {
        // While loading, taps on resend are blocked and the resendIv frame is shown. When loading
        // ends, the frame is hidden and the resend text and styling are reapplied.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                resendTv.isClickable = false
                ViewUtils.show(resendIv)
            } else {
                resendTv.isClickable = true
                ViewUtils.hide(resendIv)
                ViewUtils.setStyledText(resendTv, TextHelper.localize("ENR_166"), "Generic_H5_Android_white")
                ViewUtils.applyTextArray(
                    resendTv,
                    resources.getTextArray(R.array.V_ENR_047)
                )
            }
        }
    }

    fun setupNavigation() {
        (view?.findViewById<LocalizedTextView>(R.id.resend_tv))?.setOnClickListener {
            viewModel.checkEmailAvailability()
        }
        (view?.findViewById<LocalizedButton>(R.id.go_to_login_btn))?.setOnClickListener {
            goBackToLogin()
        }
    }

    fun goBackToLogin() {
        (requireActivity() as MyBaseActivity).performLogout(
            true,
            viewModel.savedFlag != true,
        )
        // Runs after performLogout so the shared view model holds no session data for the next
        // screen.
        viewModel.resetSession()
    }

    fun setupErrorEvent() {
        // Any message shows the generic error, whatever its content.
        viewModel.messages.observeEvent(
            viewLifecycleOwner,
            handler = {
                showError()
            },
        )
    }

    @SuppressLint("")
    fun setupResendEmailEvent() {
        // On each availability event, the resend text changes, both images are shown, and a
        // success banner appears with the email address appended to its body.
        viewModel.emailAvailableEvents.observeEvent(
            viewLifecycleOwner,
            handler = {
                resendTv.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                ViewUtils.show(resendIv)
                ViewUtils.show(resendIvPlaceholder)

                DialogUtils.showBanner(
                    requireActivity().supportFragmentManager,
                    BannerType.SUCCESS,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", "")) + " " + args.email,
                )
            },
        )
    }

    @SuppressLint("")
    fun setupResendEmailLoading() {
        viewModel.emailChecking.observe(
            viewLifecycleOwner,
            {
                // Looked up on every emission. The null-safe calls skip the loader if the layout
                // lacks it.
                val loader = view?.findViewById<LottieAnimationView>(R.id.loader)
                if (it) {
                    loader?.let { ViewUtils.show(loader) }
                    ViewUtils.hide(resendIvPlaceholder)
                    // This text is replaced only when checking starts. The false branch leaves it
                    // alone, and the loading observer restores it.
                    resendTv.text = TextHelper.localize("ENR_167")
                } else {
                    loader?.let { ViewUtils.hide(loader) }
                    ViewUtils.show(resendIvPlaceholder)
                }
            },
        )
    }

    /**
     * Only delegates to super. The lateinit view fields keep their references after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
