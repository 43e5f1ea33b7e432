/*
 * Holds the state of a vehicle enrollment flow and runs its network calls. That state covers the
 * legal-document acceptance flags, the VIN and vehicle details restored from a SavedStateHandle,
 * and one-shot results wrapped in ConsumableValue for the UI. Fetching the PIN, looking up a VIN
 * and submitting legal consent each run in viewModelScope behind their own busy flag. Those flags
 * are combined into connectedLive and progressLive, and every failure goes to errorResultLive.
 * Consent submission reads currentVin, vehicleDetails, vinNumber and showAlert, so the VIN lookup
 * (or updateVehicleDetails) and any showStatusAlert call must happen before submitLegalConsent for
 * the intended branch to run.
 */
package app.enrollment.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.account.api.enrollDealerLink
import app.alerts.util.ConsumableValue
import app.alerts.util.CountryRegions
import app.alerts.util.DebugLog
import app.alerts.util.GraphicStyleSpan
import app.map.cluster.DialogUtils
import app.savedstate.delegate.SavedStateDelegates
import app.util.LiveDataCombiner
import app.util.LiveDataUtils
import app.util.ResultUtils
import app.util.TextHelper
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.ConfiguredPin
import com.zaldetra.global.myuconnect.model.DefaultResponse
import com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData
import com.zaldetra.global.myuconnect.model.enrollment.LegalContent
import com.zaldetra.global.myuconnect.model.enrollment.LegalContentType
import com.zaldetra.global.myuconnect.model.enrollment.PrivacyPolicy
import com.zaldetra.global.myuconnect.model.enrollment.ProfileCompleteRequest
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import com.zaldetra.global.myuconnect.model.enrollment.TcStatus
import com.zaldetra.global.myuconnect.model.enrollment.TermsAndConditions
import com.zaldetra.global.myuconnect.model.enrollment.UserRole
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.isConnectedVehicle
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleIap
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EnrollmentViewModel @JvmOverloads constructor(
    handle: SavedStateHandle,
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    val registrationMode: Boolean = isEnrollmentVisibleIap()
) : BaseViewModel(repository) {

    var showAlert = false
    var pinRequired = false
    /**
     * Backed by the SavedStateHandle, so the choice survives process recreation; it starts false
     * when the key is absent. Together with initialConsent it decides isEnrollmentReady.
     */
    var remembered: Boolean by SavedStateDelegates.savedStateProperty(
        handle,
        StringDecryptor.decrypt("", ""), false
    )
    /**
     * Must be assigned by the owner before it is first read; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var canEnroll: LiveData<Boolean>

    // Legal document types of the Korea selector
    val legalContentTypes: List<LegalContentType> = LegalContentType.Selector.KOREA.docs

    /**
     * Each flag starts with no value, and a missing value counts as not accepted in allAccepted
     * and isLegalAccepted. Only the types listed in legalContentTypes feed allAccepted, even
     * though the map below holds all nine.
     */
    private val appTermsAccepted = MutableLiveData<Boolean>()
    private val webTermsAccepted = MutableLiveData<Boolean>()
    private val privacyAccepted = MutableLiveData<Boolean>()
    private val connectedTcAccepted = MutableLiveData<Boolean>()
    private val connectedPpAccepted = MutableLiveData<Boolean>()
    private val personalInfoAccepted = MutableLiveData<Boolean>()

    private val locationInfoAccepted = MutableLiveData<Boolean>()
    private val websiteTermsAccepted = MutableLiveData<Boolean>()
    private val basicTermsAccepted = MutableLiveData<Boolean>()
    /**
     * vinNumber is compared against a fixed value in saveLegalConsent to pick between the
     * profile-update branch and the consent branch. statusMessage supplies the model code in that
     * profile-update branch while showAlert is set.
     */
    private val modelCode = MutableLiveData<String?>()
    private val vinNumber = MutableLiveData<String?>()
    private var statusMessage = MutableLiveData<String?>()

    // Map holding acceptance state for each legal content type
    private val legalStatusMap: Map<LegalContentType, MutableLiveData<Boolean>> =
        mapOf(
            LegalContentType.AppTerms to appTermsAccepted,
            LegalContentType.WebTerms to webTermsAccepted,
            LegalContentType.Privacy to privacyAccepted,
            LegalContentType.ConnectedTC to connectedTcAccepted,
            LegalContentType.ConnectedPP to connectedPpAccepted,
            LegalContentType.CollectAndUseOfPersonalInformation to personalInfoAccepted,
            LegalContentType.CollectAndUseOfLocationInformation to locationInfoAccepted,
            LegalContentType.WebsiteTermsOfUse to websiteTermsAccepted,
            LegalContentType.TermsAndConditionsBasic to basicTermsAccepted
        )

    // Single flag derived from the dynamic legal docs list.

    val allAccepted: LiveData<Boolean> = LiveDataCombiner.combine(
        *legalContentTypes
            .mapNotNull { legalStatusMap[it] }
            .toTypedArray()
    ) { values -> values.all { it == true } }

    /**
     * Each of these values is read once from the saved state at construction and falls back to
     * false, a fixed string or null when its key is missing. Later writes to currentVin or
     * vehicleDetails are not stored back into the handle.
     */
    val initialConsent: Boolean = handle.get(StringDecryptor.decrypt("", "")) ?: false
    val initialVin: String = handle.get(StringDecryptor.decrypt("", "")) ?: StringDecryptor.decrypt("", "")
    var currentVin: String = handle.get(StringDecryptor.decrypt("", "")) ?: StringDecryptor.decrypt("", "")
    var vehicleDetails: VehicleDetailsFromVinResponse? =
        handle.get(StringDecryptor.decrypt("", ""))
    /**
     * A null value marks the add-a-vehicle case, which isAddingVehicle and isEnrollmentActive
     * test. When present, it also supplies the fallback country and state for consent submission.
     */
    val registerParams: RegisterParams? = handle[StringDecryptor.decrypt("", "")]

    /**
     * Every post wraps the payload in a new ConsumableValue, so posting the same payload twice
     * still yields two distinct emissions.
     */
    private val profileSaveResult = MutableLiveData<ConsumableValue<Any>>()
    val profileSaveResultLive: LiveData<ConsumableValue<Any>>
        get() = profileSaveResult
    private val consentSaveResult = MutableLiveData<ConsumableValue<Any>>()
    val consentSaveResultLive: LiveData<ConsumableValue<Any>> = consentSaveResult
    private val editableVin = MutableLiveData<String?>()
    val editableVinLive: LiveData<String?> = editableVin
    private val pinResult =
        MutableLiveData<ConsumableValue<ConfiguredPin>>()
    val pinResultLive: LiveData<ConsumableValue<ConfiguredPin>> =
        pinResult
    /**
     * pinLoading, legalBusy and busy each guard one operation against being started twice:
     * fetchPin, submitLegalConsent and fetchVehicleVin respectively.
     */
    private val pinLoading = MutableLiveData<Boolean>()
    private val enrollResult = MutableLiveData<ConsumableValue<Unit>>()
    val enrollResultLive: LiveData<ConsumableValue<Unit>> = enrollResult
    private val legalBusy = MutableLiveData<Boolean>()
    private val errorResult = MutableLiveData<ConsumableValue<Throwable>>()
    val errorResultLive: LiveData<ConsumableValue<Throwable>> = errorResult
    private val busy = MutableLiveData<Boolean>()
    private val vehicleResult = MutableLiveData<ConsumableValue<VehicleDetailsFromVinResponse>>()
    val vehicleResultLive: LiveData<ConsumableValue<VehicleDetailsFromVinResponse>> =
        vehicleResult
    /**
     * The values arrive in argument order, so index 0 is pinLoading, 1 is legalBusy and 2 is busy.
     * A flag that was never set is not true, so it counts as idle.
     */
    val connectedLive: LiveData<Boolean> = LiveDataCombiner.combine(
        pinLoading,
        legalBusy,
        busy
    ) { values ->
        values[0] == true || values[1] == true || values[2] == true
    }
    private val resetResult = MutableLiveData<ConsumableValue<Unit>?>()
    val resetResultLive: LiveData<ConsumableValue<Unit>?> = resetResult
    private val doneResult = MutableLiveData<ConsumableValue<Unit>?>()
    val doneResultLive: LiveData<ConsumableValue<Unit>?> = doneResult

    /**
     * For example, remembered false with initialConsent true gives true. The result is sent as
     * isEnroll in both dealer-link submissions.
     */
    fun isEnrollmentReady(): Boolean {
        return remembered || initialConsent
    }

    /**
     * A null argument is ignored, so the previous details are kept rather than cleared.
     */
    fun updateVehicleDetails(vehicle: VehicleDetailsFromVinResponse?) {
        if (vehicle != null) {
            this.vehicleDetails = vehicle
        }
    }

    fun rememberChoice(active: Boolean) {
        this.remembered = active
    }

    /**
     * postValue may be called from any thread; the value reaches observers later on the main
     * thread.
     */
    fun postEnrollmentDone() {
        doneResult.postValue(ConsumableValue(Unit))
    }

    fun postEnrollmentReset() {
        resetResult.postValue(ConsumableValue(Unit))
    }

    fun postConsentResult(result: Any) {
        consentSaveResult.postValue(ConsumableValue(result))
    }

    fun postProfileResult(result: Any) {
        profileSaveResult.postValue(ConsumableValue(result))
    }

    /**
     * The request is handed to the repository and nothing here observes its outcome. The fourth
     * and fifth positional arguments are initialConsent and true, which the forced variant below
     * passes by the names reset and enable.
     */
    fun submitDealerLink(brand: String?) {
        val data = DealerLinkEnrollmentData(
            initialVin,
            currentVin,
            brand,
            initialConsent,
            true,
            vehicleDetails,
            registerParams = registerParams,
            isEnroll = isEnrollmentReady()
        )
        repository.enrollDealerLink(data)
    }

    /**
     * Same request as submitDealerLink, but with no brand and with the caller's assignToOther
     * choice added.
     */
    fun submitDealerLinkForced(assignToOther: Boolean) {
        val data = DealerLinkEnrollmentData(
            initialVin,
            currentVin,
            brand = null,
            reset = initialConsent,
            enable = true,
            vehicleDetails = vehicleDetails,
            registerParams = registerParams,
            assignToOther = assignToOther,
            isEnroll = isEnrollmentReady()
        )
        repository.enrollDealerLink(data)
    }

    /**
     * Builds "make model", a fixed middle piece and the year, each appended with its own
     * GraphicStyleSpan. subMake is preferred over make, and fromConsent only changes which style
     * keys the spans receive. SPAN_EXCLUSIVE_EXCLUSIVE keeps each style from spreading into text
     * appended after it, and SpannedString returns an immutable copy of the builder.
     */
    fun buildVehicleLabel(fromConsent: Boolean): SpannedString {
        val beforeString =
            vehicleDetails?.let { it.subMake ?: it.make }
                ?.let { DialogUtils.normalizeUpperCase(it) }.toString() +
                    " " + vehicleDetails?.modelDescription?.let { DialogUtils.normalizeUpperCase(it) }

        val afterString = vehicleDetails?.year.toString()

        return if (fromConsent) {

            // Create a SpannableStringBuilder to mix styles
            val builder = SpannableStringBuilder()

            // Append the first part with the 'before' style
            builder.append(
                beforeString,
                GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Append the middle part
            builder.append(
                StringDecryptor.decrypt("", ""),
                GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Append the second part with the 'after' style
            builder.append(
                afterString,
                GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Return the final SpannedString
            SpannedString(builder)
        } else {
            // Create a SpannableStringBuilder to mix styles
            val builder = SpannableStringBuilder()

            // Append the first part with the 'before' style
            builder.append(
                beforeString,
                GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Append the middle part
            builder.append(
                StringDecryptor.decrypt("", ""),
                GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Append the second part with the 'after' style
            builder.append(
                afterString,
                GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Return the final SpannedString
            SpannedString(builder)
        }
    }

    fun postEditableVin(value: String?) {
        LiveDataUtils.postValue(editableVin, value)
    }

    /**
     * The flag is set with setValue before the coroutine starts, so this must be called on the
     * main thread, and a second call made while the first is running returns at once. When the
     * details carry no sdp, a fixed default is sent instead.
     */
    fun fetchPin() {
        if (pinLoading.value == true) return
        pinLoading.value = true
        val sdp = vehicleDetails?.sdp ?: StringDecryptor.decrypt("", "")
        viewModelScope.launch {
            val result = repository.fetchConfiguredPin(session.userId(), sdp)
            if (result is Result2.Success) {
                pinResult.value = ConsumableValue(result.data)
            } else {
                // A failure without its own error is turned into a VolleyError whose message is
                // the result's text. In both outcomes pinLoading is reset afterwards, which
                // re-enables the call.
                errorResult.value = ConsumableValue(
                    ResultUtils.getErrorOrNull(result)
                        ?: com.android.volley.VolleyError("$result")
                )
            }
            pinLoading.value = false
        }
    }

    fun maskAllButLast(s: String, visible: Int = 9): String {
        val maskingLength = s.length - visible
        if (maskingLength < 0) {
            // Shorter than the mask: the mask is put in front of the whole string
            return session.isOwner().let {
                StringDecryptor.decrypt("", "")
            }.repeat(visible) + s
        }

        // Otherwise the leading characters are replaced by the mask, unless the session may see them
        return if (!session.isOwner()) {
            val masked = StringDecryptor.decrypt("", "").repeat(visible)
            masked + s.takeLast(maskingLength)
        } else {
            s
        }
    }

    /**
     * Guarded by busy in the same way as fetchPin. The result is delivered through
     * vehicleResultLive or errorResultLive.
     */
    fun fetchVehicleVin(vin: String) {
        if (busy.value == true) return
        busy.value = true
        viewModelScope.launch {
            val result = repository.fetchVehicleDetails(vin = vin)
            // currentVin is reset before the result is examined, so a failed lookup leaves it at
            // the fixed default rather than at the VIN previously in use.
            currentVin = StringDecryptor.decrypt("", "")
            if (result is Result2.Success) {
                // A successful response with no VIN is still reported as an error, and currentVin
                // is then left at the default.
                result.data.vin?.let {
                    currentVin = it
                    vehicleResult.value =
                        ConsumableValue(result.data)
                } ?: run {
                    errorResult.value = ConsumableValue(Throwable(StringDecryptor.decrypt("", "")))
                }
            } else {
                errorResult.value = ConsumableValue(
                    ResultUtils.getErrorOrNull(result)
                        ?: com.android.volley.VolleyError("$result")
                )
            }
            busy.value = false
        }
    }

    /**
     * Current instant expressed in the UTC zone; saveLegalConsent uses its toString to stamp
     * lastAcceptedOn.
     */
    fun getCurrentUtcTime(): DateTime {
        return DateTime()
            .toDateTime(DateTimeZone.UTC)
    }

    /**
     * Returns without posting anything when a submission is already running or currentVin has no
     * text. The VIN is captured before the coroutine starts, so later changes to currentVin do not
     * affect this submission.
     */
    fun submitLegalConsent(
        currentContent: LegalContent? = null,
        country: String? = null,
        stateOrProvince: String? = null,
        givenName: String? = null,
        familyName: String? = null
    ) {
        if (legalBusy.value == true) return
        if (!TextHelper.hasText(currentVin)) return
        val vin = currentVin
        // vehicleId is the session's user id, or an empty string when there is none.
        val vehicleId = FcaApplication.sessionHandler().userId().orEmpty()
        // Blank arguments fall back to the registration data. For example, country "" with
        // registerParams.country "US" sends "US"; with no registerParams, null is sent.
        val countryToUse = if (TextHelper.hasText(country)) country else registerParams?.country
        val stateToUse =
            if (TextHelper.hasText(stateOrProvince)) stateOrProvince else registerParams?.state
        legalBusy.value = true
        viewModelScope.launch {
            val result = saveLegalConsent(
                currentContent,
                givenName,
                familyName,
                vehicleId,
                vin,
                countryToUse,
                stateToUse
            )
            // Success emits enrollResultLive, and any failure emits errorResultLive. legalBusy is
            // cleared in both cases.
            if (result is Result2.Success) {
                enrollResult.value = ConsumableValue(Unit)
            } else {
                val err = ResultUtils.getErrorOrNull(result)
                    ?: com.android.volley.VolleyError("$result")
                errorResult.value = ConsumableValue(err)
            }
            legalBusy.value = false
        }
    }

    /**
     * Chooses between two paths. When vinNumber equals a fixed value or showAlert is set, it
     * updates the profile; otherwise it submits consent for the VIN. On either path a known
     * non-connected vehicle succeeds without any network call, and missing vehicle details or
     * missing content yield a logged failure.
     */
    private suspend fun saveLegalConsent(
        currentContent: LegalContent?,
        givenName: String?,
        familyName: String?,
        vehicleId: String,
        vin: String,
        country: String?,
        stateOrProvince: String?
    ): Result2<DefaultResponse> {
        if (vinNumber.value == StringDecryptor.decrypt("", "") || showAlert) {
            return if (vehicleDetails != null && vehicleDetails!!.isConnectedVehicle && currentContent != null) {
                // The caller's LegalContent object is changed in place, so it keeps the UTC
                // timestamp and the accepted status after this returns.
                val updatedTcObj = getCurrentUtcTime()
                currentContent.lastAcceptedOn = updatedTcObj.toString()
                currentContent.status = TcStatus.accepted
                val model = ProfileCompleteRequest(
                    UserRole.VEHICLE_OWNER,
                    termsAndConditions = TermsAndConditions(currentContent),
                    privacyPolicy = PrivacyPolicy(currentContent),
                    givenName = givenName,
                    familyName = familyName,
                    accTCPP = StringDecryptor.decrypt("", ""),
                    vehicleModelCode = if (showAlert) statusMessage.value.toString()
                    else vehicleDetails?.code.toString()
                )
                // showAlert is passed through to updateProfile, and in the model it switches the
                // model code source from vehicleDetails.code to the status message.
                repository.updateProfile(vehicleId, showAlert, model)
            } else if (vehicleDetails != null && !vehicleDetails!!.isConnectedVehicle) {
                Result2.Success(DefaultResponse(null))
            } else {
                DebugLog.log(StringDecryptor.decrypt("", ""))
                Result2.Failure(com.android.volley.VolleyError(StringDecryptor.decrypt("", "")))
            }
        } else {
            if (vehicleDetails != null && vehicleDetails!!.isConnectedVehicle && currentContent != null) {
                // A VIN longer than 8 characters is sent as it is. Shorter ones are first resolved
                // to a full VIN through a vehicle-details lookup; for example, a 17-character VIN
                // goes straight to submitConsent, while an 8-character one triggers the lookup.
                if (vin.length > 8) {
                    val model = ProfileCompleteRequest(
                        role = UserRole.VEHICLE_OWNER,
                        termsAndConditions = TermsAndConditions(currentContent),
                        privacyPolicy = PrivacyPolicy(currentContent),
                        givenName = givenName,
                        familyName = familyName
                    )
                    return repository.submitConsent(vehicleId, vin, model, country, stateOrProvince)
                } else {
                    val vehicleResult = repository.fetchVehicleDetails(vin = vin)
                    return if (vehicleResult is Result2.Success) {
                        val finalVin = vehicleResult.data.vin
                            ?: return Result2.Failure(com.android.volley.VolleyError(StringDecryptor.decrypt("", "")))
                        val model = ProfileCompleteRequest(
                            role = UserRole.VEHICLE_OWNER,
                            termsAndConditions = TermsAndConditions(currentContent),
                            privacyPolicy = PrivacyPolicy(currentContent),
                            givenName = givenName,
                            familyName = familyName
                        )
                        repository.submitConsent(
                            vehicleId,
                            finalVin,
                            model,
                            country,
                            stateOrProvince
                        )
                            ?: Result2.Failure(com.android.volley.VolleyError(StringDecryptor.decrypt("", "")))
                    } else {
                        vehicleResult as Result2<DefaultResponse>
                    }
                }
            } else if (vehicleDetails != null && !vehicleDetails!!.isConnectedVehicle) {
                return Result2.Success(DefaultResponse(null))
            } else {
                DebugLog.log(StringDecryptor.decrypt("", ""))
                return Result2.Failure(com.android.volley.VolleyError(StringDecryptor.decrypt("", "")))
            }
        }
    }

    /**
     * postValue lets this run off the main thread, and allAccepted recomputes when the value
     * lands. A type that is not in the map is silently ignored.
     */
    fun setLegalAccepted(type: LegalContentType, accepted: Boolean) {
        legalStatusMap[type]?.postValue(accepted)
    }

    /**
     * For an unknown type this returns a new LiveData fixed at false that is not in the map, so
     * setLegalAccepted never changes it.
     */
    fun getLegalAcceptedLive(type: LegalContentType): LiveData<Boolean> {
        return legalStatusMap[type] ?: MutableLiveData(false)
    }

    /**
     * Reads the current value synchronously; a flag that was never set reads as false.
     */
    fun isLegalAccepted(type: LegalContentType): Boolean {
        return legalStatusMap[type]?.value == true
    }

    fun areAllLegalAccepted(vararg types: LegalContentType): Boolean {
        return types.any { legalStatusMap[it]?.value == true }
    }

    /**
     * These setters use setValue, so they must run on the main thread, and the new value is
     * visible at once to saveLegalConsent.
     */
    fun setModelCode(code: String) {
        modelCode.value = code
    }

    val modelCodeLive: LiveData<String?>
        get() = modelCode

    fun setVinNumber(vin: String) {
        vinNumber.value = vin
    }

    val vinNumberLive: LiveData<String?>
        get() = vinNumber

    fun setStatusMessage(message: String) {
        statusMessage.value = message
    }

    val statusMessageLive: LiveData<String?>
        get() = statusMessage

    /**
     * Besides logging, this sets showAlert, which makes the next saveLegalConsent take the
     * profile-update branch using this message as the model code.
     */
    fun showStatusAlert(isCommon: Boolean, message: String) {
        DebugLog.log(StringDecryptor.decrypt("", "") + message)
        statusMessage.value = message
        showAlert = isCommon
    }

    /**
     * Missing vehicle details count as not connected, so the result is false whatever the session
     * is.
     */
    fun isConnectedOwner(): Boolean {
        val isConnected = vehicleDetails?.isConnectedVehicle?.let { it }?: false
        return isConnected && session.isOwner()
    }

    /* The enrollment steps' state (legal agreement, SMS and change-of-account steps). */

    /** The e-mail of the account being created (null when a vehicle is added to a signed-in account). */
    val email: String? get() = registerParams?.email

    /** A vehicle is added to the signed-in account (no account is created in this flow). */
    fun isAddingVehicle(): Boolean = registerParams == null

    /** The account's flow runs with its registration data. */
    fun isEnrollmentActive(): Boolean = registerParams != null

    /** The user has an account at the sign-in service already. */
    fun hasAccount(): Boolean = authService.isLoggedIn

    /** The vehicle (or the account's country) is in the NAFTA region. */
    fun isNaftaRegion(): Boolean =
        vehicleDetails?.market.equals(CountryRegions.Regions.NAFTA.regionName, ignoreCase = true) ||
            registerParams?.country?.let { CountryRegions.Countries.findByCountryCode(it)?.region } == CountryRegions.Regions.NAFTA

    /** The app's terms were accepted when the account was created. */
    fun isAppTermsPreAccepted(): Boolean = registerParams?.termsAndConditions == true

    var isTwoFactorFlow: Boolean = false
    var isChangeAccountFlow: Boolean = false

    /** The SMS code that associates the vehicle with the account, when the SMS flow brought one. */
    var smsCode: String? = null
        private set

    /**
     * The code is kept only when enabled is true. For example, applySmsCode(false, "1234") sets
     * smsCode to null.
     */
    fun applySmsCode(enabled: Boolean, code: String) {
        smsCode = code.takeIf { enabled }
    }

    private val vinType = MutableLiveData<String?>()
    val vinTypeLive: LiveData<String?> = vinType
    var flowName: String? = null
        private set

    /** How the VIN was entered ("manualvin", "scanvin"). */
    fun setEntryPoint(entryPoint: String) {
        vinType.value = entryPoint
    }

    fun setFlowName(name: String) {
        flowName = name
    }

    /** The progress shown over the steps: this view model's work, or the one [source] adds. */
    private val progress = MediatorLiveData<Boolean>().apply { addSource(connectedLive) { value = it } }
    val progressLive: LiveData<Boolean> = progress
    private var loadingSource: LiveData<Boolean>? = null

    /**
     * The previous extra source is removed first, so at most one is attached at a time. Emissions
     * from the extra source are ORed with connectedLive's current value, while emissions from
     * connectedLive alone still set the value on their own.
     */
    fun setLoadingSource(source: LiveData<Boolean>) {
        loadingSource?.let { progress.removeSource(it) }
        loadingSource = source
        progress.addSource(source) { progress.value = it == true || connectedLive.value == true }
    }

    private val popUpResult = MutableLiveData<ConsumableValue<Any>>()
    /** The id of the pop-up whose main button the user pressed. */
    val popUpResultLive: LiveData<ConsumableValue<Any>> = popUpResult

    private val nextEvent = MutableLiveData<ConsumableValue<Unit>>()
    val nextEventLive: LiveData<ConsumableValue<Unit>> = nextEvent
    private val declineEvent = MutableLiveData<ConsumableValue<Unit>>()
    val declineEventLive: LiveData<ConsumableValue<Unit>> = declineEvent

    /** Forgets the signed-in session (the user changes account). */
    fun clearSession() = session.clearSession()

    /** The PIN being typed in the PIN step. */
    var enteredPin: String? = null
        private set

    fun onPinChanged(pin: String?) {
        enteredPin = pin
    }
}
