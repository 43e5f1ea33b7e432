package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.EnrollmentDirections
import app.enrollment.viewmodel.LoginViewModel
import com.fca.myconnect.alfaromeo.iap.R

/**
 * Sign-in step of an enrollment (EnrollmentLoginFragmentArgs: the flow, by SMS or not): the account's e-mail
 * and password, signed in through LoginViewModel; once signed in the flow goes on to the legal agreement.
 */
class EnrollmentLoginFragment : AccountBaseFragment() {

    val viewModel: LoginViewModel by viewModels()

    private val flowId: Int get() = arguments?.getInt("enrollmentFlowId", -1) ?: -1
    private val isSmsFlow: Boolean get() = arguments?.getBoolean("isSmsFlow") ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enrollment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.login_email_edit_text)
        val password = view.findViewById<EditText>(R.id.login_password_edit_text)
        val error = view.findViewById<TextView>(R.id.login_error_text)
        val submit = view.findViewById<View>(R.id.login_submit_button)
        email.doAfterTextChanged { viewModel.setEmail(it?.toString()) }
        password.doAfterTextChanged { viewModel.setPassword(it?.toString()) }
        viewModel.canSubmit.observe(viewLifecycleOwner) { submit.isEnabled = it == true }
        submit.setOnClickListener {
            error.visibility = View.GONE
            viewModel.submit()
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { if (it) showProgress() else hideProgress() }
        viewModel.errorEventsLiveData.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                error.text = it.message ?: it.errorCode
                error.visibility = View.VISIBLE
            }
        }
        viewModel.navigateEvents.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                navController().navigate(EnrollmentDirections.openLegalAgreement(flowId, isSmsFlow))
            }
        }
    }
}
