/*
 * Holds the state behind the marketplace screens for one vehicle: the partner list, the chosen
 * partner and its products, a session lookup and a posted request, each exposed as LiveData that
 * the UI observes. The vin is fixed at construction and feeds the partner and product queries, the
 * posted request and the URL helpers. A partner should be chosen through selectPartner, applyPromo
 * or updatePartner before partnerName, buildUrl, getProductUrl or the deep-link helpers are used;
 * until then they fall back to null or skip the partner parts. The URL helpers append hashed,
 * encrypted or localized vehicle and user values to partner links.
 */
package app.vehicle.viewmodel

import android.net.Uri
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Resource
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.CountryRegions
import app.alerts.util.DebugLog
import app.alerts.util.RsaEncryptor
import app.network.ActivityBinding
import app.util.getOrNull
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.SoldRegion
import com.zaldetra.global.myuconnect.model.isMaseratiPartner
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.security.cert.CertificateException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.json.JSONObject

/**
 * Every collaborator has a default, so the factory below passes only vin and offlineMode; passing
 * other instances replaces the repositories, API service and remote config.
 */
public class MarketplaceViewModel(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    val apiService: ActivityBinding = FcaApplication.activityBinding(),
    accountRepository: AccountApi = DefaultAccountRepository(),
    vin: String? = null,
    firebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    offlineMode: Boolean = false
) : BaseViewModel(
    repository = vehicleRepository,
    remoteConfig = firebaseRemoteConfig,
    authService = accountRepository
) {

    /**
     * Set by loadSessionInfo only when the session lookup succeeds.
     */
    private val sessionInfoLiveData = MutableLiveData<ConsumableValue<MarketplaceModel.SSOMarketplaceSessionInfo>>()
    fun sessionInfo(): LiveData<ConsumableValue<MarketplaceModel.SSOMarketplaceSessionInfo>> = sessionInfoLiveData

    /**
     * True while loadSessionInfo is running; it also acts as the guard that drops a second call
     * made before the first one finishes.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    fun loading(): LiveData<Boolean> = loadingLiveData

    /**
     * Fires from loadSessionInfo when the session lookup does not succeed, in place of
     * sessionInfo.
     */
    private val completeEventLiveData = MutableLiveData<ConsumableValue<Unit>>()
    fun completeEvent(): LiveData<ConsumableValue<Unit>> = completeEventLiveData

    /**
     * Resolution order is the constructor argument, then the vin in vehicleDetailsLiveData at
     * construction time, then a fixed fallback. It is read once, so later vehicle-detail updates
     * do not change it. It must stay above partnersLiveData, because Kotlin runs property
     * initializers in declaration order and that initializer reads this.vin.
     */
    val vin: String =
        vin ?: vehicleDetailsLiveData.value?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

    /**
     * applyPromo and selectPartner replace this reference rather than updating it, so observers of
     * an earlier productData() result keep the old LiveData; call productData() again after
     * selecting.
     */
    private var productLiveData: LiveData<Resource<MarketplaceModel.Get.ProductResponse>>? = null

    fun productData(): LiveData<Resource<MarketplaceModel.Get.ProductResponse>>? {
        return productLiveData
    }

    /**
     * Set by applyPromo, by updatePartner, and by selectPartner when the id is found. A failed
     * lookup in selectPartner leaves the previous partner in place.
     */
    private var selectedPartner: MarketplaceModel.MarketplacePartner? = null

    /**
     * Written by saveLastUrl and also by every localizeUrl call, so lastUrl returns whichever of
     * them ran last.
     */
    private var localizedUrl: String? = null

    /**
     * In offline mode this holds null, so partners() observers see null and selectPartner finds
     * nothing. updatePartners can swap in another source later.
     */
    private var partnersLiveData: LiveData<Result2<Array<MarketplaceModel.MarketplacePartner>>?> =
        if (offlineMode) {
            MutableLiveData(null)
        } else {
            vehicleRepository.getMarketplacePartners(this.vin, true)
        }

    private val statusLiveData = MutableLiveData<Resource.Status>()

    private val messageLiveData = MutableLiveData<String>()
    fun message(): LiveData<String> = messageLiveData

    fun postMessage(message: String?) {
        // A null message is dropped rather than clearing the current one. The value is set
        // directly, so this must run on the main thread.
        message ?: return
        messageLiveData.value = message
    }

    /**
     * Starts on the IO dispatcher as soon as the view model is built, and encryptUserPayload waits
     * on it. It reads the repository LiveData's current value once, so it is null if that LiveData
     * holds no value yet.
     */
    private val userPreferences: Deferred<Preferences?> = viewModelScope.async(Dispatchers.IO) {
        vehicleRepository.getPreferences().value
    }

    /**
     * Null until a partner is selected.
     */
    fun partnerName(): String? = selectedPartner?.partnerName(vin)

    /**
     * Goes to LOADING in submitRequest, then to SUCCESS or ERROR from the request callbacks.
     */
    fun status(): MutableLiveData<Resource.Status> = statusLiveData

    fun partners(): LiveData<Result2<Array<MarketplaceModel.MarketplacePartner>>?> =
        partnersLiveData

    fun updatePartners(partners: LiveData<Result2<Array<MarketplaceModel.MarketplacePartner>>?>) {
        // Only the reference changes; observers already attached to the old partners() result are
        // not moved to the new one.
        partnersLiveData = partners
    }

    fun partner(): MarketplaceModel.MarketplacePartner? = selectedPartner

    fun lastUrl(): String? = localizedUrl

    fun saveLastUrl(url: String?) {
        this.localizedUrl = url
    }

    fun applyPromo(promoPartnerData: MarketplaceModel.PromoPartnerData) {
        // No network call is made here. The promo already carries both the partner and its
        // products, so productData() becomes an already-successful Resource.
        selectedPartner = promoPartnerData.partnerDetails
        productLiveData = MutableLiveData(
            Resource.success(promoPartnerData.productDetails)
        )
    }

    @MainThread
    fun selectPartner(partnerId: Long) {
        // Searches the partner list held right now. A list that is unloaded or failed gives null
        // here, just as an unknown id does.
        val partnerDetails =
            partnersLiveData.value?.getOrNull()?.find { partner -> partner.partnerID == partnerId }

        val errorMessage = StringDecryptor.decrypt("", "")

        if (partnerDetails == null) {
            // An error Resource gives observers of the new productData() an immediate error state
            // without any request.
            productLiveData = MutableLiveData(Resource.error(errorMessage, null))
        } else {
            // Products are keyed by vin and by the id as decimal text; for example, id 42 is sent
            // as "42".
            productLiveData = repository.getPartnerProducts(
                vin, partnerDetails.partnerID.toString()
            )
            selectedPartner = partnerDetails

        }
    }

    fun updatePartner(partner: MarketplaceModel.MarketplacePartner) {
        selectedPartner = partner
    }

    @MainThread
    fun submitRequest(postBody: String) {
        // LOADING is set synchronously before the request starts, so it is always in place before
        // either callback can set SUCCESS or ERROR.
        statusLiveData.value = Resource.Status.LOADING

        // The user id comes from session, which is not declared in this class.
        apiService.postMarketplaceRequest(
            session.userId(), vin, postBody, { response ->
                onPostSuccess(response)

            }, this::onPostError
        )
    }

    private fun onPostSuccess(gcsResponse: MarketplaceModel.Post.Response?) {
        (productLiveData as? MutableLiveData)?.let { liveData ->
            liveData.value?.data?.let {
                liveData.value = Resource.success(it)
            }
        }

        // postValue hands the update to the main thread, so it works from whatever thread the
        // callback runs on.
        statusLiveData.postValue(Resource.Status.SUCCESS)
    }

    private fun onPostError(e: VolleyError?) {
        // The error itself is not kept; observers only learn that the status became ERROR.
        statusLiveData.postValue(Resource.Status.ERROR)
    }

    fun loadSessionInfo(authToken: String) {
        // Comparing with true treats a loading value that was never set (null) as not loading.
        if (true == loadingLiveData.value) return
        loadingLiveData.value = true
        // The coroutine is launched in viewModelScope, so it is cancelled with the view model and
        // its LiveData writes run on the main dispatcher.
        viewModelScope.launch {
            val response = repository.getMarketplaceSessionInfo(
                session.userId(), authToken
            )
            if (response is Result2.Success) {
                sessionInfoLiveData.value = ConsumableValue(response.data)
            } else {
                completeEventLiveData.value = ConsumableValue(Unit)
            }
            // The flag is reset after both branches, so a later call is accepted.
            loadingLiveData.value = false
        }
    }

    /**
     * Query parameters are added in a fixed order. The hashed vin comes first when the vin is
     * non-empty, then the partner id when a partner is chosen, then a constant pair. The vin is
     * SHA-256 hashed and hex-encoded, so a 17-character vin becomes a 64-character lowercase hex
     * string.
     */
    fun buildUrl(originUrl: String): String {
        val partnerId =
            selectedPartner?.partnerID
        DebugLog.log(
            StringDecryptor.decrypt("", "") + vin + StringDecryptor.decrypt("", "") + partnerId
        )

        // Trimming keeps leading or trailing whitespace out of the parsed URI.
        val finalUrlBuilder =
            Uri.parse(originUrl.trim()).buildUpon()
        if (vin.isNotEmpty()) {
            finalUrlBuilder.appendQueryParameter(
                StringDecryptor.decrypt("", ""),
                String(Hex.encodeHex(DigestUtils.sha256(vin)))
            ) }
        if (partnerId != null) {
            finalUrlBuilder.appendQueryParameter(
                StringDecryptor.decrypt("", ""), partnerId.toString()
            )
        }

        finalUrlBuilder.appendQueryParameter(
            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")
        )
        return finalUrlBuilder.build().toString()
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        CertificateException::class
    )
    /**
     * The vin is RSA-encrypted in chunks with the parsed public key and appended after one of two
     * separators, chosen by how signUrl ends.
     */
    fun signParameters(signUrl: String, appCertPublicKey: String): String {
        val publicKey = RsaEncryptor.parsePublicKey(appCertPublicKey)
        val encryptVin = if (publicKey != null) {
            RsaEncryptor.encryptChunked(publicKey, vin)
        } else null
        return signUrl + (if (signUrl.endsWith(StringDecryptor.decrypt("", ""))) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")) + encryptVin
    }

    fun encryptUserPayload(
        originUrl: String, appCertPublicKey: String
    ): String {
        // runBlocking waits for the preferences load started at construction, so the calling
        // thread blocks until that load finishes.
        val userInfo = runBlocking {
            userPreferences.await()
        }
        // The object holds the vin, first name, last name, email and a fixed pair. When
        // preferences are missing, the values are null, and JSONObject.put with a null value
        // removes the key, so those keys are left out of the JSON.
        val userValue = JSONObject().apply {
            put(StringDecryptor.decrypt("", ""), vin)
            put(StringDecryptor.decrypt("", ""), userInfo?.firstName)
            put(StringDecryptor.decrypt("", ""), userInfo?.lastName)
            put(StringDecryptor.decrypt("", ""), userInfo?.lastEmail)
            put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        }

        val userJson = userValue.toString()
        val publicKey = RsaEncryptor.parsePublicKey(appCertPublicKey)

        // Encrypted in chunks with the same RSA helper that signParameters uses.
        val encryptJson = if (publicKey != null) {
            RsaEncryptor.encryptChunked(publicKey, userJson)
        } else null

        return originUrl + StringDecryptor.decrypt("", "") + encryptJson
    }

    fun buildLocalizedUrl(order: Boolean): String {
        // Passes the order flag and the current partner, which may be null, to getPartnerUrl.
        return getPartnerUrl(order, partner())
    }

    fun markConsentAccepted() {
        // Changes the vehicle object held in vehicleDetailsLiveData in place without setting a new
        // value, so observers are not notified.
        vehicleDetailsLiveData.value?.vehicle?.concentEngieAccept = true
    }

    fun localizeUrl(url: String): String {
        val countryCode: String
        // The country comes from the vehicle's market, lower-cased with Locale.ROOT so the result
        // does not depend on the device locale. When no market is known, the sold region chooses
        // between the United States and Italy codes.
        countryCode = vehicleDetailsLiveData.value?.vehicle?.market?.lowercase(
            Locale.ROOT
        ) ?: if (vehicleDetailsLiveData.value?.vehicle?.soldRegion == SoldRegion.NAFTA.name) CountryRegions.Countries.UnitedState.countryCode else CountryRegions.Countries.Italy.countryCode

        val belgiumLanguages = CountryRegions.Countries.Belgium.languages
        val canadaLanguages = CountryRegions.Countries.Canada.languages
        val switzerlandLanguages = CountryRegions.Countries.Switzerland.languages
        val unitedStateLanguages =
            CountryRegions.Countries.UnitedState.languages + Locale(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))

        val japanLang = CountryRegions.Countries.Japan.languages
        val koreaLang = CountryRegions.Countries.Korea.languages

        // Language for the market; for Belgium, Canada and Switzerland a matching Locale itself is used
        val defaultLanguage = when (countryCode) {
            CountryRegions.Countries.Austria.countryCode -> CountryRegions.Countries.Germany.languages.firstOrNull()?.language
            CountryRegions.Countries.Belgium.countryCode -> belgiumLanguages.find { it.language == Locale.getDefault().language }
                ?: belgiumLanguages.last().language

            CountryRegions.Countries.Bulgaria.countryCode, CountryRegions.Countries.Cyprus.countryCode, CountryRegions.Countries.Denmark.countryCode, CountryRegions.Countries.Estonia.countryCode, CountryRegions.Countries.UnitedKingdom.countryCode, CountryRegions.Countries.Greece.countryCode, CountryRegions.Countries.Ireland.countryCode, CountryRegions.Countries.Lithuania.countryCode, CountryRegions.Countries.Norway.countryCode, CountryRegions.Countries.Sweden.countryCode, CountryRegions.Countries.Slovenia.countryCode, CountryRegions.Countries.Slovakia.countryCode, CountryRegions.Countries.Israel.countryCode, CountryRegions.Countries.Australia.countryCode -> CountryRegions.Countries.UnitedKingdom.languages.firstOrNull()?.language

            CountryRegions.Countries.Canada.countryCode -> canadaLanguages.find { it.language == Locale.getDefault().language }
                ?: canadaLanguages.first().language

            CountryRegions.Countries.Switzerland.countryCode -> switzerlandLanguages.find { it.language == Locale.getDefault().language }
                ?: switzerlandLanguages.first().language

            CountryRegions.Countries.CzechRepublic.countryCode -> CountryRegions.Countries.CzechRepublic.languages.firstOrNull()?.language
            CountryRegions.Countries.Luxembourg.countryCode -> CountryRegions.Countries.France.languages.firstOrNull()?.language
            // The device language is used when the extended US list contains it; otherwise the
            // first entry is used.
            CountryRegions.Countries.UnitedState.countryCode -> unitedStateLanguages.find { it.language == Locale.getDefault().language }?.language
                ?: unitedStateLanguages.first().language

            // The Japan and Korea branches follow the same rule: the device language if it is
            // listed, else the first listed language.
            CountryRegions.Countries.Japan.countryCode -> japanLang.find { it.language == Locale.getDefault().language }?.language
                ?: japanLang.first().language

            CountryRegions.Countries.Korea.countryCode -> koreaLang.find { it.language == Locale.getDefault().language }?.language
                ?: koreaLang.first().language

            else -> countryCode

        }
        // Both placeholders are replaced case-sensitively, and the result is also kept as the last
        // URL for lastUrl.
        localizedUrl =
            url.replace(StringDecryptor.decrypt("", ""), countryCode, ignoreCase = false)
                .replace(StringDecryptor.decrypt("", ""), defaultLanguage.toString(), ignoreCase = false)

        return localizedUrl ?: StringDecryptor.decrypt("", "")

    }

    /**
     * True only for the two security partner ids, and false when no partner is chosen.
     */
    val isSecurityPartner: Boolean
        get() = selectedPartner?.partnerID == MarketplaceModel.Partner.CONNECTED_SERVICE_MANAGEMENT.id || selectedPartner?.partnerID == MarketplaceModel.Partner.STOLEN_VEHICLE_LOCATOR.id

    fun getProductUrl(productUrls: MarketplaceModel.PartnerProduct): String {
        // Only partners that pass the partner-id check get their Android product URL localized;
        // other partners get it unchanged.
        return if (selectedPartner?.partnerID?.let { isMaseratiPartner(it) } == true) {
            localizeUrl(productUrls.productUrls.android)

        } else {
            productUrls.productUrls.android

        }
    }

    /** The charging partner's deep link; [localized]: with the vehicle's market and language put in. */
    fun getEngieDeepLink(localized: Boolean): String {
        // A missing partner, extension or deep link all yield an empty link, which is returned
        // without localizing.
        val link = partner()?.customExtension?.deeplinks?.firstOrNull()?.androidLink.orEmpty()
        return if (localized && link.isNotEmpty()) localizeUrl(link) else link
    }

    /** The partner's toolbar colour is light, so the back button is dark. */
    fun useDarkBackButton(): Boolean =
        partner()?.backgroundColor?.let { androidx.core.graphics.ColorUtils.calculateLuminance(it) > 0.5 } == true

    companion object {

        /**
         * A null offlineMode counts as false. Every other dependency comes from the constructor
         * defaults.
         */
        fun createFactory(
            vin: String?,
            offlineMode: Boolean? = false,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked: the factory returns a MarketplaceViewModel whatever class is
            // requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MarketplaceViewModel(
                    vin = vin,
                    offlineMode = offlineMode == true
                ) as T
        }
    }

}
