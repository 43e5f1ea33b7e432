/*
 * Exposes a vehicle's loyalty-program state to the UI through LiveData. Vehicle details feed the
 * marketplace partners, and `loyaltyCase` combines those partners with the details to pick a
 * program and load its product URL. `fetchJeepWaveInfo` reads `partners.value` directly, so
 * `partners` must be observed and loaded first, or the fetch is skipped. Events that should be
 * handled once are wrapped in `ConsumableValue`, and state meant for re-rendering is kept in plain
 * LiveData.
 */
package app.vehicle.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.BiometricHelper
import app.util.EmptyLiveData
import app.util.VehicleHelper
import app.util.LiveDataCombiner
import app.util.hasText
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner
import com.zaldetra.global.myuconnect.model.MarketplaceModel.Partner
import com.zaldetra.global.myuconnect.model.hasPartner
import com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomProfile
import com.zaldetra.global.myuconnect.viewmodel.LoyaltyProgramCase
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

class JeepWaveInfoViewModel @JvmOverloads constructor(
    private val savedStateHandle: SavedStateHandle,
    private val brand: String = FcaApplication.sessionHandler().brand(),
    private val vin: String = FcaApplication.sessionHandler().selectedVehicle().vin,
    preferences: SharedPreferences = BiometricHelper.getPreferences(FcaApplication.instance.applicationContext),
    accountApi: AccountApi = DefaultAccountRepository(),
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository = vehicleRepository, authService = accountApi) {

    /**
     * Each fetch posts its result here once for one-shot handling, while `jeepWaveInfo` keeps the
     * latest value for re-rendering.
     */
    private val mutableJeepWaveInfoResult = MutableLiveData<ConsumableValue<GetJeepWaveInfo>>()
    val jeepWaveInfoResult: LiveData<ConsumableValue<GetJeepWaveInfo>> = mutableJeepWaveInfoResult

    private val mutableJeepWaveInfo = MutableLiveData<GetJeepWaveInfo>()
    val jeepWaveInfo: LiveData<GetJeepWaveInfo> = mutableJeepWaveInfo

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData<ConsumableValue<Unit>>()
    val error: LiveData<ConsumableValue<Unit>> = mutableError

    /**
     * This is set true when a fetch starts and is cleared only by `clearBusy`, never when the
     * fetch finishes.
     */
    private val mutableBusy = MutableLiveData<Boolean>()
    val busy: LiveData<Boolean> = mutableBusy

    private val mutableEnrolled = MutableLiveData<Boolean>()
    val enrolled: LiveData<Boolean> = mutableEnrolled

    /**
     * `loadCustomProfile` fills this on first use and returns the cached value after that. A
     * caller can preset it to skip the account request.
     */
    var customProfile: CustomProfile? = null

    /**
     * This is set only after a fetch that had a full name succeeds, so a failed or nameless
     * attempt can be retried without `force`.
     */
    private var infoLoaded: Boolean = false

    /**
     * `switchMap` moves to the new vehicle's partner source whenever the details change. If there
     * is no VIN, it uses an empty source, so nothing is emitted for that vehicle.
     */
    var partners: LiveData<Array<MarketplacePartner>?> = vehicleDetailsLiveData
        .switchMap { details ->
            details?.vehicle?.vin?.let { vin ->
                vehicleRepository.marketplacePartners(vin)
            } ?: EmptyLiveData.empty()
        }
        .map { it?.partners }

    /**
     * Because this is backed by `SavedStateHandle`, a loaded URL survives process recreation, and
     * once it is non-null it stops further loads in `loyaltyCase`.
     */
    private val mutableProductUrl = savedStateHandle.getLiveData<String>(StringDecryptor.decrypt("", ""))
    val productUrl: LiveData<String> = mutableProductUrl

    // Picks the loyalty program from the vehicle's partners and loads its Android product URL once
    val loyaltyCase: LiveData<LoyaltyProgramCase?> = LiveDataCombiner.combine(
        partners,
        vehicleDetailsLiveData
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        val partners = values[0] as? Array<MarketplacePartner>
        val vehicleDetails = values[1] as? VehicleDetails
        val vehicle = vehicleDetails?.vehicle
        // A vehicle that is already enrolled in a state program gets no case.
        val inAProgram = VehicleHelper.isEnrollmentInStates(vehicle)
        val canLoad = isEnrollmentVisible(vehicle) ||
                StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")

        var productId: String? = null

        // Jeep Wave is checked first, so a vehicle with both partners gets `JEEP_WAVE`, and its
        // partner id becomes the product id.
        val lpc: LoyaltyProgramCase? = when {
            inAProgram || !canLoad -> null
            partners.hasPartner(Partner.JEEPWAVE.id) -> {
                productId = Partner.JEEPWAVE.id.toString()
                LoyaltyProgramCase.JEEP_WAVE
            }
            partners.hasPartner(Partner.WAGONEER_CLIENT_SERVICES.id) -> {
                productId = Partner.WAGONEER_CLIENT_SERVICES.id.toString()
                LoyaltyProgramCase.WAGONEER_CLIENT_SERVICES
            }
            else -> null
        }

        // This runs on every combined emission until a URL is stored. If no product has a usable
        // Android link, the value stays null and the next emission fetches again.
        if (mutableProductUrl.value == null) {
            viewModelScope.launch {
                (productId ?: return@launch).let { productId ->
                    (vehicle?.vin ?: return@launch).let { vin ->
                        val result = vehicleRepository.fetchProductResponse(vin, productId)

                        if (result is Result2.Success && result.data != null) {
                            // This takes the first product whose Android URL passes `hasText`, or
                            // null if no product does.
                            mutableProductUrl.value = result.data?.productsList
                                ?.firstOrNull {
                                    it.productUrls.android.hasText()
                                }?.productUrls?.android
                        }
                    }
                }
            }
        }

        // The URL load is only a side effect; the combined value is just the case.
        lpc
    }

    /** The loyalty program's customer care link (its product's Android link), once the program is known. */
    fun customerCareUrl(): LiveData<String?> = loyaltyCase.switchMap { productUrl.map<String, String?> { it } }

    /**
     * This reads the current value without observing it, so it returns false if `partners` has not
     * emitted yet.
     */
    fun hasJeepWavePartner(): Boolean =
        partners.value?.firstOrNull { it.partnerID == Partner.JEEPWAVE.id } != null

    fun hasWagoneerClientServicesPartner(): Boolean =
        partners.value?.firstOrNull { it.partnerID == Partner.WAGONEER_CLIENT_SERVICES.id } != null

    /**
     * `force` bypasses the loaded flag. `ignoreCheck` lets the fetch go ahead even when neither
     * partner is present.
     */
    fun fetchJeepWaveInfo(force: Boolean = false, ignoreCheck: Boolean = false) {
        when {
            !force && infoLoaded -> {
                // already fetched
            }
            // With neither partner, no request is made and busy is reset.
            !hasJeepWavePartner() && !ignoreCheck && !hasWagoneerClientServicesPartner() -> {
                clearBusy()
            }
            else -> {
                mutableBusy.value = true
                mutableLoading.value = true
                viewModelScope.launch {
                    try {
                        val profile = loadCustomProfile()
                        val firstName = profile.firstName
                        val lastName = profile.lastName
                        // A missing first or last name is treated as an error with no enrollment,
                        // and `infoLoaded` stays false.
                        if (firstName == null || lastName == null) {
                            mutableError.value = ConsumableValue(Unit)
                            mutableEnrolled.value = false
                        } else {
                            val info = repository.getJeepWaveInfo(brand, vin, firstName, lastName)
                            mutableJeepWaveInfoResult.value = ConsumableValue(info)
                            mutableJeepWaveInfo.value = info
                            // `enrolled` is true only when the status code matches one of the two
                            // decrypted constants.
                            mutableEnrolled.value = info.enrollmentStatusCode == StringDecryptor.decrypt("", "") ||
                                    info.enrollmentStatusCode == StringDecryptor.decrypt("", "")
                            infoLoaded = true
                        }
                    } catch (e: Exception) {
                        // Any exception, including one from the profile request, ends up here.
                        mutableError.value = ConsumableValue(Unit)
                        mutableEnrolled.value = false
                    }
                    // Loading is cleared after both outcomes, but busy is left for the UI to
                    // reset.
                    mutableLoading.value = false
                }
            }
        }
    }

    fun clearBusy() {
        mutableBusy.value = false
    }

    /**
     * A null account profile produces a `CustomProfile` with all fields null, which
     * `fetchJeepWaveInfo` then treats as a missing name. The phone is the first listed number, or
     * null if there is none.
     */
    private suspend fun loadCustomProfile(): CustomProfile {
        val profile = customProfile
        if (profile != null) return profile
        val accountProfile = authService.getProfile()
        return CustomProfile(
            accountProfile?.firstName,
            accountProfile?.lastName,
            accountProfile?.email,
            accountProfile?.phones?.getOrNull(0)?.number
        ).also {
            customProfile = it
        }
    }

    companion object {

        @JvmStatic
        fun noOp() {
            // no-op
        }
    }
}
