/*
 * Looks up cached legal terms for the selected vehicle or the user, turns the vehicle's documents
 * awaiting review into titled entries, and sends accepted documents in a profile-complete request.
 * findLegalTerms is the shared lookup behind loadTerms, the vehicleDocuments flow and
 * buildDocumentTitles, and it reads terms stored in preferences. vehicleDocuments is rebuilt
 * whenever the discovery or vehicle-details LiveData emits. submitProfile raises the loading flag,
 * sends the request on the main dispatcher, posts a one-time banner and, on success, asks the
 * repository to refresh the vehicle's details.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.CountryRegions
import app.alerts.util.DefaultDispatcherProvider
import app.alerts.util.DispatcherProvider
import app.alerts.util.LegalTermsCache
import app.preferences.DefaultPreferences
import app.preferences.Preferences
import app.util.TextHelper
import app.util.addItem

import com.android.volley.TimeoutError
import com.fca.myconnect.utils.LegalDocStatus
import com.fca.myconnect.utils.LegalDocumentType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.DiscoveryLegalDocument
import com.zaldetra.global.myuconnect.model.enrollment.NewLegalDocument
import com.zaldetra.global.myuconnect.model.enrollment.PrivacyPolicy
import com.zaldetra.global.myuconnect.model.enrollment.ProfileCompleteRequest
import com.zaldetra.global.myuconnect.model.enrollment.TcStatus
import com.zaldetra.global.myuconnect.model.enrollment.TermsAndConditions
import com.zaldetra.global.myuconnect.model.enrollment.UserRole
import com.zaldetra.global.myuconnect.model.legal.LegalDocumentLevel
import com.zaldetra.global.myuconnect.model.legal.LegalTerms
import com.zaldetra.global.myuconnect.model.toLegalContent
import com.zaldetra.global.myuconnect.model.toNewLegalDocument
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every constructor argument has a default taken from application-wide objects, so callers such as
 * tests can pass their own repository, keys, preferences or dispatchers instead.
 */
class LegalDocumentViewModel @JvmOverloads constructor(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    val brandKey: String = StringDecryptor.decrypt("", ""),
    val userKey: String = FcaApplication.getDefaultBrand().lowercase(),
    preferences: Preferences = DefaultPreferences(),
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) : BaseViewModel(vehicleRepository) {

    private val termsPreferences = preferences

    /**
     * Each submit outcome posts a new ConsumableValue here rather than leaving a lasting state.
     */
    private val _bannerEvent = MutableLiveData<ConsumableValue<BannerType>>()
    val bannerEvent: LiveData<ConsumableValue<BannerType>> = _bannerEvent

    private val _loading = MutableLiveData<Boolean>()
    internal val loading: LiveData<Boolean> = _loading

    /**
     * languageCode is the last fallback for the locale in findLegalTerms. Its countryCode
     * parameter shadows the countryCode field, so that lookup never reads this field.
     */
    internal var languageCode: String = StringDecryptor.decrypt("", "").lowercase()
    internal var countryCode: String = StringDecryptor.decrypt("", "").lowercase()

    private val _termsEvent = MutableLiveData<ConsumableValue<LegalTerms>>()
    internal val termsEvent: LiveData<ConsumableValue<LegalTerms>> = _termsEvent

    internal fun findLegalTerms(
        level: LegalDocumentLevel,
        documentType: String?,
        countryCode: String?,
        sdp: String? = null,
        localeCode: String? = null,
    ): LegalTerms? {
        // Without an explicit sdp, a selected vehicle must exist in the session, because its sdp
        // is read here.
        val targetSdp = sdp ?: session.selectedVehicle().sdp
        // Vehicle-level terms are keyed by the vehicle's sub-make or make in lowercase, and
        // user-level terms by userKey, so the same document type can resolve differently per
        // level.
        val targetKey = when (level) {
            LegalDocumentLevel.VEHICLE -> session.selectedVehicle().subMakeOrMake.lowercase()
            LegalDocumentLevel.USER -> userKey
        }
        // The locale comes from the first available source: the explicit localeCode, then the
        // language found for the country with languageCode as the default, then languageCode if
        // that lookup returns null.
        val targetLocale = localeCode ?: CountryRegions.Countries.findLanguageCode(
            countryCode = countryCode ?: StringDecryptor.decrypt("", ""),
            defaultLanguageCode = this.languageCode.lowercase()
        ) ?: this.languageCode.lowercase()

        // The result is null when documentType is null or nothing is cached. Otherwise it is
        // whatever LegalTermsCache.findTerms returns for the brand, key, sdp, country and locale.
        return documentType?.run {
            termsPreferences.cachedTerms()?.run {
                LegalTermsCache.findTerms(
                    cached = this,
                    docType = documentType,
                    sdp = targetSdp,
                    key = targetKey,
                    brand = brandKey,
                    countryCode = countryCode ?: StringDecryptor.decrypt("", ""),
                    language = targetLocale
                )
            }
        }
    }

    internal fun loadTerms(
        documentType: String?,
        level: LegalDocumentLevel,
        countryCode: String?,
        sdp: String? = null,
        localeCode: String? = null,
    ) {
        val legalTerms = findLegalTerms(
            level = level,
            documentType = documentType,
            countryCode = countryCode,
            sdp = sdp,
            localeCode = localeCode,
        )
        // Only url, mode and titleId are copied into a fresh LegalTerms. When no terms are found,
        // no event is posted and observers keep the previous one.
        legalTerms?.run { _termsEvent.value = ConsumableValue(LegalTerms(url = url, mode = mode, titleId = titleId)) }
    }

    /**
     * combineTransform emits only after both LiveData sources have produced a value. stateIn keeps
     * the upstream alive for 5000 ms after the last collector leaves and starts from an empty list
     * with no vehicle.
     */
    internal val vehicleDocuments: StateFlow<Pair<List<DiscoveryLegalDocument>, Vehicle?>> =
        combineTransform(
            vehicleRepository.vehicleDiscoveryFlow().asFlow(),
            vehicleRepository.getVehicleDetails().asFlow()
        ) { discoveryData, vehicleDetails ->
            val docs = mutableListOf<DiscoveryLegalDocument>()
            val vehicle = vehicleDetails?.vehicle

            vehicle?.vehicleLegalDocumentsToReview?.let {
                // A document with no cached vehicle-level terms is dropped. Each one kept is
                // tagged VEHICLE and gets its localized title.
                val filtered = it.mapNotNull { doc ->
                    val level = LegalDocumentLevel.VEHICLE
                    findLegalTerms(level, doc.documentType, doc.countryCode)?.run {
                        doc.copy(
                            level = level,
                            title = titleId?.let { text -> TextHelper.localize(text) }
                                ?: StringDecryptor.decrypt("", ""),
                        )
                    }
                }
                docs.addAll(filtered)
            }

            // A pair is emitted even when vehicle details or the vehicle are null, giving an empty
            // list with a null vehicle.
            emit(Pair(docs, vehicle))
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Pair(emptyList(), null)
        )

    /**
     * Builds one readable string from the titles. For example, with titles ["A", "B", "C"], "A"
     * and "B" are joined by the separator, then the localized connector with spaces around it,
     * then "C" trimmed.
     */
    internal fun buildDocumentTitles(documents: List<DiscoveryLegalDocument>): String {
        val titles = documents.map { doc ->
            findLegalTerms(
                level = doc.level,
                documentType = doc.documentType,
                countryCode = doc.countryCode
            )?.run {
                // A document whose terms or titleId are missing yields an empty string, and the
                // filter below removes it.
                titleId?.let { TextHelper.localize(it) }
            }.orEmpty()
        }.filter { it.isNotEmpty() }

        return when {
            titles.isEmpty() -> StringDecryptor.decrypt("", "")
            titles.size == 1 -> titles[0].trim()
            else -> titles.dropLast(1).joinToString(StringDecryptor.decrypt("","")) +
                " ${TextHelper.localize(StringDecryptor.decrypt("",""))} " +
                "${titles.last().trim()}"
        }
    }

    fun submitProfile(
        firstName: String? = null,
        lastName: String? = null,
        documents: List<DiscoveryLegalDocument>,
    ) {
        // The loading flag and the request are set synchronously on the calling thread, before the
        // coroutine starts.
        _loading.value = true
        val request = buildProfileRequest(documents)
        val userId = session.userId()
        val vin = session.selectedVehicle().vin
        // The main dispatcher lets the coroutine assign LiveData.value directly, which must happen
        // on the main thread.
        viewModelScope.launch(dispatchers.getMainDispatcher()) {
            val result = repository.updateProfile(userId, vin, request, firstName, lastName)

            when (result) {
                is Result2.Success<*> -> {
                    _bannerEvent.value = ConsumableValue(BannerType.SUCCESS)
                    repository.refreshVehicleDetails(vin)
                }
                is Result2.Failure -> {
                    // A Volley TimeoutError maps to the ALERT banner, and every other failure maps
                    // to ERROR.
                    _bannerEvent.value = ConsumableValue(
                        if (result.error is TimeoutError) BannerType.ALERT else BannerType.ERROR
                    )
                }
                else -> {} // no-op
            }
            // This runs after any result, including the no-op branch, so loading is cleared
            // whatever the outcome.
            _loading.value = false
        }
    }

    /**
     * Only documents whose acceptanceRequired is exactly true are added, each marked ACCEPTED. A
     * null value counts as not required.
     */
    private fun buildProfileRequest(documents: List<DiscoveryLegalDocument>): ProfileCompleteRequest {
        val newDocs = ArrayList<NewLegalDocument>()
        documents.filter { it.acceptanceRequired == true }
            .forEach { addItem(newDocs, toNewLegalDocument(it, LegalDocStatus.ACCEPTED)) }

        // Both lists are read from the current vehicle details only when first needed
        val docs by lazy { repository.getVehicleDetails().value?.vehicle?.vehicleLegalDocuments }
        val docsToReview by lazy { repository.getVehicleDetails().value?.vehicle?.vehicleLegalDocumentsToReview }

        // The terms document is taken from the list awaiting review first and from the full
        // vehicle list only when that finds none. tc can be null, and it is still wrapped in
        // TermsAndConditions.
        val tc = docsToReview?.find { it.documentType == LegalDocumentType.TC_REGISTRATION.docType }?.toLegalContent(TcStatus.AGREE)
            ?: docs?.find { it.documentType == LegalDocumentType.TC_REGISTRATION.docType }?.toLegalContent(TcStatus.AGREE)

        // The privacy policy uses the same order of lookup, but it is left null, not wrapped, when
        // neither list has a PP_ACTIVATION document.
        val pp = docsToReview?.find { it.documentType == LegalDocumentType.PP_ACTIVATION.docType }?.toLegalContent(TcStatus.AGREE)
            ?.let { PrivacyPolicy(it) }
            ?: docs?.find { it.documentType == LegalDocumentType.PP_ACTIVATION.docType }?.toLegalContent(TcStatus.AGREE)
                ?.let { PrivacyPolicy(it) }

        // The role is always VEHICLE_OWNER, whatever the documents contain.
        return ProfileCompleteRequest(
            role = UserRole.VEHICLE_OWNER,
            termsAndConditions = TermsAndConditions(tc),
            privacyPolicy = pp,
            documents = newDocs
        )
    }
}
