package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.enrollment.viewmodel.LoginViewModel
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import kotlinx.coroutines.launch

/**
 * The login form: email and password go to LoginViewModel, which signs in; the login button first
 * runs the version check, whose checkVersionOk calls callLogin. After the sign-in, MyBaseActivity.login
 * loads the account and opens the dashboard.
 */
class LoginActivity : MyBaseActivity() {

    val loginViewModel: LoginViewModel by viewModels()

    var emailEditText: EditText? = null
    private var passwordEditText: EditText? = null
    private var loginButton: Button? = null
    private var errorText: TextView? = null
    var prepropulatedEmail = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        emailEditText = findViewById(R.id.login_email)
        passwordEditText = findViewById(R.id.login_password)
        loginButton = findViewById(R.id.login_button)
        errorText = findViewById(R.id.login_error)

        val lastEmail = sessionHandler.email
        if (!lastEmail.isNullOrBlank()) {
            emailEditText?.setText(lastEmail)
            prepropulatedEmail = true
        }
        emailEditText?.addTextChangedListener(PrepopulatedEmailWatcher(this))
        passwordEditText?.addTextChangedListener(BiometricsTextWatcher(this))
        loginButton?.setOnClickListener {
            showProgress()
            checkAppVersion()
        }

        loginViewModel.navigateEvents.observe(this) { event ->
            event.take()?.let { lifecycleScope.launch { login() } }
        }
        loginViewModel.errorEventsLiveData.observe(this) { event ->
            event.take()?.let { magageErrorApi(it.message ?: "", it.errorCode) }
        }
        loginViewModel.loadingState.observe(this) { loading -> if (!loading) hideProgress() }
        loginViewModel.canSubmit.observe(this) { valid ->
            loginButton?.isEnabled = valid
            loginButton?.alpha = if (valid) 1f else 0.5f
        }
        checkButton()
    }

    /** Hands the form to the view model, whose canSubmit enables the login button. */
    fun checkButton() {
        loginViewModel.setEmail(emailEditText?.text?.toString())
        loginViewModel.setPassword(passwordEditText?.text?.toString())
    }

    fun resetInputFieldsErrors() {
        emailEditText?.error = null
        passwordEditText?.error = null
        errorText?.visibility = View.GONE
    }

    fun cleanLastEmail() {
        sessionHandler.email = ""
        emailEditText?.setText("")
    }

    /** Signs in with what the form holds (called by checkVersionOk once the version is accepted). */
    fun callLogin() {
        val email = emailEditText?.text?.toString()
        val password = passwordEditText?.text?.toString()
        if (!loginViewModel.isValidCredentials(email, password)) {
            hideProgress()
            passwordEditText?.error = TextHelper.localize("LP_18")
            return
        }
        loginViewModel.setEmail(email)
        loginViewModel.setPassword(password)
        loginViewModel.submit()
    }

    /** Back on the login screen after a logout: the stored sign-in is gone, the form is shown again. */
    fun checkSession() {
        hideProgress()
        passwordEditText?.setText("")
        checkButton()
    }

    fun hideProgressLogin() {
        hideProgress()
    }

    fun magageErrorApi(message: String, errorCode: String?) {
        hideProgress()
        errorText?.text = message
        errorText?.visibility = View.VISIBLE
        manageErrorLogin(message, errorCode)
    }

    fun setImportanceForAccessibility(important: Boolean) {
        window.decorView.importantForAccessibility = if (important) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }
}
