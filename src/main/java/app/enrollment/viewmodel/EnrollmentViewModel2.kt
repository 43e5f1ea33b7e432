/*
 * Backs an enrollment and sign-in form. Text fields live in a SavedStateHandle so they survive
 * process death, derived LiveData validate them, and coroutines in viewModelScope call the account
 * API and the repository. On construction the init block loads the existing account into the form
 * when a session exists and no profile was applied yet; otherwise it reports that no legal terms
 * apply. Most network actions share one loading flag: each returns early while it is true, sets it
 * before launching, and the session or failure handlers clear it. Results reach the screen as
 * ConsumableValue events for session outcome, errors, saved email, failed loads and the
 * legal-terms case.
 */
package app.enrollment.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Resource
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.CredentialHelper
import app.util.savedStateProperty
import app.util.savedStateValue
import app.locale2.LocaleUtils
import app.util.BiometricHelper
import app.util.LiveDataCombiner
import app.util.getErrorOrNull
import app.util.getErrorResponse
import app.util.hasText
import app.util.localize
import app.util.updateValue
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleEmea
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleMaserati
import com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation
import com.gigya.android.sdk.account.models.Profile
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * With JvmOverloads, Java callers get one constructor per trailing default, so they can pass just
 * the SavedStateHandle. The defaults read from the application singleton, and tests can pass their
 * own API, preferences, flags and repository. The account API is handed to the base class as
 * authService, which serves profile, account and registration calls below. The inherited
 * repository serves email validation, token login and sign-in.
 */
class EnrollmentViewModel2 @JvmOverloads constructor(
    private val savedState: SavedStateHandle,
    accountApi: AccountApi = DefaultAccountRepository(),
    private val sharedPrefs: SharedPreferences =
        BiometricHelper.getPreferences(FcaApplication.instance.applicationContext),
    private val maseratiVisible: Boolean = isEnrollmentVisibleMaserati(),
    private val emeaVisible: Boolean = isEnrollmentVisibleEmea(),
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(
    vehicleRepository,
    authService = accountApi,
) {
    /**
     * Exposed to Java as a plain field with no getter; isConnectedTermsOnly returns it and
     * acceptTerms sets it.
     */
    @JvmField
    var termsAccepted: Boolean = false

    /**
     * Set only by saveEmail, and only to a value with text; it mirrors the address given to the
     * session handler there.
     */
    internal var email: String? = null

    val isMaseratiVisible: Boolean get() = maseratiVisible
    val isEmeaVisible: Boolean get() = emeaVisible

    /* ------------------------------------------------------------
     *             PROFILE FIELDS
     * ------------------------------------------------------------ */

    private val firstName: MutableLiveData<String?> =
        savedState.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    /**
     * Each form field is a MutableLiveData from savedState.getLiveData, so a write through its
     * setter also lands in the saved state and is restored with it. The public LiveData view keeps
     * the screen from writing past the setters.
     */
    val firstNameLive: LiveData<String?> = firstName

    private val middleName: MutableLiveData<String?> =
        savedState.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    val middleNameLive: LiveData<String?> = middleName

    /**
     * Each validity flag maps its field through matchesPattern with a regex built from a localized
     * pattern string, so the accepted input can differ by locale.
     */
    val firstNameValid: LiveData<Boolean> =
        firstNameLive.matchesPattern(Regex(localize(StringDecryptor.decrypt("", ""))))
    val middleNameValid: LiveData<Boolean> =
        middleNameLive.matchesPattern(Regex(localize(StringDecryptor.decrypt("", ""))))

    private val lastName: MutableLiveData<String?> =
        savedState.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    val lastNameLive: LiveData<String?> = lastName

    private val confirmEmail: MutableLiveData<String?> =
        savedState.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    val confirmEmailLive: LiveData<String?> = confirmEmail

    val lastNameValid: LiveData<Boolean> =
        lastNameLive.matchesPattern(Regex(localize(StringDecryptor.decrypt("", ""))))
    val confirmEmailValid: LiveData<Boolean> =
        confirmEmailLive.matchesPattern(Regex(localize(StringDecryptor.decrypt("", ""))))

    private val userEmail: MutableLiveData<String?> =
        savedState.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    val userEmailLive: LiveData<String?> = userEmail

    /* ------------------------------------------------------------
     *             REGION / COUNTRY
     * ------------------------------------------------------------ */

    var country: String? by savedState.savedStateProperty(StringDecryptor.decrypt("", ""))
    var state: String? by savedState.savedStateProperty(StringDecryptor.decrypt("", ""))

    /**
     * switchMap starts a fresh liveData block for every new email value, so only a response for
     * the latest input is observed. The address is trimmed first, and a null address emits
     * nothing.
     */
    val emailValidationLive: LiveData<Result2<EmailValidation>> =
        userEmailLive.switchMap { validateEmailLive(it?.trim()) }

    private val zipCode: MutableLiveData<String?> =
        savedState.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    val zipCodeLive: LiveData<String?> = zipCode

    /* ------------------------------------------------------------
     *             REMEMBER ME + LOGIN STATE
     * ------------------------------------------------------------ */

    private val rememberMe: MutableLiveData<Boolean> =
        savedState.getLiveData(StringDecryptor.decrypt("", ""), false)
    val rememberMeLive: LiveData<Boolean> = rememberMe

    /**
     * Kept in saved state so a token set through updateToken survives recreation; hasSession,
     * routeLogin and the registration calls read it.
     */
    private var authToken: String? by savedState.savedStateProperty(StringDecryptor.decrypt("", ""))

    // Login state as it was when the view model was created
    val loggedIn: Boolean = authToken != null || authService.isLoggedIn

    /**
     * Defaults to the opposite of hasSession at first creation. applyProfile later sets it to true
     * only when the profile has no email, and setEmailIfNeeded accepts typed input only while it
     * is true.
     */
    internal val needsLogin: MutableLiveData<Boolean> =
        savedState.getLiveData(StringDecryptor.decrypt("", ""), !hasSession())
    val needsLoginLive: LiveData<Boolean> = needsLogin

    /**
     * Recomputed whenever any of the four sources changes; the combining rule itself lives in
     * EnrollmentInputValidator.
     */
    val canSubmit: LiveData<Boolean> = LiveDataCombiner.combine(
        emailValidationLive,
        firstNameValid,
        lastNameValid,
        needsLoginLive
    ) { values -> EnrollmentInputValidator(values) }

    /**
     * A null zip is checked as an empty string, and comparing with true turns a null mapper result
     * into false, so each rule flag holds a plain Boolean.
     */
    val zipRule1Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper1().apply(it.orEmpty()) == true }
    val zipRule2Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper2().apply(it.orEmpty()) == true }
    val zipRule3Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper3().apply(it.orEmpty()) == true }
    val zipRule4Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper4().apply(it.orEmpty()) == true }
    val zipRule5Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper5().apply(it.orEmpty()) == true }
    val zipRule6Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper6().apply(it.orEmpty()) == true }
    val zipRule7Valid: LiveData<Boolean> = zipCodeLive.map { RegexMapper7().apply(it.orEmpty()) == true }

    /**
     * Joins the seven zip rule flags through EnrollmentZipValidator into one value for the zip
     * field.
     */
    val zipAllValid: LiveData<Boolean> = LiveDataCombiner.combine(
        zipRule1Valid, zipRule2Valid, zipRule3Valid,
        zipRule4Valid, zipRule5Valid, zipRule6Valid, zipRule7Valid
    ) { values -> EnrollmentZipValidator(values) }

    // ---- UI state ----
    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    // ---- One-shot events ----
    private val emailSavedEvent = MutableLiveData<ConsumableValue<Unit>>()
    val emailSavedEventLive: LiveData<ConsumableValue<Unit>> = emailSavedEvent

    private val errorEvent = MutableLiveData<ConsumableValue<Throwable>>()
    val errorEventLive: LiveData<ConsumableValue<Throwable>> = errorEvent

    internal var errorsEnabled: Boolean = true

    private val sessionErrorEvent = MutableLiveData<ConsumableValue<Throwable>>()
    val sessionErrorEventLive: LiveData<ConsumableValue<Throwable>> = sessionErrorEvent

    private val autoLoginRunning = MutableLiveData<Boolean>()
    val autoLoginRunningLive: LiveData<Boolean> = autoLoginRunning

    private val profileErrorEvent = MutableLiveData<ConsumableValue<Unit>>()
    val profileErrorEventLive: LiveData<ConsumableValue<Unit>> = profileErrorEvent

    private val loadFailedEvent = MutableLiveData<ConsumableValue<Unit>>()
    val loadFailedEventLive: LiveData<ConsumableValue<Unit>> = loadFailedEvent

    private val sessionEvent = MutableLiveData<ConsumableValue<Boolean>>()
    val sessionEventLive: LiveData<ConsumableValue<Boolean>> = sessionEvent

    /**
     * True while simulateLoadingDelayAsync is waiting; startAutoLogin refuses to start again
     * during that window.
     */
    private val delayElapsed = MutableLiveData<Boolean>()
    val delayElapsedLive: LiveData<Boolean> = delayElapsed

    /**
     * Set to true at the end of applyProfile and kept in saved state. A recreated instance with
     * this flag set therefore skips the account fetch in init.
     */
    var completionFlag: Boolean by savedState.savedStateValue(defaultValue = false)

    /**
     * Step flags are nullable Booleans in saved state with no default, so an untouched step reads
     * as null.
     */
    val stepOneDone: MutableLiveData<Boolean> = savedState.getLiveData(StringDecryptor.decrypt("", ""))

    val stepTwoDone: MutableLiveData<Boolean> = savedState.getLiveData(StringDecryptor.decrypt("", ""))

    val stepThreeDone: MutableLiveData<Boolean> = savedState.getLiveData(StringDecryptor.decrypt("", ""))

    val stepFourDone: MutableLiveData<Boolean> = savedState.getLiveData(StringDecryptor.decrypt("", ""))

    /**
     * Every index must count as done. Example: flags true, true, null, null give true when the
     * constructor's first visibility flag is set, because indices 2 and 3 are then waived; they
     * give false when that flag is not set.
     */
    val allStepsDone: LiveData<Boolean> = LiveDataCombiner.combine(
        stepOneDone,
        stepTwoDone,
        stepThreeDone,
        stepFourDone
    ) { flags ->
        flags.indices.all { index ->
            when {
                flags[index] != null -> true // If flag is set, it means the step is done
                // Only the third and fourth steps can be waived this way; the first two need a
                // value in every case.
                isMaseratiVisible && index >= 2 -> true
                else -> false
            }
        }
    }

    private val legalTermsState = MutableLiveData<ConsumableValue<LegalTermsCase>>()
    val legalTermsStateLive: LiveData<ConsumableValue<LegalTermsCase>> = legalTermsState

    /**
     * Read once at construction, so wasRestoredFlag keeps that value even if the saved-state entry
     * changes later.
     */
    private val wasRestored = savedState.get<Boolean>(StringDecryptor.decrypt("", "")) == true

    /* ------------------------------------------------------------
     *             INITIAL FLOW
     * ------------------------------------------------------------ */

    init {
        // Starts false so observers of delayElapsedLive get a value before any auto-login runs.
        delayElapsed.value = false
        // If we already have session info, fetch the profile next.
        if (!completionFlag && hasSession()) {
            startSignIn()
        } else {
            // Reached when a profile was already applied or there is no session; the screen is
            // told that no terms are pending.
            legalTermsState.value = ConsumableValue(LegalTermsCase.NO_TERMS)
        }
    }

    /**
     * Evaluated on every call, unlike loggedIn. It therefore reflects a token set later through
     * updateToken, or a login completed by the API.
     */
    fun hasSession(): Boolean = authToken != null || authService.isLoggedIn

    /**
     * Needs both a session and a true entry under its saved-state key; a missing entry counts as
     * false.
     */
    fun isSessionRestored() =
        hasSession() && savedState.get<Boolean>(StringDecryptor.decrypt("", "")) == true

    val isCountryDefault get() = country == StringDecryptor.decrypt("", "")

    /**
     * Compares the latest pending case with SHOW_TERMS; an unset state gives false.
     */
    fun hasLegalTermsToShow(): Boolean = legalTermsState.value?.peek() == LegalTermsCase.SHOW_TERMS

    fun wasRestoredFlag(): Boolean = wasRestored

    /**
     * With an email, the profile for that address is fetched; otherwise the signed-in account is
     * fetched. Either way loading is cleared after the load, whether it succeeded or not.
     */
    fun startSignIn(email: String? = null) {
        loading.value = true
        viewModelScope.launch {
            if (email != null) loadProfile(email) else loadAccount()
            loading.value = false
        }
    }

    /**
     * Any result other than Success only raises loadFailedEvent, and the form is left as it was.
     */
    private suspend fun loadProfile(email: String) {
        when (val result = authService.getProfileFor(email)) {
            is Result2.Success -> applyProfile(result.data)
            else -> loadFailedEvent.value = ConsumableValue(Unit)
        }
    }

    private suspend fun loadAccount() {
        when (val acc = authService.getAccount()) {
            is Result2.Success -> applyProfile(acc.data.profile)
            else -> loadFailedEvent.value = ConsumableValue(Unit)
        }
    }

    /**
     * Apply profile into the enrollment form.
     */
    fun applyProfile(profile: Profile?) {
        // Each field is overwritten even with null. A null profile clears all five values and sets
        // needsLogin to true.
        firstName.value = profile?.firstName
        lastName.value = profile?.lastName
        userEmail.value = profile?.email
        country = profile?.country
        this.state = profile?.locale
        needsLogin.value = profile?.email == null
        // Example: a profile with both names and an email but no country gives
        // MISSING_DATA_BEFORE_TERMS; all four present give SHOW_TERMS. The locale copied into
        // state is not part of this check.
        val legalTermsCase =
            if (firstName.value != null && lastName.value != null && userEmail.value != null && country != null) {
                LegalTermsCase.SHOW_TERMS
            } else {
                LegalTermsCase.MISSING_DATA_BEFORE_TERMS
            }
        legalTermsState.value = ConsumableValue(legalTermsCase)
        // Set last, so a restored instance knows the form was already filled and init does not
        // load the account again.
        completionFlag = true
    }

    fun refreshSession(force: Boolean = false) {
        // Without a session and without force, this submits the form as a new account. With a
        // session, or when forced, it registers through startRegistration instead.
        if (!hasSession() && !force) submitEnrollment() else startRegistration()
    }

    /**
     * A null token clears the stored one before registration starts, so the register call then
     * gets no token.
     */
    fun updateToken(token: String? = null) {
        authToken = token
        startRegistration()
    }

    fun currentToken(): String? = authToken

    /**
     * Takes the first path that applies: a stored token logs in with that token, an API-side login
     * goes through startSessionCheck, and otherwise the form's email and zip are used.
     */
    fun routeLogin(force: Boolean = false) {
        when {
            authToken != null -> finalizeSession()
            authService.isLoggedIn -> startSessionCheck(force)
            else -> startEmailLogin(force)
        }
    }

    /**
     * The case sent to the screen through legalTermsStateLive: NO_TERMS comes from init, the other
     * two from applyProfile.
     */
    enum class LegalTermsCase {
        NO_TERMS,
        SHOW_TERMS,
        MISSING_DATA_BEFORE_TERMS,
    }

    fun submitEnrollment() {
        // Ignores a second submit while a request is in flight.
        if (loading.value == true) return

        // A missing required field stops the submit silently, with no error event. The names and
        // email are trimmed, but the zip is sent as typed.
        val email    = userEmail.value?.trim() ?: return
        val first    = firstName.value?.trim() ?: return
        val last     = lastName.value?.trim() ?: return
        val zip      = zipCode.value ?: return

        // Derive defaults if country/state are missing
        val defaults = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
        // A blank or null country or state falls back to the country and language resolved by
        // LocaleUtils.
        val targetCountry = LiveDataCombiner.nullIfBlank(country) ?: defaults.country
        val targetLocale  = LiveDataCombiner.nullIfBlank(this.state) ?: defaults.language

        loading.value = true
        viewModelScope.launch {
            val result = authService.createAccount(email, zip, RegisterParams(first, last, zip, email, country = targetCountry, locale = targetLocale))
            // On Success, saveEmail stores the email, emits emailSavedEvent and clears loading. A
            // Failure goes to handleFailure, which also clears loading.
            if (result is Result2.Success) saveEmail(email) else if (result is Result2.Failure) handleFailure(result)
        }
    }

    /**
     * The session is started whether validation succeeded or not. A failure is then reported on
     * the session error channel, not the general one. A null email is turned into a Failure
     * wrapping a VolleyError.
     */
    internal suspend fun validateEmail(email: String?) {
        var failure: Result2.Failure? = null
        if (email != null) {
            val response = repository.validateEmail(email)
            if (response is Result2.Success) {
                onSessionStarted()
                return
            }
            failure = response as? Result2.Failure
        } else {
            failure = Result2.Failure(VolleyError(StringDecryptor.decrypt("", "")))
        }
        onSessionStarted()
        failure?.let { handleFailure(it, true) }
    }

    fun startRegistration(
        forceRegistration: Boolean = false,
    ) {
        // The same in-flight guard as in submitEnrollment. Only the email is required here;
        // missing names are sent as empty strings.
        if (loading.value == true) return
        val token    = currentToken()
        val email    = userEmail.value ?: return
        val first    = firstName.value
        val last     = lastName.value

        val locale = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))

        // The same fallback as in submitEnrollment, but the resolved language is sent as state
        // rather than as locale.
        val chosenCountry = LiveDataCombiner.nullIfBlank(country) ?: locale.country
        val chosenState   = LiveDataCombiner.nullIfBlank(this.state) ?: locale.language

        loading.value = true
        viewModelScope.launch {
            val response = authService.register(null, RegisterParams(first.orEmpty(), last.orEmpty(), "", email, country = chosenCountry, state = chosenState), token)
            // A Failure is reported on the general error channel, which clears loading.
            if (response is Result2.Success) onSessionStarted() else (response as? Result2.Failure)?.let { handleFailure(it, false) }
        }
    }

    /**
     * Store the saved email and finish the one-shot flow in progress.
     */
    internal fun saveEmail(email: String?) {
        // hasText guards the non-null assertion below: only an email with text is stored. Loading
        // is cleared and the saved event is emitted in every case.
        if (hasText(email)) {
            this.email = email
            FcaApplication.sessionHandler().email = this@EnrollmentViewModel2.email!!
        }
        loading.value = false
        emailSavedEvent.value = ConsumableValue(Unit)
    }

    private fun finalizeSession() {
        if (loading.value == true) return
        val token = currentToken() ?: return
        loading.value = true

        viewModelScope.launch {
            // asFlow turns the LiveData into a flow, and first suspends until the first non-null
            // Resource arrives. Only SUCCESS starts the session; every other status runs
            // onSessionFailed.
            val status = repository.loginWithToken(token, null).asFlow()
                .filterNotNull().first()

            when (status.status) {
                Resource.Status.SUCCESS -> onSessionStarted()
                else -> onSessionFailed()
            }
        }
    }

    /**
     * Emit a standardized error for the Activity to render.
     */
    fun handleFailure(response: Result2.Failure, isSession: Boolean = false) {
        // Prefers the error from getErrorOrNull, then the error response if it is a Throwable, and
        // only then a new Throwable with a fixed message, so the event never carries null.
        val error = getErrorOrNull(response)
            ?: getErrorResponse(response) as? Throwable
            ?: Throwable(StringDecryptor.decrypt("", ""))

        // Session errors leave loading as it is. validateEmail clears it through onSessionStarted
        // before reporting.
        if (isSession) {
            sessionErrorEvent.value = ConsumableValue(error)
        } else {
            loading.value = false
            errorEvent.value = ConsumableValue(error)
        }
    }

    fun persistPreferences(
        remember: Boolean,
        autoLogin: Boolean,
        context: Context?
    ) {
        // Credentials are stored only when both fields and a context are present. The two flags
        // below are written to saved state in every case.
        if (userEmail.value != null && zipCode.value != null && context != null) {
            CredentialHelper.saveEnabledState(
                context,
                userEmail.value!!,
                zipCode.value!!
            )
        }
        savedState[StringDecryptor.decrypt("", "")] = remember
        savedState[StringDecryptor.decrypt("", "")] = autoLogin
    }

    /* ------------------------------------------------------------
     *             INPUT SETTERS
     * ------------------------------------------------------------ */

    fun setZipCode(v: String?) {
        // Once a session exists, the zip can no longer be changed from the screen.
        if (!hasSession()) {
            zipCode.updateValue(v)
        }
    }

    fun setEmailIfNeeded(v: String?) {
        // Applies only while needsLogin is true, so an email taken from a profile is not
        // overwritten.
        if (needsLogin.value == true) {
            userEmail.value = v
        }
    }

    /**
     * A null params leaves country and state untouched. Otherwise both are replaced, even by null
     * values.
     */
    fun applyRegisterParams(params: RegisterParams?) {
        if (params == null) return
        country = params.country
        this.state = params.state
    }

    fun setCountryAndState(country: String, state: String) {
        this.country = country
        this.state = state
    }

    fun setFirstName(v: String?) = firstName.updateValue(v)
    fun setMiddleName(v: String?) = middleName.updateValue(v)
    fun setLastName(v: String?) = lastName.updateValue(v)
    fun setConfirmEmail(v: String?) = confirmEmail.updateValue(v)
    fun setRememberMe(v: Boolean) = rememberMe.updateValue(v)

    /** Convenience: write profile fields into the enrollment form. */
    fun applyProfileFields(
        first: String?,
        last: String?,
        email: String?,
    ) {
        // Names are written in every case. The email is written only when it has text and the form
        // still needs a login.
        setFirstName(first)
        setLastName(last)
        if (hasText(email)) setEmailIfNeeded(email)
    }

    /* ------------------------------------------------------------
     *             EMAIL VALIDATION (LiveData variant)
     * ------------------------------------------------------------ */

    private fun validateEmailLive(email: String?): LiveData<Result2<EmailValidation>> =
        liveData {
            // Emits one result per address; the liveData builder runs this block once the
            // switchMap result has an active observer.
            if (email != null) emit(repository.validateEmail(email))
        }

    /* ------------------------------------------------------------
     *             LOGIN ORCHESTRATORS (Email path & Session path)
     * ------------------------------------------------------------ */

    /** Kick off the email login. Caller observes the loading LiveData. */
    fun startEmailLogin(force: Boolean = false) {
        if (loading.value == true) return

        val email = userEmail.value ?: return
        val zip = zipCode.value ?: return
        val remember = rememberMe.value ?: false

        loading.value = true
        viewModelScope.launch {
            // The form's remember-me flag is passed along, defaulting to false when it was never
            // set.
            val result = repository.signIn(email, zip, null, remember)
            if (result is Result2.Success) onSessionStarted() else if (result is Result2.Failure) handleFailure(result)
        }
    }

    /** Kick off the flow for an already existing session. */
    fun startSessionCheck(force: Boolean = false) {
        if (loading.value == true) return

        loading.value = true
        viewModelScope.launch {
            // Loading is cleared before calling startRegistration, because that method returns at
            // once while loading is true. Setting it first only holds off other actions until the
            // coroutine runs.
            loading.value = false
            startRegistration(force)
        }
    }

    /**
     * Records the login time in preferences, marks the session handler as logged in, emits a true
     * session event and clears loading, in that order. Observers of the event therefore find the
     * handler already logged in. apply writes the timestamp asynchronously.
     */
    internal fun onSessionStarted() {
        // Persist session timestamp.
        sharedPrefs
            .edit()
            .putLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis())
            .apply()

        FcaApplication.sessionHandler().setLoggedIn(true)
        sessionEvent.value = ConsumableValue(true)
        loading.value = false
    }

    internal fun onSessionFailed() {
        // Only emits the false event and clears loading; the stored token and preferences are not
        // touched.
        sessionEvent.value = ConsumableValue(false)

        loading.value = false
    }

    /* ------------------------------------------------------------
     *             AUTO-LOGIN
     * ------------------------------------------------------------ */

    /**
     * Starts the auto-login coroutine unless it is already running or the delay is still active.
     */
    fun startAutoLogin() {
        // Refuses to start while a previous run is marked running or its three-second window is
        // still open.
        if (autoLoginRunning.value == true) return
        if (delayElapsed.value == true) return

        autoLoginRunning.value = true
        viewModelScope.launch {
            // The running flag drops as soon as the coroutine starts, so from then on only
            // delayElapsed blocks a new start.
            autoLoginRunning.value = false
            simulateLoadingDelayAsync()
        }
    }

    /* ------------------------------------------------------------
     *                     LOADING DELAY HELPERS
     * ------------------------------------------------------------ */

    /**
     * Keeps the delay flag set for three seconds.
     */
    private suspend fun simulateLoadingDelayAsync() {
        // Observers see true for three seconds, then false again. If viewModelScope is cancelled
        // during the delay, the assignment after it does not run and the flag stays true.
        delayElapsed.value = true
        delay(3_000L)
        delayElapsed.value = false
    }

    /** Only the connected services' terms are to be accepted (the account's own terms were accepted before). */
    fun isConnectedTermsOnly(): Boolean = termsAccepted

    // The JVM name differs from the property setter with the same signature.
    @JvmName("acceptTerms")
    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted = accepted
    }

    /** Creates the account with the form's e-mail, password and names. */
    fun createAccount() = submitEnrollment()

    /** Reads the profile of the session left by an earlier run of the flow. */
    fun restoreSession() {
        // Without a session nothing happens; with one, the account is fetched as in init.
        if (hasSession()) startSignIn()
    }

    /** A new account may be created here: the user has no session to sign in with. */
    fun isAccountCreationAllowed(): Boolean = !hasSession()

    // p2
    /** Marks the error events not yet shown as handled, so that a new observer doesn't show them again. */
    fun clearErrors() {
        errorEvent.value?.take()
        sessionErrorEvent.value?.take()
    }

    fun clearLoading() {
        // Clears the shared loading flag without touching any pending event.
        loading.value = false
    }
}
