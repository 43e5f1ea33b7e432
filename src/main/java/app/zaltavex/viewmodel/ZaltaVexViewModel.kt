package app.zaltavex.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.LoadingIndicator
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.UrlUtils
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.isAddNewVinEntryPointVisible
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleEmea
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexNextStepInfo
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltaVexResponse
import com.zaldetra.global.myuconnect.model.zaltavex.ZaltavexNextStepType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.JsonParser
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the pre-delivery journey starting point.
 *
 * Owns:
 *   - [loadUserProfile] — reads the user's first name and country from [VehicleRepository]
 *   - [determineNextStep] — Remote-Config-gated branching logic
 */
class ZaltaVexViewModel @JvmOverloads constructor(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    // Nullable: when null, isCountryEnabled() returns false.
    private val loginState: LoadingIndicator? = FcaApplication.loadingIndicator(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    // Captured once at construction.
    private val enrollmentVisible: Boolean = isEnrollmentVisibleEmea(),
) : BaseViewModel(vehicleRepository, remoteConfig = remoteConfig) {

    private val _nextStep: MutableLiveData<ConsumableValue<ZaltaVexNextStepInfo>> = MutableLiveData()
    val nextStep: LiveData<ConsumableValue<ZaltaVexNextStepInfo>> = _nextStep

    private val _zaltaVexResponse: MutableLiveData<ConsumableValue<ZaltaVexResponse>> = MutableLiveData()
    val zaltaVexResponse: LiveData<ConsumableValue<ZaltaVexResponse>> = _zaltaVexResponse

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    // Fired by fetchNextStep() when the pre-delivery fetch does not succeed.
    private val _completion: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    val completion: LiveData<ConsumableValue<Unit>> = _completion

    private val _firstName: MutableLiveData<String?> = MutableLiveData()
    val firstName: LiveData<String?> = _firstName

    private val _country: MutableStateFlow<String?> = MutableStateFlow(null)
    val country: StateFlow<String?> = _country

    private val _addVehicleResult: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    val addVehicleResult: LiveData<ConsumableValue<Boolean>> = _addVehicleResult

    private val _dashboardNav: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    val dashboardNav: LiveData<ConsumableValue<Boolean>> = _dashboardNav

    fun setAddVehicleResult(value: Boolean) { _addVehicleResult.value = ConsumableValue(value) }
    fun setDashboardNav(value: Boolean) { _dashboardNav.value = ConsumableValue(value) }

    /**
     * Fetches the pre-delivery data. No-op while a fetch is already running.
     * On success the response is published on [zaltaVexResponse]; otherwise [completion] fires.
     */
    fun fetchNextStep() {
        if (_loading.value == true) return
        _loading.value = true
        viewModelScope.launch {
            val result = repository.fetchZaltaVex()
            loadUserProfile()

            if (result is Result2.Success) {
                val response = result.data
                _zaltaVexResponse.value = ConsumableValue(response)
            } else {
                _completion.value = ConsumableValue(Unit)
            }
            _loading.value = false
        }
    }

    /** Loads the current user's first name and country. */
    suspend fun loadUserProfile() {
        val user = withContext(ioDispatcher) { authService.getProfile()?.firstName }
        _firstName.value = user ?: StringDecryptor.decrypt("", "")
        _country.value = withContext(ioDispatcher) { authService.getProfile()?.country }
    }

    /**
     * Extracts the first capture group of the VIN pattern from [url] when it is 11 characters long;
     * otherwise returns the fallback value.
     */
    fun extractVin(url: String?): String? {
        val fallback = StringDecryptor.decrypt("", "")
        if (url == null) return fallback
        if (url.trim { it <= ' ' }.isNotEmpty() && UrlUtils.isValidUrl(url)) {
            val pattern = Pattern.compile(StringDecryptor.decrypt("", ""), Pattern.CASE_INSENSITIVE)
            val match = pattern.toRegex().find(url)?.groupValues?.get(1)
            if (match != null && match.length == 11) return match
        }
        return fallback
    }

    /**
     * Reads a JSON Remote Config entry and checks whether the current user's country matches
     * any entry of any environment. Requires the login state to be active.
     */
    fun isCountryEnabled(): Boolean {
        if (loginState?.loggedInState()?.value != true) return false
        return try {
            val country = _country.value ?: return false
            val json = remoteConfig.getString(StringDecryptor.decrypt("", ""))
            val root = JsonParser.parseString(json).asJsonObject
            val dataObj = root[StringDecryptor.decrypt("", "")].asJsonObject
            dataObj.entrySet().any { (_, env) ->
                env.asJsonObject[StringDecryptor.decrypt("", "")].asJsonArray.any { elem ->
                    elem.asString.equals(country, ignoreCase = true)
                }
            }
        } catch (e: Throwable) {
            // Parse errors and missing config fall through to false.
            false
        }
    }

    /**
     * Checks whether the current user's country is in a country list read from Remote Config.
     */
    fun isCountryInList(): Boolean {
        return try {
            val country = _country.value ?: return false
            val json = remoteConfig.getString(StringDecryptor.decrypt("", ""))
            val root = JsonParser.parseString(json).asJsonObject
            val countries = root[StringDecryptor.decrypt("", "")]
                .asJsonObject[StringDecryptor.decrypt("", "")]
                .asJsonObject[StringDecryptor.decrypt("", "")]
                .asJsonArray
            countries.any { it.asString.equals(country, ignoreCase = true) }
        } catch (e: Throwable) {
            // Parse errors and missing config fall through to false.
            false
        }
    }

    /**
     * Sets [nextStep] to the appropriate destination.
     *
     * @param retrieve Passed on as the SSO flag for the dashboard and latam IAP destinations.
     */
    fun determineNextStep(retrieve: Boolean = false) {
        var isSsoCountry = false
        val action = when {
            !retrieve && isCountryEnabled() ->
                ZaltavexNextStepType.sps_zaltavexBridge
            !((!retrieve && isCountryEnabled()) || !enrollmentVisible) -> {
                isSsoCountry = retrieve
                ZaltavexNextStepType.zaltavexDashboard
            }
            retrieve && isCountryEnabled() -> {
                isSsoCountry = retrieve
                ZaltavexNextStepType.latam_iap_addNewVehicleVin
            }
            else -> if (isAddNewVinEntryPointVisible(remoteConfig))
                ZaltavexNextStepType.addNewVehicleVin
            else
                ZaltavexNextStepType.noVehicle
        }
        _nextStep.value = ConsumableValue(ZaltaVexNextStepInfo(action, isSsoCountry))
    }

    companion object {
        @VisibleForTesting
        @JvmStatic
        fun resetForTests() { }
    }
}
