/*
 * Backs an email enrollment screen by validating typed email input and running its account
 * requests: a profile lookup, a verification or password-reset send, an enrollment submission and
 * a timed verify cooldown. Each outcome is reported as a one-shot ConsumableValue event or a
 * message. Every request method sets its own busy flag on the main thread before launching in
 * viewModelScope, and clears it when the coroutine ends. anyBusy ORs those four flags so the view
 * can block input while any of them runs. Values from the SavedStateHandle are read once at
 * construction, and sendVerificationCode depends on savedEmail from them.
 */
package app.enrollment.viewmodel

import android.os.Handler
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.LiveDataCombiner
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmailEnrollmentViewModel @JvmOverloads constructor(
    handle: SavedStateHandle,
    accountApi: AccountApi = DefaultAccountRepository(),
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository = vehicleRepository, authService = accountApi) {

    lateinit var submitEnabled: LiveData<Boolean>

    private val mutableResultEvents = MutableLiveData<ConsumableValue<Any>>()

    val resultEvents: LiveData<ConsumableValue<Any>> get() = mutableResultEvents

    private val mutableMessages = MutableLiveData<ConsumableValue<String>>()

    val messages: LiveData<ConsumableValue<String>> get() = mutableMessages

    /**
     * Has no public getter, so the cooldown is visible to the view only through anyBusy and the
     * verifyEvents it emits.
     */
    private val verifyInProgress = MutableLiveData<Boolean>()

    private val mutableVerifyEvents = MutableLiveData<ConsumableValue<Boolean>>()

    val verifyEvents: LiveData<ConsumableValue<Boolean>> get() = mutableVerifyEvents

    private val mutableEmailChecking = MutableLiveData<Boolean>()

    val emailChecking: LiveData<Boolean> get() = mutableEmailChecking

    private val mutableEmailAvailableEvents = MutableLiveData<ConsumableValue<Unit>>()

    val emailAvailableEvents: LiveData<ConsumableValue<Unit>> get() = mutableEmailAvailableEvents

    private val mutableNavigateEvents = MutableLiveData<ConsumableValue<Unit>>()

    val navigateEvents: LiveData<ConsumableValue<Unit>> get() = mutableNavigateEvents

    private val mutableSubmitting = MutableLiveData<Boolean>()

    val submitting: LiveData<Boolean> get() = mutableSubmitting

    private val mutableCompleteEvents = MutableLiveData<ConsumableValue<Unit>>()

    val completeEvents: LiveData<ConsumableValue<Unit>> get() = mutableCompleteEvents

    /**
     * Shared by sendVerificationCode and sendVerification, so while either request runs the other
     * is dropped too.
     */
    private val mutableRequesting = MutableLiveData<Boolean>()

    // True while any of the four operations is running
    val anyBusy: LiveData<Boolean> = LiveDataCombiner.combine(
        submitting,
        verifyInProgress,
        emailChecking,
        mutableRequesting,
    ) { values -> values.any { it == true } }

    private val mutableEmailInput = MutableLiveData<String>()
    val emailInput: LiveData<String> get() = mutableEmailInput

    /**
     * map observes emailInput only while this LiveData has active observers, re-running
     * validateEmail for each value set through setEmailInput.
     */
    val emailValidation: LiveData<Result2<EmailValidation>?> =
        emailInput.map { validateEmail(it) }

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading

    /**
     * Gives loading a defined false value before anything calls showLoadingBriefly, so first
     * observers never see null.
     */
    init {
        mutableLoading.value = false
    }

    val savedEmail: String? = handle[StringDecryptor.decrypt("", "")]
    val savedToken: String? = handle[StringDecryptor.decrypt("", "")]
    val savedRequestId: String? = handle[StringDecryptor.decrypt("", "")]
    /**
     * Computed once at construction and never updated, even if the handle changes later.
     */
    val hasSavedRequestId: Boolean = savedRequestId != null
    val savedFlag: Boolean? = handle[StringDecryptor.decrypt("", "")]
    /**
     * A missing key is treated as no consent.
     */
    val savedConsent: Boolean = handle.get<Boolean>(StringDecryptor.decrypt("", "")) ?: false
    val savedCountry: String = handle.get<String>(StringDecryptor.decrypt("", ""))
        ?: StringDecryptor.decrypt("", "")

    /**
     * The no-argument Handler binds to the calling thread's Looper, which here is the main thread
     * that the coroutines run on. Each call posts its own reset after 3000 ms, so calls at 0 s and
     * 2 s leave loading false at 3 s.
     */
    private fun showLoadingBriefly() {
        mutableLoading.value = true
        Handler().postDelayed({ mutableLoading.value = false }, 3000)
    }

    fun setEmailInput(email: String) {
        mutableEmailInput.value = email
    }

    /**
     * postValue can be called from any thread, but if several values are posted before the main
     * thread runs, observers see only the last one.
     */
    fun postResultEvent(value: Any) {
        mutableResultEvents.postValue(ConsumableValue(value))
    }

    private fun validateEmail(input: String?): Result2<EmailValidation>? {
        return when {
            input == null || input.isEmpty() -> null
            !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> {
                Result2.Failure(Exception(StringDecryptor.decrypt("", "")))
            }
            else -> Result2.Success(EmailValidation.EMAIL_VALID)
        }
    }

    fun resetSession() {
        session.clearSession()
    }

    /**
     * A call during the 5000 ms cooldown returns at once. Otherwise the flag is held for 5 s, then
     * a false verify event is emitted and the flag clears.
     */
    fun startVerifyCooldown() {
        if (verifyInProgress.value == true) return

        verifyInProgress.value = true

        viewModelScope.launch {
            delay(5000)
            Result2.Success(false)
            mutableVerifyEvents.value = ConsumableValue(false)
            verifyInProgress.value = false
        }
    }

    fun sendVerificationCode(
        clientId: String,
        action: String
    ) {
        // The check and set both run on the main thread, so a second tap while a request is
        // running is dropped rather than queued.
        if (mutableRequesting.value == true) return

        mutableRequesting.value = true

        viewModelScope.launch {
            // With no saved email no request is made, and the Failure without an error code falls
            // through to the generic message.
            val result = savedEmail?.let { email ->
                repository.resetPassword(email, clientId, action)
            } ?: Result2.Failure()

            when (result) {
                is Result2.Success -> {
                    mutableCompleteEvents.value = ConsumableValue(Unit)
                }

                else -> {
                    // This error code gets its own message
                    when ((result as? Result2.Failure)?.error) {
                        403042 -> {
                            mutableMessages.value =
                                ConsumableValue(StringDecryptor.decrypt("", ""))
                        }

                        else -> {
                            mutableMessages.value =
                                ConsumableValue(StringDecryptor.decrypt("", ""))
                        }
                    }
                }
            }

            // Cleared after both branches, so a failed request allows a retry.
            mutableRequesting.value = false
        }
    }

    fun checkEmailAvailability() {
        if (mutableEmailChecking.value == true) return

        // Reads the session's email at call time, not emailInput. A null email is sent as an empty
        // string.
        val email = FcaApplication.sessionHandler().email

        mutableEmailChecking.value = true

        viewModelScope.launch {
            when (authService.getProfileFor(email.orEmpty())) {
                is Result2.Success -> {
                    mutableEmailAvailableEvents.value = ConsumableValue(Unit)
                    // After the availability event, loading is held true for 3 s by the delayed
                    // reset.
                    showLoadingBriefly()
                }

                else -> {
                    mutableMessages.value =
                        ConsumableValue(StringDecryptor.decrypt("", ""))
                }
            }

            mutableEmailChecking.value = false
        }
    }

    /**
     * Has no in-progress check like the other request methods, and checkAvailability only decides
     * whether a successful submit also shows the brief loading state.
     */
    fun submitEnrollment(
        enrollmentData: String,
        myBaseActivity: MyBaseActivity,
        checkAvailability: Boolean = false
    ) {
        viewModelScope.launch {
            mutableSubmitting.value = true

            viewModelScope.launch {
                when (repository.submitEnrollment(enrollmentData, myBaseActivity)) {
                    is Result2.Success -> {
                        mutableNavigateEvents.value = ConsumableValue(Unit)
                        if (checkAvailability) {
                            showLoadingBriefly()
                        }
                    }

                    else -> mutableMessages.value = ConsumableValue(
                        StringDecryptor.decrypt("", ""),
                    )
                }
                // Runs after either branch, so submitting always returns to false once the
                // repository call returns.
                mutableSubmitting.value = false
            }
        }
    }

    /** Sends [email] the message to set a new password ([consent]: the flow's consent to be contacted). */
    fun sendVerification(email: String, consent: Boolean) {
        if (mutableRequesting.value == true) return
        mutableRequesting.value = true
        viewModelScope.launch {
            // The client id is passed empty, and consent is passed as the text "true" or "false"
            // in the argument where sendVerificationCode passes action.
            if (repository.resetPassword(email, "", consent.toString()) is Result2.Success) {
                mutableCompleteEvents.value = ConsumableValue(Unit)
            } else {
                // On failure the message event carries the email itself rather than fixed text.
                mutableMessages.value = ConsumableValue(email)
            }
            mutableRequesting.value = false
        }
    }
}
