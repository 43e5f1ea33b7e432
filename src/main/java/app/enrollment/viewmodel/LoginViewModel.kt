/*
 * Holds the sign-in form state (email, password, remember-me) and drives two sign-in paths:
 * credential submission and token exchange. Both paths ignore calls while a request is loading,
 * push the email into the session, and wait for a repository refresh on the injected dispatcher.
 * They then take the first non-loading result of the repository's LiveData. On success a timestamp
 * goes into preferences, the session is marked logged in and a one-shot navigation event fires; on
 * failure a one-shot LoginError fires. The loading flag is cleared at the end of either coroutine.
 */
package app.enrollment.viewmodel

import android.content.SharedPreferences
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.account.api.Resource
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.BiometricHelper
import app.util.LiveDataCombiner
import app.util.hasText
import app.util.setValueSafely
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.LoginError
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginPreferences: SharedPreferences = BiometricHelper.getPreferences(FcaApplication.instance.applicationContext),
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository) {

    private val emailData = MutableLiveData<String?>()
    private val passwordData = MutableLiveData<String?>()
    private val rememberMeData = MutableLiveData<Boolean>()

    val email: LiveData<String?> = emailData
    val password: LiveData<String?> = passwordData
    val rememberMe: LiveData<Boolean> = rememberMeData

    /**
     * Recomputed whenever either field changes; values are cast with as?, so an unset or
     * non-string value becomes null and fails validation.
     */
    val canSubmit: LiveData<Boolean> = LiveDataCombiner.combine(
        arrayOf(emailData, passwordData),
        { values: Array<Any?> ->
            isValidCredentials(values[0] as? String, values[1] as? String)
        }
    )

    private val navigateEventsData = MutableLiveData<ConsumableValue<Unit>>()
    val navigateEvents: LiveData<ConsumableValue<Unit>> = navigateEventsData

    private val errorEventsData = MutableLiveData<ConsumableValue<LoginError>>()
    val errorEventsLiveData: LiveData<ConsumableValue<LoginError>> = errorEventsData

    private val skipEventsData = MutableLiveData<ConsumableValue<Unit>>()
    val skipEvents: LiveData<ConsumableValue<Unit>> = skipEventsData

    private val loadingData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingData

    fun setEmail(value: String?) {
        emailData.setValueSafely(value)
    }

    fun setPassword(value: String?) {
        passwordData.setValueSafely(value)
    }

    fun setRememberMe(value: Boolean) {
        rememberMeData.setValueSafely(value)
    }

    /**
     * True only when the email matches Android's email pattern, the password has text and its
     * length lies in PasswordLengthRange; a null email gives false because null == true is false.
     */
    fun isValidCredentials(email: String?, password: String?): Boolean {
        return email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true &&
            password.hasText() &&
            password?.length in PasswordLengthRange.range()
    }

    /**
     * With no argument the email falls back to a fixed value from StringDecryptor; publishSession
     * then hands the updated session on.
     */
    fun persistEmail(email: String? = null) {
        val finalEmail = email ?: StringDecryptor.decrypt("", "")
        session.email = finalEmail
        session.run {
            this.email = finalEmail
            publishSession(this)
        }
    }

    fun handleSignInSuccess() {
        // apply() writes asynchronously; the stored value is the current epoch time in
        // milliseconds.
        loginPreferences.edit().putLong(
            StringDecryptor.decrypt("", ""),
            System.currentTimeMillis()
        ).apply()
        session.setLoggedIn(true)
        // Wrapping in ConsumableValue lets the observer act on the navigation once, even if it
        // re-subscribes later.
        navigateEventsData.value = ConsumableValue(Unit)
    }

    fun signIn(sessionExchangeToken: String) {
        // Reentrancy guard: a second call while a request is running is dropped, because
        // loadingData is set synchronously below before the coroutine starts.
        if (loadingData.value == true) {
            return
        }
        persistEmail()
        loadingData.value = true
        viewModelScope.launch {
            val refreshJob = viewModelScope.launch(dispatcher) {
                repository.refresh()
            }
            // Waiting here keeps the login request from overlapping the refresh.
            refreshJob.join()
            // first() suspends until the first emission whose status is not LOADING, so the result
            // is either success or an error.
            val resource = repository.loginWithToken(sessionExchangeToken, null).asFlow()
                .filter { it.status != Resource.Status.LOADING }
                .first()
            if (resource.status == Resource.Status.SUCCESS) {
                handleSignInSuccess()
            } else {
                // A missing errorCode is replaced by a fixed fallback; the third argument is true
                // on this token path and false in submit.
                errorEventsData.value = ConsumableValue(
                    LoginError(
                        resource.errorCode ?: StringDecryptor.decrypt("", ""),
                        resource.message,
                        true
                    )
                )
            }
            // Runs after either branch, so a later sign-in call is accepted again.
            loadingData.value = false
        }
    }

    fun submit() {
        if (loadingData.value == true) {
            return
        }
        // Returns before loading is set when either field is unset, leaving all state unchanged.
        val email = emailData.value ?: return
        val password = passwordData.value ?: return
        val rememberMe = rememberMeData.value ?: false
        // If the preferences already hold a last email, a skip event is emitted before the request
        // starts.
        preferencesLiveData.value?.let { myuPreferences ->
            myuPreferences.lastEmail?.let {
                skipEventsData.value = ConsumableValue(Unit)
            }
        }
        persistEmail()
        loadingData.value = true
        viewModelScope.launch {
            // Refresh only when another account than the stored one signs in
            val refreshJob = viewModelScope.launch(dispatcher) {
                val lastEmail = repository.readStoredEmail(StringDecryptor.decrypt("", ""))
                // The refresh runs only when a different account signs in; for example,
                // re-entering the stored email skips it and goes straight to signInFlow.
                if (email != lastEmail) {
                    repository.refresh()
                }
            }
            refreshJob.join()
            val resource = repository.signInFlow(
                email,
                password,
                null,
                true,
                rememberMe
            ).asFlow().filter { it.status != Resource.Status.LOADING }.first()
            if (resource.status == Resource.Status.SUCCESS) {
                handleSignInSuccess()
            } else {
                errorEventsData.value = ConsumableValue(
                    LoginError(
                        resource.errorCode ?: StringDecryptor.decrypt("", ""),
                        resource.message,
                        false
                    )
                )
            }
            // Cleared after both outcomes, so submit accepts new input again.
            loadingData.value = false
        }
    }
}
