/*
 * Backs a screen that lists delivery partners and vehicle consents, lets the user check them and
 * revokes the checked ones. Authorized partners and vehicle consents are loaded through the
 * repository into two source lists, which createMergedList joins into one sorted list whose items
 * carry their own checkbox state; the select-all, count and label values are all derived from that
 * merged list. A revoke runs up to two independent requests whose outcomes land in sdsRevokeResult
 * and exVeRevokeResult; readyState reports loading while either is pending, and resultEvent folds
 * the pair into one success or failure, but only between a revoke call and resetRevokeState. A
 * successful revoke removes the revoked items from the merged list in place, and request failures
 * are exposed as one-shot error strings.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.Result2 as ApiResult
import app.account.api.VehicleRepository
import app.alerts.util.AnalyticsTracker
import app.alerts.util.ConsumableValue
import app.util.LiveDataCombiner
import app.util.LiveDataUtils
import app.util.TextHelper
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.Notification
import com.zaldetra.global.myuconnect.model.GetVehiclesConsentItemResponse
import com.zaldetra.global.myuconnect.model.GetVehiclesConsentResponse
import com.zaldetra.global.myuconnect.model.securedeliveryservice.Authorization
import com.zaldetra.global.myuconnect.model.securedeliveryservice.AuthorizedThirdPartiesResponse
import com.zaldetra.global.myuconnect.model.securedeliveryservice.AuthorizedThirdPartiesResponseList
import com.zaldetra.global.myuconnect.model.securedeliveryservice.ConfirmServiceSlotRequestDataClass
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeAuthorizationProviders
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeExVeThirdParty
import com.zaldetra.global.myuconnect.model.securedeliveryservice.RevokeThirdPartyResponses
import com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem
import com.zaldetra.global.myuconnect.model.securedeliveryservice.ThirdPartiesService
import com.zaldetra.global.myuconnect.model.securedeliveryservice.ThirdPartyProvider
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

/**
 * The repository defaults to the application-wide vehicle repository, so tests can pass their own.
 */
class SecureDeliveryViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {

    /**
     * Set only when loadPartners fails; revoke failures go to sdsRevokeResult and exVeRevokeResult
     * instead.
     */
    val revokeErrorEvent: LiveData<ConsumableValue<String>> get() = mutableRevokeErrorEvent
    private val mutableRevokeErrorEvent = MutableLiveData<ConsumableValue<String>>()

    // Set when a revoke is started and cleared by resetRevokeState(); resultEvent only emits while it is set.
    private var revokeInProgress: Boolean = false

    /**
     * partnerErrorEvent is set only when confirmServiceSlot fails, and vehicleErrorEvent only when
     * loadVehicleConsent fails.
     */
    val partnerErrorEvent:LiveData<ConsumableValue<String>> get() = partnerErrorEvents
    val vehicleErrorEvent:LiveData<ConsumableValue<String>> get() = vehicleErrorEvents


    private val partnerErrorEvents = MutableLiveData<ConsumableValue<String>>()
    private val vehicleErrorEvents = MutableLiveData<ConsumableValue<String>>()

    /**
     * Shared by loadPartners, loadVehicleConsent and confirmServiceSlot; the first and last refuse
     * to start while it is true, and readyState treats it as one of its loading sources.
     */
    private val loadingState = MutableLiveData<Boolean>()

    /**
     * Fires each time the merged list is rebuilt from a change to either source list, not when
     * items are checked or removed in place.
     */
    val listLoaded: LiveData<ConsumableValue<Unit>> get() = mutableListLoaded
    private val mutableListLoaded = MutableLiveData<ConsumableValue<Unit>>()


    private val mutablePartnerList = MutableLiveData<List<SecureDeliveryListItem>>()
    val partnerList: LiveData<List<SecureDeliveryListItem>> get() = mutablePartnerList

    private val mutableVehicleConsentList = MutableLiveData<List<GetVehiclesConsentItemResponse>>()
    val vehicleConsentList: LiveData<List<GetVehiclesConsentItemResponse>> get() = mutableVehicleConsentList

    /**
     * Null means no SDS revoke outcome is pending or held; resetRevokeState puts it back to null.
     */
    private val mutableSdsRevokeResult = MutableLiveData<RevokeThirdPartyResponses?>()
    val sdsRevokeResult: LiveData<RevokeThirdPartyResponses?> get() = mutableSdsRevokeResult

    private val mutableExVeRevokeResult = MutableLiveData<RevokeThirdPartyResponses?>()
    val exVeRevokeResult: LiveData<RevokeThirdPartyResponses?> get() = mutableExVeRevokeResult

    val completionEvent: LiveData<ConsumableValue<Unit>> get() = mutableCompletionEvent
    private val mutableCompletionEvent = MutableLiveData<ConsumableValue<Unit>>()

    // Live data used for select all checkbox UI state
    val selectAllState: LiveData<Boolean> get() = mutableSelectAllState
    /**
     * Starts false, so the first toggleSelectAll turns select-all on.
     */
    private val mutableSelectAllState = MutableLiveData(false)

    // Loading message label
    val loadingMessage: LiveData<String> = loadingLabel()

    // Notification to show
    val notificationEvent: LiveData<Notification?> get()= mutableNotificationEvent
    private val mutableNotificationEvent = MutableLiveData<Notification?>()


    //the two Lists merged in one
    val mergedPartnerList: LiveData<ArrayList<SecureDeliveryListItem>> get() = mutableMergedPartnerList
    /**
     * This initializer reads partnerList, vehicleConsentList and mutableListLoaded, so it must
     * stay below their declarations; moved higher, it would run while those backing fields are
     * still null.
     */
    private val mutableMergedPartnerList = createMergedList()

    /**
     * True while any load is running or either revoke is in its Loading state; a loadingState with
     * no value yet counts as not loading.
     */
    val readyState = LiveDataCombiner.combine(loadingState,sdsRevokeResult,exVeRevokeResult){ loading, result1, result2 ->
        (loading ?: false) || result1 is RevokeThirdPartyResponses.RevokeSdsThirdPartyLoading ||
                result2 is RevokeThirdPartyResponses.RevokeExVeThirdPartyLoading

    }

    /**
     * Combined outcome of the SDS and ExVe revokes, emitted once neither of them is loading.
     */
    val resultEvent = LiveDataCombiner.combine(sdsRevokeResult, exVeRevokeResult) { sdsRevokeResult, exveRevokeResult ->
        if (!revokeInProgress) { // No revoke was started
            // revokeInProgress is a plain field, not a LiveData, so changing it alone never
            // re-runs this block; it only gates evaluations caused by a change to one of the two
            // results.
            return@combine null
        }

        if (sdsRevokeResult is RevokeThirdPartyResponses.RevokeSdsThirdPartyLoading) {
            return@combine null
        }

        // While either request is still loading, nothing is emitted, so the outcome waits for
        // both, e.g. SDS Success with ExVe Loading yields null until ExVe settles.
        if (exveRevokeResult is RevokeThirdPartyResponses.RevokeExVeThirdPartyLoading) {
            return@combine null
        }

        //Case where they are still both null
        if (sdsRevokeResult == null && exveRevokeResult == null) {
            // Both null happens right after resetRevokeState or before any result has arrived.
            return@combine null
        }
        when{
            // Any error wins over a success, so SDS Success with ExVe Error still yields false.
            sdsRevokeResult is RevokeThirdPartyResponses.RevokeSdsThirdPartyError || exveRevokeResult is RevokeThirdPartyResponses.RevokeExVeThirdPartyError->{
                ConsumableValue(false)
            }
            // A success also calls toggleSelectAll, which flips the select-all mode; if it was on,
            // every remaining item is unchecked.
            sdsRevokeResult is RevokeThirdPartyResponses.RevokeSdsThirdPartySuccess && exveRevokeResult is RevokeThirdPartyResponses.RevokeExVeThirdPartySuccess  ->{
                toggleSelectAll()
                ConsumableValue(true)
            }
            // Covers a revoke that only touched SDS partners: ExVe was never started and stays
            // null.
            sdsRevokeResult is RevokeThirdPartyResponses.RevokeSdsThirdPartySuccess && exveRevokeResult == null ->{
                toggleSelectAll()
                ConsumableValue(true)
            }
            // Mirror case, where only ExVe partners were revoked.
            sdsRevokeResult == null && exveRevokeResult is RevokeThirdPartyResponses.RevokeExVeThirdPartySuccess  ->{
                toggleSelectAll()
                ConsumableValue(true)
            }
            else -> null
        }
    }

    /**
     * True as soon as the merged list holds at least one item.
     */
    val selectAllEnabled = mergedPartnerList.map {
        it.isNullOrEmpty().not()
    }

    /**
     * The localized label is given the checked count and the total, e.g. 2 of 5 items checked
     * passes 2 and 5.
     */
    val selectedCountLabel = mergedPartnerList.map {
        TextHelper.localize(StringDecryptor.decrypt("", ""),
            it.filter{it.isCheckBoxChecked()}.count(),it.size)
    }

    /**
     * An empty merged list counts as all selected, because all over no elements is true.
     */
    val allSelected = mergedPartnerList.map {
        it.all{it.isCheckBoxChecked()}
    }

    /**
     * Picks one of two localized labels depending on whether every item is checked.
     */
    val countLabel = allSelected.map {
        if(it) TextHelper.localize(StringDecryptor.decrypt("", ""))
        else TextHelper.localize(StringDecryptor.decrypt("", ""))
    }

    /**
     * Holds true when at least one item is checked.
     */
    val noneSelected = mergedPartnerList.map {
        it.any{it.isCheckBoxChecked()}
    }

    /**
     * True only when the list has items and select-all is off; a missing value in either source
     * yields false.
     */
    val combinedLoading = LiveDataCombiner.combine(arrayOf(selectAllEnabled,selectAllState)){
        it[0] == true && it[1] == false
    }


    /**
     * Vehicle-consent items are added first, built fresh with isVehicleConsent set and the app id
     * as partner id, then the partner items are added as the same objects. The sort is stable, so
     * a consent and a partner with equal names keep the consent first. Because consent items are
     * rebuilt on every emission, their checkbox state does not survive a rebuild.
     */
    private fun createMergedList(): MutableLiveData<ArrayList<SecureDeliveryListItem>> = LiveDataCombiner.combine(partnerList,vehicleConsentList){ list, list2 ->
            val retVal: ArrayList<SecureDeliveryListItem> = ArrayList()
            // Either source list may still be null; it is skipped, so the merged list can be
            // partial until both have loaded.
            list2?.let {
                retVal.addAll(it.map {
                    SecureDeliveryListItem(
                        it.applicationName,
                        null,
                        isVehicleConsent = true,
                        partnerId = it.appId
                    )
                })
            }
            list?.let {
                retVal.addAll(it)
            }
            // Sort by partner name, ignoring case
            retVal.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getPartnerName() })

            // notify observers of MergedPartnerList are complete
            mutableListLoaded.value = ConsumableValue(Unit)
            // The combined LiveData is cast to MutableLiveData so the selection and revoke methods
            // can assign the edited list back directly.
            return@combine retVal
    } as MutableLiveData<ArrayList<SecureDeliveryListItem>>

    fun postNotification(notification: Notification?) {
        LiveDataUtils.updateValue(mutableNotificationEvent, notification)
    }

    /**
     * The new state is true only when the current value is exactly false, so a null state turns
     * into false.
     */
    fun toggleSelectAll() {
        // Flips the select all state; turning it off also unchecks every item
        val newState = mutableSelectAllState.value == false
        mutableSelectAllState.value = newState

        // Each item's checkbox is enabled or disabled to match; turning select-all off also clears
        // every check, while turning it on leaves the checks as they are.
        mutableMergedPartnerList.value?.onEach {
            it.setCheckboxEnabled(newState)

            if (!newState) {
                it.setCheckBoxChecked(newState)
            }
        }

        // Items are changed in place, so the same list is assigned again to notify observers and
        // recompute the derived values.
        mutableMergedPartnerList.value = mutableMergedPartnerList.value
    }

    /**
     * Requires that the merged list has been built. Only the first item with that name is changed,
     * so when two items share a name, only the one that sorts first is affected.
     */
    fun setPartnerChecked(checked: Boolean, partnerName: String) {
        val list = mergedPartnerList.value!!
        val currentPartner = list.firstOrNull {it.getPartnerName()==partnerName}

        currentPartner?.setCheckBoxChecked(checked)
        mutableMergedPartnerList.value = list
    }

    /**
     * allSelected is not updated until the assignment below, so every item gets the same value:
     * all checked becomes all unchecked, any other mix becomes all checked. allSelected only has a
     * value while it is observed.
     */
    fun invertSelection() {
        mutableMergedPartnerList.value!!.onEach {
            it.setCheckBoxChecked(!allSelected.value!!)
        }

        mutableMergedPartnerList.value = mutableMergedPartnerList.value
    }

    /**
     * Guarded by loadingState so repeated taps do not start overlapping partner requests.
     */
    fun loadPartners() {
        // Skip while a request is already loading
        if (loadingState.value == true) {
            return
        }

        loadingState.value = true

        viewModelScope.launch {
            var result = repository.fetchAuthorizedPartners(FcaApplication.getCountry())
            if (result is ApiResult.Success) {
                // For this country code the built-in sample response is used instead
                if (FcaApplication.getCountry() == StringDecryptor.decrypt("", "")) {
                    result = ApiResult.Success(buildSampleResponse())
                }

                // Setting partnerList triggers a rebuild of the merged list and a listLoaded
                // event.
                mutablePartnerList.value = result.data.extractPartnerListFromAPIResponse()
            } else {
                with((result as? ApiResult.Failure)?.error as VolleyError) {
                    // The message shown is the exception carried by the ApiException that is the
                    // cause of the Volley error.
                    mutableRevokeErrorEvent.value = ConsumableValue("${(this.cause as ApiException).exception}")
                }
            }

            // Reached on both branches, so loading is cleared whether the request succeeded or
            // failed.
            loadingState.value = false
        }
    }

    /**
     * Unlike loadPartners, it starts even when loadingState is already true, and it uses the
     * selected vehicle's VIN.
     */
    fun loadVehicleConsent() {
        loadingState.value = true

        viewModelScope.launch {
            val result = repository.fetchVehicleConsent(session.selectedVehicle().vin)
            if (result is ApiResult.Success) {
                val response = result.data as GetVehiclesConsentResponse
                mutableVehicleConsentList.value = response
            } else {
                with((result as? ApiResult.Failure)?.error as VolleyError) {
                    vehicleErrorEvents.value = ConsumableValue("${(this.cause as ApiException).exception}")
                }
            }

            loadingState.value = false
        }
    }

    fun revokeSdsPartners(revokeProviders: RevokeAuthorizationProviders) {
        // The flag is set before Loading is posted, so resultEvent considers this revoke once the
        // posted values arrive.
        revokeInProgress = true
        mutableSdsRevokeResult.postValue(RevokeThirdPartyResponses.RevokeSdsThirdPartyLoading)

        viewModelScope.launch {
            val result = repository.revokeSdsPartners(FcaApplication.getCountry(), revokeProviders)
            if (result is ApiResult.Success) {
                // The success message is built from the requested provider names, not from
                // anything returned by the backend.
                val partnersRevoked = revokeProviders.providers.formatPartnerNames()
                mutableSdsRevokeResult.postValue(RevokeThirdPartyResponses.RevokeSdsThirdPartySuccess(partnersRevoked))

                // Remove partners which have been revoked SDS from the merged data list
                val updatedMergedPartnerList = mutableMergedPartnerList.value
                // Items are removed by partner name against the requested providers. The merged
                // list is assigned synchronously here, while the success above arrives later
                // through postValue, so observers see the shorter list first.
                updatedMergedPartnerList?.removeAll { revokeProviders.providers.contains(it.getPartnerName()) }

                if (updatedMergedPartnerList != null) mutableMergedPartnerList.value = updatedMergedPartnerList
            } else {
                with((result as? ApiResult.Failure)?.error as VolleyError) {
                    mutableSdsRevokeResult.postValue(
                        RevokeThirdPartyResponses.RevokeSdsThirdPartyError(
                            "${(this.cause as ApiException).exception}"
                        )
                    )
                }
            }
        }
    }

    fun revokeExVePartners(revokeExVeParty: RevokeExVeThirdParty, partnerNames: List<String>) {
        revokeInProgress = true
        // Loading is posted right away so readyState shows progress and resultEvent holds back
        // until this request settles.
        mutableExVeRevokeResult.postValue(RevokeThirdPartyResponses.RevokeExVeThirdPartyLoading)

        viewModelScope.launch {
            val result = repository.revokeExVePartners(FcaApplication.getCountry(), revokeExVeParty)

            when (result) {
                is ApiResult.Success -> {
                    // The request carries app ids, so the display names come in separately as
                    // partnerNames.
                    val partnersRevoked = partnerNames.formatPartnerNames()
                    mutableExVeRevokeResult.postValue(RevokeThirdPartyResponses.RevokeExVeThirdPartySuccess(partnersRevoked))

                    // Remove partners which have been revoked EX VE from the merged data list
                    val updatedMergedPartnerList = mutableMergedPartnerList.value
                    // Removal matches each item's partner id against the request's appId, which is
                    // where vehicle-consent items keep their app id.
                    updatedMergedPartnerList?.removeAll { revokeExVeParty.appId.contains(it.getPartnerId()) }

                    if (updatedMergedPartnerList != null) mutableMergedPartnerList.value = updatedMergedPartnerList
                }
                else -> {
                    with((result as? ApiResult.Failure)?.error as VolleyError) {
                        mutableExVeRevokeResult.postValue(
                            RevokeThirdPartyResponses.RevokeExVeThirdPartyError(
                                "${(this.cause as ApiException).exception}"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Must be called after a result has been consumed and before the next revoke. Otherwise an
     * earlier SDS Success would still be present when only an ExVe revoke runs, and the pair would
     * be read as a combined outcome. The flag is cleared first, so the two null assignments
     * produce no event.
     */
    fun resetRevokeState() {
        revokeInProgress = false
        mutableSdsRevokeResult.value = null
        mutableExVeRevokeResult.value = null
    }

    /**
     * Guarded like loadPartners, so only one confirmation request runs at a time.
     */
    fun confirmServiceSlot(cssrdc: ConfirmServiceSlotRequestDataClass) {
        if (loadingState.value == true) {
            return
        }

        loadingState.value = true

        viewModelScope.launch {

            val result=repository.confirmServiceSlot(FcaApplication.getCountry(),session.selectedVehicle().vin,cssrdc)

            when (result) {
                is ApiResult.Success -> {
                    // Success carries no data, so observers only learn that the slot was
                    // confirmed.
                    mutableCompletionEvent.value = ConsumableValue(Unit)
                }

                else -> {
                    with((result as? ApiResult.Failure)?.error as VolleyError) {
                        partnerErrorEvents.value =
                            ConsumableValue("${(this.cause as ApiException).exception}")
                    }
                }
            }

            loadingState.value = false
        }
    }

    /**
     * The partners of the backend's answer for the selected vehicle (an answer that names no vehicle counts for it):
     * each provider that holds an authorization, once, with the date it was authorized.
     */
    private fun AuthorizedThirdPartiesResponseList.extractPartnerListFromAPIResponse(): List<SecureDeliveryListItem> =
        filter { it.vin == null || it.vin == session.selectedVehicle().vin }
            .flatMap { it.services.orEmpty() }
            .flatMap { it.providers.orEmpty() }
            .filter { provider -> provider.authorizations.orEmpty().any { it.authorized } }
            .mapNotNull { provider -> provider.name?.let { SecureDeliveryListItem(it, provider.authorizationDate) } }
            .distinctBy { it.partnerName }

    /**
     * The names are sanitized and joined through List.toString, e.g. two names give "[A, B]",
     * before the string replacement and the regex from listFormatRegex rewrite that form into the
     * display text.
     */
    fun List<String>.formatPartnerNames(): String {
        return LiveDataCombiner.listFormatRegex().replace(
            this.map{ AnalyticsTracker.sanitize(it) }.toString()
                .replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")),
            StringDecryptor.decrypt("", "")
        )
    }

    /**
     * Builds a single response with one service holding five providers. Each provider has the same
     * date value and one authorization marked true, so all five pass the authorization filter in
     * extractPartnerListFromAPIResponse, minus any duplicates by name.
     */
    private fun buildSampleResponse(): AuthorizedThirdPartiesResponseList {
        val retVal = AuthorizedThirdPartiesResponseList()
        retVal.addAll(arrayListOf(AuthorizedThirdPartiesResponse(
            StringDecryptor.decrypt("", ""), listOf(
                ThirdPartiesService(
                    StringDecryptor.decrypt("", ""), listOf(
                        ThirdPartyProvider(
                            StringDecryptor.decrypt("", ""), 1619623466673, listOf(
                                Authorization(
                                    StringDecryptor.decrypt("", ""),
                                    true
                                )
                            )
                        ),
                        ThirdPartyProvider(
                            StringDecryptor.decrypt("", ""), 1619623466673, listOf(
                                Authorization(
                                    StringDecryptor.decrypt("", ""),
                                    true
                                )
                            )
                        ),
                        ThirdPartyProvider(
                            StringDecryptor.decrypt("", ""), 1619623466673, listOf(
                                Authorization(
                                    StringDecryptor.decrypt("", ""),
                                    true
                                )
                            )
                        ),
                        ThirdPartyProvider(
                            StringDecryptor.decrypt("", ""), 1619623466673, listOf(
                                Authorization(
                                    StringDecryptor.decrypt("", ""),
                                    true
                                )
                            )
                        ),
                        ThirdPartyProvider(
                            StringDecryptor.decrypt("", ""), 1619623466673, listOf(
                                Authorization(
                                    StringDecryptor.decrypt("", ""),
                                    true
                                )
                            )
                        )
                    )
                )
            )
        )))
        return retVal
    }
}
