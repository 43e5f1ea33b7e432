/*
 * Holds the state behind a vehicle details screen: the selected vehicle, its digital key pairing
 * state, nickname and preference updates, one-time-code checks, and the phone number and country
 * code helpers used when editing contact details. The current vehicle is set through updateVehicle
 * and flows into spkPairingAllowed, digitalKeyState and keyStatusFlow, and digitalKeyStatus
 * reduces that flow to a paired or unpaired answer. The country list is parsed from a raw resource
 * when the object is built, and the index finders, dial code getters and phone builders all work
 * on it. phoneNumberUtil must be assigned before any parse or format call.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.account.api.Resource
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ImageUrlResolver
import app.alerts.util.logError
import app.alerts.util.readRawResource
import app.data.vehicle.api.DigitalKeyRepository
import app.locale2.UnitSettings.UnitSystem.System
import app.util.VehicleHelper
import app.util.hasText
import app.util.localize
import app.util.updateValue

import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.Banner
import com.zaldetra.global.myuconnect.model.CountryCode
import com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse
import com.zaldetra.global.myuconnect.model.GetPreferencesResponse
import com.zaldetra.global.myuconnect.model.UpdatePreferenceInputRequest
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * Each dependency has an application-wide default, and digitalKeyRepo may be null; every use of it
 * is null-safe, so without a repository the key state stays null.
 */
class DetailsViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val digitalKeyRepo: DigitalKeyRepository? = FcaApplication.digitalKeyModule()?.digitalKeyRepository(),
) : BaseViewModel(repository, remoteConfig = remoteConfig) {

    /**
     * Starts as null, so the mapped and switched values below first see a null vehicle until
     * updateVehicle supplies one.
     */
    private val _vehicle = MutableLiveData<Vehicle?>(null)
    val vehicle: LiveData<Vehicle?>
        get() = _vehicle
    private val _label = MutableLiveData<String?>()
    val label: LiveData<String?>
        get() = _label

    /**
     * All three conditions must hold; a vehicle without the service gives false whatever the
     * remote config flag says.
     */
    val spkPairingAllowed = vehicle.map {
        VehicleHelper.hasServiceEnabled(it, VehicleServiceType.SPKOWNRPAIR) && remoteConfig.getBoolean(StringDecryptor.decrypt("", "")) && isEnrollmentVisible(it)
    }

    /**
     * Switching on the vehicle makes each new VIN swap the observed key state; with no VIN or no
     * repository a fixed null source is used instead.
     */
    private val _digitalKeyState = vehicle.switchMap {
        it?.vin?.let { vin -> digitalKeyRepo?.observeVehicleState(vin) } ?: MutableLiveData<DigitalKeyVehicleState?>(null)
    }
    val digitalKeyState = _digitalKeyState

    // Emits null without a VIN or when pairing is not allowed; otherwise the known key state or a freshly fetched one.
    val keyStatusFlow: StateFlow<Result2<DigitalKeyVehicleState>?> = combineTransform<Vehicle?, Boolean, DigitalKeyVehicleState?, Result2<DigitalKeyVehicleState>?>(
        vehicle.asFlow(),
        spkPairingAllowed.asFlow(),
        digitalKeyState.asFlow()
    ) { vehicle, spkAllowed, digitalKeyState ->
        val vin = vehicle?.vin
        // combineTransform only runs once all three sources have emitted, and each later emission
        // from any of them runs this block again.
        if (vin == null) emit(null)
        else {
            // The observed state wins, and the one-off repository lookup is only a fallback when
            // the observed value is null.
            val keyState = digitalKeyState ?: digitalKeyRepo?.getVehicleState(vin)
            if (!spkAllowed) emit(null)
            else if (keyState == null) {
                val accessToken = session.getAccessToken()
                // Loading is emitted first so the UI can show progress while the fetch runs; with
                // a null repository the next emission is null.
                emit(Result2.Loading)
                emit(digitalKeyRepo?.getDigitalKeyVehicleState(session.userId().orEmpty(), vin))
            } else {
                emit(Result2.Success(keyState))
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    /**
     * Filled by submitVerification with the outcome of the one-time-code check.
     */
    private val _status = MutableLiveData<Resource.Status>()
    val status: LiveData<Resource.Status>
        get() = _status

    val countryFormat = StringDecryptor.decrypt("", "")
    val imperialUnit = ValueUnit(localize(StringDecryptor.decrypt("", "")), System.IMPERIAL.toString())
    val metricUnit = ValueUnit(localize(StringDecryptor.decrypt("", "")), System.METRIC.toString())
    val units = listOf(imperialUnit, metricUnit)

    /**
     * Compared by findSelectedCountryIndex against each entry's code.
     */
    var selectedCountryCode: String? = null
    lateinit var phoneNumberUtil: PhoneNumberUtil
    val vehicleList = repository.getAllVehicleDetails()
    var selectedVehicleDetails: VehicleDetails? = null
    var preferencesResponse: GetPreferencesResponse? = null
    /**
     * Parsed during construction, so the raw resource is read once per view model.
     */
    var countryCodes = loadCountryCodes()

    /**
     * Only an explicit true takes the phone branch; false and null both resolve an image for the
     * VIN, or emit the fallback text when the VIN is null.
     */
    fun loadLabel(
        vin: String?,
        isPhoneNumber: Boolean? = false,
        phoneNumber: String? = StringDecryptor.decrypt("", "")
    ): LiveData<String?> {
        return liveData {
            when (isPhoneNumber) {
                true -> emit(ImageUrlResolver.resolve(phoneNumber))
                else -> {
                    vin?.let {
                        emit(getPreciseImageUrl(it, false))
                    } ?: emit(StringDecryptor.decrypt("", ""))
                }
            }
        }
    }

    fun setLabel(value: String?) {
        _label.updateValue(value)
    }

    fun updateNickname(vin: String, nickname: String, vinServiceId: String) = repository.updateNickname(vin, nickname, vinServiceId)

    /**
     * Runs in viewModelScope, so the call is cancelled with the view model and its result reaches
     * status only if it completes.
     */
    fun submitVerification(otpValue: String, vin: String) {
        viewModelScope.launch {
            _status.value = repository.verifyOtp(vin, otpValue)
        }
    }

    fun updatePreference(vin: String, vinServiceId: String, requestBody: UpdatePreferenceInputRequest) =
        repository.updatePreference(vin, vinServiceId, requestBody)

    fun discoverVehicles(userProfileId: String, callback: (Resource<DiscoveryVehiclesResponse>) -> Unit) {
        repository.discoverVehicles(userProfileId, null, callback, dispatcher)
    }

    /**
     * The year is kept only if it parses to a positive integer: "2021" gives "2021 X", while "0"
     * or "abc" are replaced by the fallback text before the space and model.
     */
    fun buildVehicleTitle(vehicle: Vehicle?): String {
        return StringBuilder()
            .append(vehicle?.year?.takeIf { (it.toIntOrNull() ?: 0) > 0 } ?: StringDecryptor.decrypt("", ""))
            .append(' ')
            .append(vehicle?.modelDescription)
            .toString()
    }

    /**
     * Linear scan that returns the first matching index, or -1, which the index getters below map
     * to their fallback text.
     */
    fun findSelectedCountryIndex(): Int {
        countryCodes.forEachIndexed { index, countryCode ->
            if (selectedCountryCode == countryCode.code) {
                return index
            }
        }
        return -1
    }

    /**
     * Prefixes the number with a plus before comparing: 39 is matched against a dial_code of
     * "+39".
     */
    fun findCountryIndexByDial(phoneCall: Int): Int {
        countryCodes.forEachIndexed { index, countryCode ->
            if ("+" + phoneCall == countryCode.dial_code) {
                return index
            }
        }
        return -1
    }

    /**
     * Any index outside the list, including -1 from the finders, gives the fallback instead of
     * throwing.
     */
    fun getDialCodeAt(index: Int): String {
        return if (countryCodes.size > index && index >= 0) countryCodes[index].dial_code ?: StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
    }

    fun getCountryCodeAt(index: Int): String {
        return if (countryCodes.size > index && index >= 0) countryCodes[index].code ?: StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
    }

    /**
     * Every entry must have a code and a dial code, or the non-null assertions throw.
     */
    fun formatCountryList(): List<String> {
        val countryNameList = arrayListOf<String>()
        countryCodes.forEach {
            // countryFormat receives the localized country name first and the dial code second.
            val formattedName = String.format(countryFormat, localize(it.code!!), it.dial_code!!)
            countryNameList.add(formattedName)
        }
        return countryNameList
    }

    /**
     * A parse failure is logged and turned into null rather than thrown.
     */
    fun parsePhoneNumber(phoneNumber: String?): PhoneNumber? {
        return try {
            phoneNumberUtil.parse(phoneNumber, StringDecryptor.decrypt("", ""))
        } catch (exception: NumberParseException) {
            exception.logError()
            return null
        }
    }

    /**
     * An index outside the list gives the fallback dial code; when that or the local number is
     * empty, no number is built.
     */
    fun buildPhoneNumber(selectedIndex: Int, localPhoneNumber: String): PhoneNumber? {
        val dialCode = getDialCodeAt(selectedIndex)
        return if (dialCode.isEmpty() || localPhoneNumber.isEmpty()) null
        else PhoneNumber().apply {
            // The dial code text is parsed with its leading plus, so "+39" becomes 39, and
            // localPhoneNumber must contain only digits or toLong throws.
            setCountryCode(dialCode.toInt())
            setNationalNumber(localPhoneNumber.toLong())
            // Storing the number as a Long drops a leading zero, so "0612345" becomes 612345 and
            // this flag keeps the zero for formatting.
            if (localPhoneNumber[0] == '0') {
                setItalianLeadingZero(true)
            }
        }
    }

    /**
     * A null number gives the fallback text; otherwise the number is formatted in international
     * style.
     */
    fun formatInternational(number: PhoneNumber?): String {
        return number?.let { phoneNumberUtil.format(it, PhoneNumberFormat.INTERNATIONAL) } ?: StringDecryptor.decrypt("", "")
    }

    fun formatPhoneNumber(number: PhoneNumber?, format: PhoneNumberFormat): String {
        return number?.let { phoneNumberUtil.format(it, format) } ?: StringDecryptor.decrypt("", "")
    }

    /**
     * Text for which hasText is false passes without checking; any other text must match the whole
     * pattern.
     */
    fun isValidOptionalPattern(nickname: String?): Boolean {
        return if (nickname.hasText()) {
            Pattern.compile(StringDecryptor.decrypt("", "")).matcher(nickname).matches()
        } else {
            true
        }
    }

    /**
     * Unlike isValidOptionalPattern, null fails here.
     */
    fun matchesPattern(nickname: String?): Boolean {
        return nickname?.let {
            Pattern.compile(StringDecryptor.decrypt("", "")).matcher(it).matches()
        } ?: false
    }

    /**
     * Only a JSONException is caught; in that case the list is empty, so the finders return -1 and
     * formatCountryList returns nothing.
     */
    fun loadCountryCodes(): Array<CountryCode> {
        val countryCodeJsonResponse = FcaApplication.getAppContext().readRawResource(R.raw.country_code)

        return try {
            Gson().fromJson(countryCodeJsonResponse, Array<CountryCode>::class.java)
        } catch (exception: JSONException) {
            arrayOf()
        }
    }

    /**
     * The when has no else, so adding a System value requires a new branch here.
     */
    fun unitLabel(system: System) = when (system) {
        System.IMPERIAL -> localize(StringDecryptor.decrypt("", ""))
        System.METRIC -> localize(StringDecryptor.decrypt("", ""))
    }

    /**
     * Starts from a success banner with fallback texts; statuses other than SUCCESS and ERROR
     * return it unchanged, and keys not matched keep the fallback message.
     */
    fun buildBanner(status: Resource.Status, key: String): Banner {
        var bannerType = BannerType.SUCCESS
        var bannerObject = StringDecryptor.decrypt("", "")
        var bannerMessage = StringDecryptor.decrypt("", "")

        when (status) {
            Resource.Status.SUCCESS -> {
                bannerObject = localize(StringDecryptor.decrypt("", ""))
                when (key) {
                    StringDecryptor.decrypt("", "") -> bannerMessage = localize(StringDecryptor.decrypt("", ""))
                    StringDecryptor.decrypt("", "") -> bannerMessage = localize(StringDecryptor.decrypt("", ""))
                    StringDecryptor.decrypt("", "") -> bannerMessage = localize(StringDecryptor.decrypt("", ""))
                }
            }
            Resource.Status.ERROR -> {
                bannerType = BannerType.ERROR
                // One key gets its own error object and message; every other key shares a general
                // error object, and only two of them get a specific message.
                if (key == StringDecryptor.decrypt("", "")) {
                    bannerObject = localize(StringDecryptor.decrypt("", ""))
                    bannerMessage = localize(StringDecryptor.decrypt("", ""))
                } else {
                    bannerObject = localize(StringDecryptor.decrypt("", ""))
                    when (key) {
                        StringDecryptor.decrypt("", "") -> bannerMessage =
                            localize(StringDecryptor.decrypt("", ""))
                        StringDecryptor.decrypt("", "") -> bannerMessage =
                            localize(StringDecryptor.decrypt("", ""))
                    }
                }
            }
            else -> {
            }
        }
        return Banner(bannerType, bannerObject, bannerMessage)
    }

    /**
     * The text is returned as is when hasText holds, otherwise the fallback text.
     */
    fun orDefaultText(text: String?) = if (text.hasText()) text!! else StringDecryptor.decrypt("", "")

    /**
     * Setting the vehicle drives spkPairingAllowed, digitalKeyState and keyStatusFlow, which all
     * derive from it.
     */
    fun updateVehicle(vehicle: Vehicle?): Boolean = _vehicle.updateValue(vehicle)

    /** The nickname as the card shows it: trimmed, "" when there is none. */
    fun formatNickname(nickname: String?): String = nickname?.trim().orEmpty()

    /**
     * Each nickname update adds a new source here; overlapping updates can both write until each
     * one finishes.
     */
    private val pimsNickname = androidx.lifecycle.MediatorLiveData<Resource.Status?>()

    /** The state of the last nickname change of a PIMS vehicle (updatePimsNickname). */
    fun pimsNicknameStatus(): LiveData<Resource.Status?> = pimsNickname

    /** Gives the PIMS vehicle [vin] the nickname [nickname]; its state follows in [pimsNicknameStatus]. */
    fun updatePimsNickname(nickname: String, vin: String) {
        // The user id falls back to an empty string when the session has none.
        val update = repository.updateNickname(session.userId().orEmpty(), vin, nickname)
        pimsNickname.addSource(update) {
            pimsNickname.value = it?.status
            // The source is kept while LOADING and removed after any other status, including a
            // null resource, so an update that has finished stops writing here.
            if (it?.status != Resource.Status.LOADING) pimsNickname.removeSource(update)
        }
    }

    /** Whether the vehicle's digital key is paired: SUCCESS(true/false) once known, as [keyStatusFlow] finds it. */
    fun digitalKeyStatus(): LiveData<Result2<Boolean>?> = keyStatusFlow.asLiveData().map { result ->
        when (result) {
            is Result2.Success -> Result2.Success(result.data == DigitalKeyVehicleState.PAIRED)
            // Null means there is no VIN or pairing is not allowed; loading and other results pass
            // through with a cast, because only Success carries a key state to convert.
            null -> null
            else -> @Suppress("UNCHECKED_CAST") (result as Result2<Boolean>)
        }
    }
}
