/*
 * Collects the email for a password reset and passes it to an activity-scoped
 * EmailEnrollmentViewModel, then reacts to that view model's events. Each edit of the field goes
 * into emailInput, and the resulting emailValidation state turns the submit button on or off. A
 * click sends a verification request. When verifyEvents reports an unverified email, a popup is
 * shown, and any popup result starts an availability check that opens the resend screen with the
 * email. When navigateEvents fires, the user goes to the success screen if a saved request id
 * exists; otherwise the activity finishes with RESULT_OK.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.forgotpassword

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.account.api.Result2
import app.alerts.util.LiveDataObserver
import app.alerts.util.PopUpDialogHelper
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.viewmodel.EmailEnrollmentViewModel
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation

class ForgotPasswordEmailFragment : AccountBaseFragment() {

    /**
     * Scoped to the activity, so the saved email, request id and consent are shared with the
     * activity's other fragments.
     */
    val viewModel: EmailEnrollmentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LocalizedButton>(R.id.submit_btn).setStyles(
            LocalizedButton.Style.DEEPGRAY,
            LocalizedButton.Style.GREY
        )

        // The order matters here: setupExistingUserScreen writes savedRequestId into the field
        // before setUpEmailEditText reads the field's text as its fallback seed.
        setupExistingUserScreen()
        setUpDataLoading()
        setUpErrorEvent()
        setUpSearchEvent()
        setupPopUpListener()
        setUpSubmitButton()
        setUpEmailEditText()
        setupEmail()
        resendEmailEvent()
        forgotEmailEvent()
    }

    @SuppressLint("")
    fun setupExistingUserScreen() {
        // Runs only when a saved request id exists. That value is used as the email: it goes into
        // the view model and the field, and the title and subtitle are replaced.
        viewModel.savedRequestId?.also { email ->
            viewModel.setEmailInput(email)
            view?.findViewById<LocalizedEditText>(R.id.email_editText_forgot_pwd)?.also { editText ->
                ViewUtils.setEditTextValue(editText, email)
            }
            view?.findViewById<LocalizedTextView>(R.id.title_tv)?.also { textView ->
                textView.text = TextHelper.localize("")
            }
            view?.findViewById<LocalizedTextView>(R.id.subtitle_tv)?.also { textView ->
                textView.text =
                    TextHelper.localize("") + " " + TextHelper.localize("")
            }
        }
    }

    fun setupEmail(){
        // Pushes each emailInput value back into the layout, so changes from the view model show
        // up in the field.
        viewModel.emailInput.observe(viewLifecycleOwner) { inputEmail ->
            view?.findViewById<LocalizedTextInputLayout>(R.id.email_layout_forgot_pwd)?.also {
                ViewUtils.setEditTextValue(it, inputEmail)
            }
        }
    }

    fun setUpEmailEditText() {
        view?.findViewById<LocalizedEditText>(R.id.email_editText_forgot_pwd)?.also { editText ->
            viewModel.setEmailInput(viewModel.savedEmail ?: editText.text.toString())
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after each edit, so validation sees the latest text.
                    viewModel.setEmailInput(s.toString())
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    fun setUpErrorEvent() {
        LiveDataObserver.observe(viewModel.messages, viewLifecycleOwner) { _: String ->
            showError()
        }
    }

    fun setUpSearchEvent() {
        // When verified is false, the popup is shown. When it is true, the request is sent the
        // same way as the submit button sends it.
        LiveDataObserver.observe(viewModel.verifyEvents, viewLifecycleOwner) { verified: Boolean ->
            if (!verified) {
                showVerifyEmailPopup()
            } else {
                viewModel.sendVerification(viewModel.emailInput.value!!, viewModel.savedConsent)
            }
        }
    }

    fun setUpDataLoading() {
        viewModel.anyBusy.observe(viewLifecycleOwner) { isSearching: Boolean? ->
            if (isSearching!!) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    fun setUpSubmitButton() {
        view?.findViewById<LocalizedButton>(R.id.submit_btn).also { btn ->

            viewModel.emailValidation.observe(viewLifecycleOwner) {
                // The button is enabled only for a Success that carries EMAIL_VALID. Errors and
                // any other states keep it disabled.
                btn?.isEnabled = when (it) {
                    is Result2.Success -> it.data == EmailValidation.EMAIL_VALID
                    else -> false
                }
            }
            btn?.setOnClickListener {
                // emailInput must already hold a value, or the !! throws.
                viewModel.sendVerification(viewModel.emailInput.value!!, viewModel.savedConsent)
            }
        }
    }

    fun setupPopUpListener() {
        LiveDataObserver.observe(viewModel.resultEvents, this) {
            // Any popup result starts the availability check; the result is not inspected.
            viewModel.checkEmailAvailability()
        }
    }

    fun resendEmailEvent() {
        LiveDataObserver.observe(viewModel.emailAvailableEvents, this) { _: Unit ->
            val email = viewModel.emailInput.value!!
            // The current email is passed to the resend screen as its navigation argument.
            val bundle = EmailResendFragmentArgs(email).toBundle()
            navController().navigate(R.id.openEmailResendFragment, bundle)
        }
    }

    fun forgotEmailEvent() {
        LiveDataObserver.observe(viewModel.navigateEvents, this) { _: Unit ->
            if (viewModel.hasSavedRequestId) {
                navController().navigate(R.id.openForgotPasswordSuccess)
            } else {
                requireActivity().also {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
        }
    }

    fun showVerifyEmailPopup() {
        PopUpDialogHelper.showPopUpWithStrings(
            TextHelper.localize(""),
            TextHelper.localize(""),
            arrayListOf(
                TextHelper.localize(""),
                TextHelper.localize("")
            ), 1111
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
