/*
 * Loads legal documents (app terms, privacy policy, terms and conditions) for a vehicle and
 * exposes them to the UI as one-shot LiveData events, together with a loading flag and a failure
 * signal. `loadLegalContent` and `loadTerms` both launch a coroutine that calls
 * `fetchContentAndTerms`. That method calls `requestTerms` to find the document's links through
 * `LegalTermsLoader`, then downloads the content through the repository. `_loading` is shared by
 * both load methods, so only one load runs at a time. The loaded terms and conditions feed
 * `copyHtml` and `buildLegalContent`, and `updateUserChoice` should be called before
 * `buildLegalContent` so the right status is picked.
 */
package app.enrollment.viewmodel

import android.text.Html
import android.text.Spanned
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.Result2.Failure
import app.account.api.Result2.Success
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.CountryRegions
import app.alerts.util.DebugLog
import app.alerts.util.LegalTermsLoader
import app.vehicle.viewmodel.BaseViewModel
import app.network.SessionHandler
import app.util.LiveDataCombiner
import app.util.ResultUtils
import app.util.TextHelper
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.LabelledLegalContent
import com.zaldetra.global.myuconnect.model.enrollment.LegalContent
import com.zaldetra.global.myuconnect.model.enrollment.LegalContentAndTerms
import com.zaldetra.global.myuconnect.model.enrollment.LegalContentType
import com.zaldetra.global.myuconnect.model.enrollment.TcStatus
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.legal.LegalTerms
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ActionBarViewModel @JvmOverloads constructor(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(repository) {

    /**
     * Null until `updateUserChoice` is called; `buildLegalContent` compares it with a fixed string
     * to pick between the two status variants on each side.
     */
    private var userChoice: String? = null

    /** A legal document is open in its dialog. */
    var show: Boolean = false

    /**
     * While true, both load methods return at once, so a second tap cannot start a parallel fetch;
     * each coroutine resets it to false at its end.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Fires whenever a fetch fails; wrapping it in `ConsumableValue` lets an observer react only
     * once, even after it is re-subscribed.
     */
    private val _done: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    val done: LiveData<ConsumableValue<Unit>> = _done

    private val _appTerms: MutableLiveData<ConsumableValue<LegalContentAndTerms>> = MutableLiveData()
    val appTerms: LiveData<ConsumableValue<LegalContentAndTerms>> = _appTerms

    private val _privacyTerms: MutableLiveData<ConsumableValue<LegalContentAndTerms>> = MutableLiveData()
    val privacyTerms: LiveData<ConsumableValue<LegalContentAndTerms>> = _privacyTerms

    private val _tcTerms: MutableLiveData<ConsumableValue<LegalContentAndTerms>> = MutableLiveData()
    val tcTerms: LiveData<ConsumableValue<LegalContentAndTerms>> = _tcTerms

    /**
     * Entries follow the order of the selector's `docs` list, with null in each slot whose fetch
     * failed.
     */
    private val _legalContents: MutableLiveData<ConsumableValue<List<LabelledLegalContent?>>> = MutableLiveData()
    val legalContents: LiveData<ConsumableValue<List<LabelledLegalContent?>>> = _legalContents

    private val _accepted = MutableLiveData(false)
    val accepted: LiveData<Boolean> = _accepted

    /**
     * Recomputed on each `tcTerms` emission; `peek` reads the value without consuming it, so the
     * event's own observer still receives it. The content's `copy` is Base64-encoded HTML, which
     * is decoded as UTF-8 and then parsed into a `Spanned`.
     */
    val copyHtml: LiveData<Spanned> = tcTerms.map {
        val copy: String = it.peek().legalContent?.copy ?: StringDecryptor.decrypt("", "")
        val data = Base64.decode(copy, Base64.DEFAULT)
        @Suppress("DEPRECATION")
        return@map Html.fromHtml(String(data), Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Uses `setValue`, so it must be called on the main thread.
     */
    fun setAccepted(value: Boolean) {
        _accepted.value = value
    }

    fun updateUserChoice(choice: String) {
        userChoice = choice
    }

    /**
     * Returns null when no terms and conditions are loaded. An `accepted` value of null counts as
     * false, so it yields `rejected` or `DISAGREE`. True yields `accepted` or `AGREE`, depending
     * on whether `userChoice` matches the fixed string.
     */
    fun buildLegalContent(accepted: Boolean?): LegalContent? {
        val legalContent = _tcTerms.value?.peek()?.legalContent ?: return null
        return LegalContent(
            legalContent.country,
            if (accepted == true) {
                if (userChoice == StringDecryptor.decrypt("", "")) TcStatus.accepted else TcStatus.AGREE
            } else {
                if (userChoice ==
                    StringDecryptor.decrypt("", "")
                ) {
                    TcStatus.rejected
                } else {
                    TcStatus.DISAGREE
                }
            },
            legalContent.version
        )
    }

    /**
     * Fetches every document of the selector at once with `async`; `awaitAll` keeps the input
     * order, so each result's index lines up with `contentTypes`.
     */
    fun loadLegalContent(
        vehicle: VehicleDetailsFromVinResponse?,
        regionCode: String? = null,
        languageCode: String? = null,
        selector: LegalContentType.Selector = LegalContentType.Selector.ALL
    ) {
        if (_loading.value == true) return
        val contentTypes = selector.docs
        _loading.value = true
        viewModelScope.launch {
            val contentTermsResults = contentTypes.map { contentType ->
                async { fetchContentAndTerms(vehicle, contentType, regionCode, languageCode, session) }
            }.awaitAll()

            // A single failed document is enough to make this false and fire `_done`.
            val success = contentTermsResults.all { it is Success }

            val contentTerms = contentTermsResults.mapIndexed { index, contentTerms ->
                if (contentTerms is Success) {
                    // Terms-and-conditions results are also stored in `_tcTerms` so `copyHtml` and
                    // `buildLegalContent` can see them. If both T&C types are in the list, the
                    // later one overwrites the earlier.
                    when (contentTypes[index]) {
                        LegalContentType.ConnectedTC,
                        LegalContentType.TermsAndConditionsBasic -> _tcTerms.value = ConsumableValue(contentTerms.data)
                        else -> {}
                    }
                    LabelledLegalContent(contentTerms.data, contentTypes[index])
                } else {
                    null
                }
            }

            // For example, with three documents where the second fails, this publishes `[a, null,
            // c]` and `_done` also fires. If all of them fail, only `_done` fires.
            if (contentTerms.any { it != null }) {
                _legalContents.value = ConsumableValue(contentTerms)
            }

            if (!success) _done.value = ConsumableValue(Unit)

            _loading.value = false
        }
    }


    /**
     * Fetches one document and routes it to the LiveData for its type. A successful fetch of a
     * type not listed here emits nothing, but still clears the loading flag.
     */
    fun loadTerms(
        vehicle: VehicleDetailsFromVinResponse?,
        contentType: LegalContentType = LegalContentType.AppTerms,
        regionCode: String? = null,
        languageCode: String? = null,
    ) {
        if (_loading.value == true) return
        _loading.value = true
        viewModelScope.launch {
            val contentTerms = fetchContentAndTerms(vehicle, contentType, regionCode, languageCode, session)
            if (contentTerms is Success) {
                when (contentType) {
                    LegalContentType.AppTerms -> _appTerms.value = ConsumableValue(contentTerms.data)
                    LegalContentType.Privacy,
                    LegalContentType.ConnectedPP -> _privacyTerms.value = ConsumableValue(contentTerms.data)
                    LegalContentType.ConnectedTC,
                    LegalContentType.TermsAndConditionsBasic -> _tcTerms.value = ConsumableValue(contentTerms.data)
                    else -> {}
                }
            } else {
                _done.value = ConsumableValue(Unit)
            }
            _loading.value = false
        }
    }


    /**
     * Both success branches need a non-null `url`, so terms with only a `pdf` link return
     * `Failure`. The first mode downloads the content from the url. The second returns the terms
     * with null content, leaving the caller to use the links.
     */
    suspend fun fetchContentAndTerms(
        vehicle: VehicleDetailsFromVinResponse?,
        contentType: LegalContentType = LegalContentType.AppTerms,
        regionCode: String? = null,
        languageCode: String? = null,
        session: SessionHandler,
    ): Result2<LegalContentAndTerms> {
        val endpoint = contentType.endpoint
        val terms = requestTerms(vehicle, endpoint, regionCode, languageCode, session)
        if (terms?.url != null && terms.mode == StringDecryptor.decrypt("", "")) {
            DebugLog.log(StringDecryptor.decrypt("", "") + terms.url)

            val legalContentResult = repository.fetchLegalContent(
                url = terms.url,
                acceptCompression = !StringDecryptor.decrypt("", "").contains(StringDecryptor.decrypt("", ""))
            )
            return if (legalContentResult is Success) {
                Success(LegalContentAndTerms(legalContentResult.data, terms))
            } else {
                // When the result carries no error, a `VolleyError` built from the result's text
                // is reported instead, so `reportError` always gets a throwable.
                val error = ResultUtils.getErrorOrNull(legalContentResult) ?: VolleyError(legalContentResult.toString())
                reportError(error, brand = FcaApplication.getDefaultBrand(), vehicle = vehicle, methodName = this.javaClass.name)
                Failure()
            }
        } else if (terms?.url != null && terms.mode == StringDecryptor.decrypt("", "")) {
            return Success(LegalContentAndTerms(null, terms))
        } else {
            return Failure()
        }
    }

    suspend fun requestTerms(
        vehicle: VehicleDetailsFromVinResponse?,
        endpoint: String,
        regionCode: String? = null,
        languageCode: String? = null,
        session: SessionHandler,
    ): LegalTerms? {
        // Brand comes from `subMake`, then `make`, then the app's default brand, and is
        // lower-cased in every case.
        val brand = vehicle?.let { it.subMake ?: it.make }?.lowercase() ?: FcaApplication.getDefaultBrand().lowercase()
        val (region, language) = repository.resolveRegionAndLanguage(regionCode, languageCode)
        // When this yields a code, it takes the place of the language in the substituted links;
        // otherwise the resolved language is used.
        val countryCode = CountryRegions.Countries.findLanguageCode(region, language)
        val term = LegalTermsLoader.findLegalTerms(
            countryCode = region,
            originalCategoryId = endpoint,
            locale = language,
            vin = vehicle?.vin,
            sessionHandler = session
        )
        // Returns null when the lookup gives neither a url nor a pdf link; `fetchContentAndTerms`
        // treats that as a failure.
        if (term?.url != null || term?.pdf != null) {
            // Fill the locale tokens of the url and pdf links
            return LegalTerms(
                term.url?.let {
                    TextHelper.substituteLocaleTokens(it, brand.lowercase(), region.lowercase(), (countryCode ?: language).lowercase(), true)
                },
                term.pdf?.let {
                    // Unlike the url, the pdf link gets the region upper-cased: for region "us",
                    // the url receives "us" and the pdf receives "US".
                    TextHelper.substituteLocaleTokens(it, brand.lowercase(), region.uppercase(), (countryCode ?: language).lowercase(), true)
                },
                term.mode
            )
        }
        return null
    }

}
