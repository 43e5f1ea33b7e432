/*
 * Drives vehicle enrollment for a screen. submitEnrollment reads enrollment data from the intent,
 * fetches and checks vehicle details, and for a new user loads the profile to build registration
 * parameters before passing the result to the repository's enroll call. Both the skip path and the
 * full path end by clearing loading and posting the given VerifyLoginCase as an event. Separately,
 * completionEvent fires once all three application readiness states are true. The credential
 * helpers wrap the injected store.
 */
package app.vehicle.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.LoginCredentialStore
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.util.LiveDataCombiner
import app.util.TextHelper
import app.util.errorOrNull
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import com.zaldetra.global.myuconnect.model.enrollment.getErrorVehicleDictionary
import com.zaldetra.global.myuconnect.model.enrollment.isConnectedVehicle
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleEmea
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleMaserati
import com.zaldetra.global.myuconnect.viewmodel.VerifyLoginCase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EnrollmentViewModel @JvmOverloads constructor(
    accountApi: AccountApi = DefaultAccountRepository(),
    private val credentialStore: LoginCredentialStore = FcaApplication.credentialStore(),
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    application: FcaApplication = FcaApplication.instance
) : BaseViewModel(
    repository = vehicleRepository,
    authService = accountApi
) {
    /**
     * Only this view model writes the loading flag. It is set true before the coroutine starts and
     * false at the end of each path, so observers see loading for the whole run.
     */
    private val loadingMediator = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMediator

    /**
     * Each posting is a new ConsumableValue wrapping the case passed to the matching
     * submitEnrollment call.
     */
    private val loginCaseEvents = MutableLiveData<ConsumableValue<VerifyLoginCase>>()
    val loginCaseEvent: LiveData<ConsumableValue<VerifyLoginCase>> = loginCaseEvents

    private val completionEvents = MutableLiveData<ConsumableValue<Unit>>()
    val completionEvent: LiveData<ConsumableValue<Unit>> = completionEvents

    // true once all the FcaApplication readiness flags are true
    val allReady = LiveDataCombiner.combine(
        arrayOf(
            application.primaryReadyState(),
            application.secondaryReadyState(),
            application.tertiaryReadyState()
        )
    ) {
        // Null counts as not ready, so a state with no value yet keeps the combined result false.
        it.all { value -> value == true }
    }

    init {
        // wait until the app is ready
        viewModelScope.launch {
            // Suspends until the combined value is first true. first then stops collecting, so the
            // completion event is posted at most once per view model, and never if the scope is
            // cancelled before that.
            allReady.asFlow().first { it }
            completionEvents.value = ConsumableValue(Unit)
        }
    }

    /**
     * isEmea and isMaserati default to the visibility checks, evaluated at call time. If either is
     * true, a missing tcCountryCode on a connected vehicle fails the run.
     */
    fun submitEnrollment(
        intent: Intent,
        vlc: VerifyLoginCase,
        verify: Boolean,
        isEmea: Boolean = isEnrollmentVisibleEmea(),
        isMaserati: Boolean = isEnrollmentVisibleMaserati()
    ) {
        loadingMediator.value = true
        viewModelScope.launch {
            // Without verification no repository calls run: the case is posted and loading is
            // cleared at once.
            if (!verify) {
                loginCaseEvents.value = ConsumableValue(vlc)
                loadingMediator.value = false
                return@launch
            }

            // run yields a Result2 from whichever return@run is hit. Each failed step therefore
            // skips straight to the enroll-or-report decision below.
            val enrollmentData = run {
                // get enrollment information
                val enrollmentDataResult = repository.getEnrollmentData(intent)
                if (enrollmentDataResult !is Result2.Success) return@run enrollmentDataResult

                val enrollmentData = enrollmentDataResult.data
                // For VERIFYKO the logged email is dropped. This later makes manuallyEnrolled
                // false, because that check needs a non-blank email.
                if (vlc == VerifyLoginCase.VERIFYKO) {
                    enrollmentData.currentLoggedEmail = null
                }

                // get vehicle information
                val connectedResult = repository.getVehicleDetails(enrollmentData.encryptedVinInfo)
                if (connectedResult !is Result2.Success) {
                    return@run Result2.Failure(connectedResult.errorOrNull)
                }
                val connected = connectedResult.data

                // Vehicle fields are attached as Crashlytics custom keys before validation, so an
                // error reported later in this run carries them.
                Firebase.crashlytics.setCustomKeys(connected.getErrorVehicleDictionary())

                val vinValid = TextHelper.hasText(connected.vinLast8)
                // tcCountryCode only matters for connected vehicles: a non-connected vehicle
                // passes this check even without a code.
                val tcCountryCodeValid = TextHelper.hasText(connected.tcCountryCode) || !isConnectedVehicle(connected)
                // Precedence groups this as !vinValid || ((isEmea || isMaserati) &&
                // !tcCountryCodeValid). For example, a valid VIN on a connected vehicle with no
                // code passes when both flags are false, and fails when either flag is true.
                if (!vinValid || (isEmea || isMaserati) && !tcCountryCodeValid) {
                    return@run Result2.Failure(VolleyError(StringDecryptor.decrypt("", "")))
                }

                // Manual enrollment means a non-connected vehicle, a non-blank logged-in email and
                // an existing user. This case returns before the new-user branch.
                val manuallyEnrolled = !isConnectedVehicle(connected) &&
                        !enrollmentData.currentLoggedEmail.isNullOrBlank() &&
                        !enrollmentData.newUser
                if (manuallyEnrolled) {
                    // get the full vin info
                    connected.vinLast8?.let {
                        val vinInfoResult = repository.getVinInfo(vinLast8 = it)
                        // A failed VIN lookup is ignored, and enrollment continues with the
                        // vehicle's vin unchanged.
                        if (vinInfoResult is Result2.Success) {
                            connected.vin = vinInfoResult.data.vin
                        }
                    }
                    return@run Result2.Success(
                        enrollmentData.copy(
                            newUser = false,
                            vehicleDetails = connected
                        )
                    )
                }
                if (enrollmentData.newUser) { // new user
                    val regToken = enrollmentData.regToken
                    // Without a registration token no profile can be fetched, so the run fails.
                    if (regToken == null) {
                        return@run Result2.Failure(VolleyError(StringDecryptor.decrypt("", "")))
                    }

                    // get user's profile
                    val profileResult = authService.getProfileFor(regToken)
                    if (profileResult !is Result2.Success) {
                        return@run Result2.Failure(profileResult.errorOrNull)
                    }
                    val profile = profileResult.data
                    // Email, first name and last name must be present. Country, locale and state
                    // may be missing, and country and locale fall back to fixed strings below.
                    if (profile == null || profile.email.isNullOrEmpty() || profile.firstName.isNullOrEmpty() || profile.lastName.isNullOrEmpty()) {
                        return@run Result2.Failure(VolleyError(StringDecryptor.decrypt("", "")))
                    }
                    // The !! assertions hold because the check above rejected null or empty
                    // values.
                    enrollmentData.copy(
                        email = profile.email!!,
                        vehicleDetails = connected,
                        registerParams = RegisterParams(
                            firstName = profile.firstName!!,
                            lastName = profile.lastName!!,
                            country = profile.country ?: StringDecryptor.decrypt("", ""),
                            locale = profile.locale ?: StringDecryptor.decrypt("", ""),
                            password = StringDecryptor.decrypt("", ""),
                            state = profile.state
                        )
                    ).let {
                        return@run Result2.Success(it)
                    }
                }

                // An existing user who is not manually enrolled only gets the vehicle details
                // attached.
                return@run Result2.Success(
                    enrollmentData.copy(
                        vehicleDetails = connected
                    )
                )
            }

            // do the actual enrollment
            if (enrollmentData is Result2.Success) {
                // Only a successful run reaches enroll, and its outcome is not inspected before
                // the login case is posted.
                repository.enroll(enrollmentData.data)
            } else {
                (enrollmentData.errorOrNull as? Throwable)?.let {
                    if (it.message != StringDecryptor.decrypt("", "")) {
                        reportError(it, false, FcaApplication.getDefaultBrand(), methodName = this.javaClass.name)
                    }
                }
            }

            // This is posted after both outcomes, so the screen receives the login case whether or
            // not enrollment data was built.
            loginCaseEvents.value = ConsumableValue(vlc)
            loadingMediator.value = false
        }
    }

    fun clearCredentials() {
        credentialStore.clear()
    }

    fun saveCredentials(email: String?, password: String?) {
        DebugLog.log(StringDecryptor.decrypt("", "") + email)
        // Credentials are stored only when both values are non-null. Otherwise a log line is
        // written and the store is left unchanged.
        if (email != null && password != null) credentialStore.storeCredentials(LoginCredentialStore.Credentials(email, password))
        else DebugLog.log(StringDecryptor.decrypt("", ""))
    }
}
