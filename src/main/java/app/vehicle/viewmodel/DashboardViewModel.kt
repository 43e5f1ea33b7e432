/*
 * Builds the vehicle dashboard state: which cards are shown, the marketplace partners of the
 * current vehicle, and a carousel that steps through those partners. Vehicle details from the base
 * class are switch-mapped to the repository's partner list, which fills partnersLiveData.
 * onPartnersChanged then selects the single partner, or starts the carousel coroutine, whose Job
 * is held in currentJob so only one loop runs at a time. A MediatorLiveData holds one shared
 * Boolean array indexed by DashboardCard ordinal; several sources write into it in place and
 * re-emit it. Accessibility listeners are registered in init and removed in onCleared; they stop
 * the carousel while touch exploration is on and restart it when it goes off.
 */
package app.vehicle.viewmodel

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.VehicleRepository
import app.account.api.marketplace.MarketplaceRepository
import app.account.api.pending.PendingActionsRepository
import app.alerts.util.ConsumableValue
import app.auth.prefs.SharedPrefsTimestampStore
import app.auth.prefs.TimestampStore
import app.util.EmptyLiveData
import app.util.LiveDataCombiner
import app.util.LiveDataUtils
import app.util.VehicleHelper
import com.fca.myconnect.utils.VehicleServiceType.BCPPLUS
import com.fca.myconnect.utils.VehicleServiceType.CP
import com.fca.myconnect.utils.VehicleServiceType.CPCHRG2
import com.fca.myconnect.utils.VehicleServiceType.CPPLUS
import com.fca.myconnect.utils.VehicleServiceType.CPPLUSBEV
import com.fca.myconnect.utils.VehicleServiceType.CPPLUSPHEV
import com.fca.myconnect.utils.VehicleServiceType.ECOCOACHING20
import com.fca.myconnect.utils.VehicleServiceType.ORPPLUS
import com.fca.myconnect.utils.VehicleServiceType.ORPPLUS21
import com.fca.myconnect.utils.VehicleServiceType.PARENT
import com.fca.myconnect.utils.VehicleServiceType.TRIPREPORT
import com.fca.myconnect.utils.VehicleServiceType.VF
import com.fca.myconnect.utils.VehicleServiceType.VF_B
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.DashboardCard
import com.zaldetra.global.myuconnect.model.DashboardCard.BrimenoSchedule
import com.zaldetra.global.myuconnect.model.DashboardCard.CalendarSync
import com.zaldetra.global.myuconnect.model.DashboardCard.ChargeSchedule
import com.zaldetra.global.myuconnect.model.DashboardCard.DriverAlerts
import com.zaldetra.global.myuconnect.model.DashboardCard.EventSchedule
import com.zaldetra.global.myuconnect.model.DashboardCard.Map
import com.zaldetra.global.myuconnect.model.DashboardCard.MobilityServices
import com.zaldetra.global.myuconnect.model.DashboardCard.NoSubscription
import com.zaldetra.global.myuconnect.model.DashboardCard.OffRoadPages
import com.zaldetra.global.myuconnect.model.DashboardCard.ServiceScheduler
import com.zaldetra.global.myuconnect.model.DashboardCard.Sps
import com.zaldetra.global.myuconnect.model.DashboardCard.TripReport
import com.zaldetra.global.myuconnect.model.DashboardCard.VentilationSchedule
import com.zaldetra.global.myuconnect.model.DashboardCard.XevoMarket
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner
import com.zaldetra.global.myuconnect.viewmodel.CNowStatus
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every dependency has a default from the application object, so the no-argument constructor works
 * and callers may pass others. Only partnerRepository is kept as a field, for saveVehicleTimestamp
 * and refreshVehicle; it and pendingRepository may be null.
 */
class DashboardViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    pendingRepository: PendingActionsRepository? = FcaApplication.pendingActionsRepository(),
    private val partnerRepository: MarketplaceRepository? =
        FcaApplication.marketplaceRepository(),
    timestampStore: TimestampStore = SharedPrefsTimestampStore(),
    accountApi: AccountApi = DefaultAccountRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    context: Context = FcaApplication.instance.applicationContext,
    variant: String = StringDecryptor.decrypt("", ""),
) : BaseViewModel(repository, pendingRepository, timestampStore, remoteConfig, accountApi) {

    /**
     * Written only by onPartnersChanged, which skips arrays with equal contents, so observers see
     * a new value only when the partner contents change.
     */
    private val partnersLiveData = MediatorLiveData<Array<MarketplacePartner>?>()
    val partners: LiveData<Array<MarketplacePartner>?> = partnersLiveData
    /**
     * True when at least one partner's section equals the MARKETPLACE name, ignoring case; a null
     * list gives false. Example: sections ["market", "Marketplace"] give true here and also true
     * for marketSectionAvailable.
     */
    private val marketplaceSectionAvailable: LiveData<Boolean> =
        partners.map {
            it?.filter { partner ->
                partner.section.equals(MarketplaceModel.Section.MARKETPLACE.name, true)
            }?.isNotEmpty() ?: false
        }
    /**
     * The comparison is a whole-string equals, so a "MARKETPLACE" section does not count as
     * MARKET.
     */
    private val marketSectionAvailable: LiveData<Boolean> =
        partners.map {
            it?.filter { partner ->
                partner.section.equals(MarketplaceModel.Section.MARKET.name, true)
            }?.isNotEmpty() ?: false
        }

    /**
     * Index into the partners array, or null for no selection; written by selectPartner and by the
     * carousel coroutine.
     */
    private val selectedPartnerIndexMutable = MutableLiveData<Int?>()
    val selectedPartnerIndex: LiveData<Int?> = selectedPartnerIndexMutable
    private val accessibilityEnabledMutable = MutableLiveData<Boolean>()
    val accessibilityEnabled: LiveData<Boolean> = accessibilityEnabledMutable
    private var currentJob: Job? = null
    private val navigationEventsMutable = MutableLiveData<ConsumableValue<Unit>>()
    val navigationEvents: LiveData<ConsumableValue<Unit>> = navigationEventsMutable
    private val accessibilityManager: AccessibilityManager =
        context.getSystemService(StringDecryptor.decrypt("", "")) as AccessibilityManager
    /**
     * Last isEnrollmentVisible result for the current vehicle, set by updateCardVisibility; stays
     * null until vehicle details first arrive.
     */
    var eligible: Boolean? = null

    private val accessibilityActiveMutable = MutableLiveData<Boolean>()
    val accessibilityActive: LiveData<Boolean> = accessibilityActiveMutable

    /**
     * Ignores its argument and reads both flags from the manager, so one lambda serves both
     * listener types. Accessibility counts as active only when touch exploration and the service
     * are both enabled. It acts only when the result differs from the stored value; the first call
     * from init compares against null, so the value is always set once.
     */
    private val accessibilityListener = { _: Boolean ->
        val active =
            accessibilityManager.isTouchExplorationEnabled && accessibilityManager.isEnabled
        if (active != accessibilityActiveMutable.value) {
            accessibilityActiveMutable.value = active
            if (active) {
                // Accessibility turned on: cancel the auto loop
                clearJob()
            } else {
                // Turning accessibility off restarts the carousel, with its 3 s delay, when there
                // are two or more partners.
                clearSelectionIfMultiple()
            }
        }
    }

    // Kept as fields so that onCleared removes the same instances that were registered
    private val accessibilityStateListener =
        AccessibilityManager.AccessibilityStateChangeListener { enabled -> accessibilityListener(enabled) }
    private val touchExplorationStateListener =
        AccessibilityManager.TouchExplorationStateChangeListener { enabled -> accessibilityListener(enabled) }

    /**
     * Emits whether live data exists for the vehicle's partner type. When the partner list
     * contains the KIRI_BEV id, the BEV stream is used; otherwise, with KIRI_PHEV, the PHEV stream
     * is used, so BEV wins when both are present. A non-null item maps to true.
     */
    private val kiriDataAvailable: LiveData<Boolean> =
        vehicleDetailsLiveData
            .switchMap { details ->
                val vehicle = details?.vehicle
                val vin = vehicle?.vin
                if (details == null || vehicle == null || vin == null) {
                    // With no details, vehicle or VIN there is nothing to query, so it falls back
                    // to EmptyLiveData.empty().
                    return@switchMap EmptyLiveData.empty()
                }
                repository.marketplacePartners(vin).switchMap { partners ->
                    val includesKiriBev = partners?.partners?.any { partner ->
                        partner.partnerID == MarketplaceModel.Partner.KIRI_BEV.id
                    } == true
                    val includesKiriPhev = partners?.partners?.any { partner ->
                        partner.partnerID == MarketplaceModel.Partner.KIRI_PHEV.id
                    } == true
                    when {
                        includesKiriBev -> repository.kiriBevLive().map { data -> data != null }

                        includesKiriPhev -> repository.kiriPhevLive().map { data -> data != null }

                        else -> null
                    } ?: EmptyLiveData.empty()
                }
            }

    /**
     * Maps null to false so that dashboardCardsVisible gets a plain Boolean.
     */
    val kiriDataAvailable2 = kiriDataAvailable.map { it ?: false }

    private val loadingMutable = MutableLiveData<Boolean>()

    private val secondaryLoadingMutable = MutableLiveData<Boolean>()

    /**
     * Starts false; changed only through setPartnersFlag and read by showMobilityServicesCard.
     */
    private val partnersFlagMutable = MutableLiveData(false)


    fun setPartnersFlag(value: Boolean) {
        LiveDataUtils.updateValue(partnersFlagMutable, value)
    }

    fun setLoading(value: Boolean) {
        loadingMutable.value = value
    }

    fun setSecondaryLoading(value: Boolean) {
        secondaryLoadingMutable.value = value
    }

    /**
     * Kotlin runs init blocks and property initializers in text order. This block uses the
     * listeners and fields declared above it and would reach uninitialized fields if it were moved
     * higher. The direct listener call sets the starting accessibility state.
     */
    init {
        observeMarketplacePartners() // Observe partners list emitted by repository
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateListener)
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationStateListener)
        accessibilityListener(true)
    }



    /**
     * Follows each new vehicle; when the base class returns no prompt LiveData, it falls back to
     * an empty one.
     */
    val eligibilityLive: LiveData<Boolean> = vehicleDetailsLiveData.switchMap {
        getSubscriptionPromptLiveData(it) ?: EmptyLiveData.empty()
    }

    /**
     * False for null details or a null vehicle; otherwise the vehicle must be enrolled and
     * registered.
     */
    private val supportedVehicle: LiveData<Boolean> = vehicleDetailsLiveData.map { d ->
        val v = d?.vehicle
        d != null && v != null && VehicleHelper.isEnrolledAndRegistered(v)
    }

    // True when the vehicle is supported or the partners flag is set
    private val showMobilityServicesCard: LiveData<Boolean> = LiveDataCombiner.combineLatest(
        supportedVehicle,
        partnersFlagMutable
    ) { values ->
        values[0] == true || values[1] == true
    }

    val cNowStatus: LiveData<CNowStatus?> = repository.cNowStatus()

    /**
     * A single array, one slot per DashboardCard ordinal, shared by every source. Each writer
     * mutates it and then sets the value again, so observers receive the same array instance each
     * time.
     */
    private val cardVisibilityLiveData = MediatorLiveData<Array<Boolean>>()
    val cardVisibility: LiveData<Array<Boolean>> = cardVisibilityLiveData

    init {
        val cardVisibility = cardVisibilityLiveData
        // The size comes from DashboardCard.values(), so a new card gets a slot automatically;
        // every card starts hidden.
        cardVisibility.value = Array(DashboardCard.values().size) { false }

        val visibility = cardVisibility.value!!
        // Read once at construction; later changes in the store are not seen.
        val noTimestamp = timestampStore.hasTimestamp()

        // A vehicle change rewrites every vehicle-based slot but leaves MobilityServices,
        // XevoMarket and NoSubscription as their own sources last set them.
        cardVisibility.addSource(vehicleDetailsLiveData) {
            updateCardVisibility(visibility, noTimestamp, variant, remoteConfig, cardVisibility, it)
        }
        cardVisibility.addSource(marketplaceSectionAvailable) {
            applyMobilityServices(visibility, cardVisibility, it)
        }
        cardVisibility.addSource(marketSectionAvailable) {
            applyXevoMarket(visibility, cardVisibility, it)
        }
        cardVisibility.addSource(showMobilityServicesCard) {
            applyNoSubscription(visibility, cardVisibility, it)
        }
    }

    /**
     * When no card flag is true, NoSubscription is set or the vehicle is supported, the result is
     * true only if there is live data or either loading flag is set; otherwise it is true.
     * Example: only Map shown, NoSubscription false, unsupported vehicle gives true; no card
     * shown, nothing loading and no data gives false.
     */
    val dashboardCardsVisible: LiveData<Boolean> =
            LiveDataCombiner.combineLatest(
                kiriDataAvailable2,
                loadingMutable,
                secondaryLoadingMutable,
                cardVisibility,
                supportedVehicle,
            ) { (kiriData, load1, load2, flagValues, show) ->
                val flags = flagValues as? Array<*>
                // A failed cast leaves flags null, and the first test is then true.
                if (flags?.any() { it == true } != true || flags?.get(NoSubscription.ordinal) == true || show == true) {
                    kiriData == true || load1 == true || load2 == true
                } else {
                    true
                }
            }


    init {
        // Each cached vehicle response is synced with a server call. The brand id is re-read and
        // parsed on every pass; if it is null, nothing is synced, and a non-numeric id throws
        // NumberFormatException.
        val cachedVehicleResponses = session.vehicleResponses()
        for (response in cachedVehicleResponses) {
            val brandId = FcaApplication.getCpId()?.toInt()
            brandId?.let {
                repository
                    .syncVehicle(
                        vin = response.vin,
                        skipServerCall = false,
                        brandID = it,
                        cCIdentifiers = null
                    )
            }
        }
    }

    /**
     * Partners list of the current vehicle. Uses switchMap to follow `details` changes.
     */
    private fun observeMarketplacePartners() {
        // switchMap drops the previous vehicle's partner stream when the vehicle changes; missing
        // details or vehicle give an empty source.
        val liveData = vehicleDetailsLiveData.switchMap { details ->
            val vehicle = details?.vehicle
            (if (details == null || vehicle == null) null else repository.marketplacePartners(vehicle.vin)) ?: EmptyLiveData.empty()
        }.map { it?.partners }

        partnersLiveData.addSource(liveData) { array ->
            onPartnersChanged(array)
        }
    }

    /**
     * Stores a changed partner list: selects the only partner, starts the carousel for several,
     * or clears the selection when there are none.
     */
    private fun onPartnersChanged(array: Array<MarketplacePartner>?) {
        // contentEquals is null-safe, so null against null counts as equal. Example: the same
        // three partners arriving again neither restart the carousel nor reset the selection.
        if (!partnersLiveData.value.contentEquals(array)) {
                partnersLiveData.value = array
            if (array.isNullOrEmpty()) {
                // selectPartner also cancels any running carousel.
                selectPartner(null)

            } else if (array.size == 1) {
                selectPartner(0)
            } else {
                // firstTime skips the initial delay, so the first partner is selected at once.
                startCarouselLoop(firstTime = true)
            }
        }
    }

    /**
     * If more than one partner, restart the carousel loop.
     */
    fun clearSelectionIfMultiple() {
        // Does nothing for a null list or one with zero or one partners, and leaves the current
        // selection as it is.
        partnersLiveData.value?.let { list ->
            if (list.size > 1) {
                startCarouselLoop()
            }
        }
    }

    @JvmName("replaceCurrentJob")
    fun replaceJob(job: Job?) {
        // Cancelling before storing keeps at most one carousel running; passing null just stops
        // it.
        currentJob?.cancel()
        currentJob = job
    }

    fun clearJob() {
        replaceJob(null)
    }

    /**
     * A manual selection stops the carousel.
     */
    fun selectPartner(index: Int? = null) {
        selectedPartnerIndexMutable.value = index
        replaceJob(null)
    }

    /**
     * Steps through a snapshot of partner indices every 3 s. After the last index, the list is
     * read again, so a change in size is picked up only when the loop wraps. Example: three
     * partners with firstTime set select 0 at once, 1 after 3 s, 2 after 6 s, then 0 again after 9
     * s.
     */
    fun startCarouselLoop( firstTime: Boolean  = false) {

        // Checked only at start; while the loop runs, the accessibility listener cancels it
        // through clearJob.
        if (accessibilityActiveMutable.value == true) {  // If accessibility is active, don't run auto loop
            return

        } else {
            // Both callers reach this only with two or more partners, so the non-null read in
            // getPartnerIndexList holds here.
            var partnersIndexList = getPartnerIndexList()
            var currentIndex = 0
            replaceJob(viewModelScope.launch {
                if (!firstTime) {
                    delay(3000)
                }

                // The loop ends only on cancellation, through replaceJob, clearJob, selectPartner,
                // or clearing of viewModelScope.
                while (isActive) { // Loop until coroutine cancelled (accessibility event sets job null)
                    if (currentIndex >= partnersIndexList.size) {
                        partnersIndexList = getPartnerIndexList()
                        currentIndex = 0
                    }
                    selectedPartnerIndexMutable.value =  partnersIndexList[currentIndex]
                    //repeat indefinitely; higher-level coroutine cancellation (accessibility) or partner removal stops it.
                    currentIndex++
                    delay(3000)

                }
            })

        }
    }

    /**
     * Returns 0 through size minus 1. It requires partnersLiveData to hold a value; null throws
     * NullPointerException.
     */
    fun getPartnerIndexList(): MutableList<Int> {
        return partnersLiveData.value!!.indices.toMutableList()

    }

    fun getPartnerLabel(fullString: Boolean, partner : MarketplacePartner) : String {
        return formatPartnerLabel(fullString, partner)
    }

    /** The partner's name; the short label is its code when it has one. */
    private fun formatPartnerLabel(fullString: Boolean, partner: MarketplacePartner): String =
        (if (fullString) partner.partnerName() else partner.partnerCode ?: partner.partnerName()).orEmpty()


    /**
     * Returns early with no vehicle; viewModelScope cancels the save if the ViewModel is cleared
     * first, and a null repository skips it. The value is wall-clock milliseconds.
     */
    fun saveVehicleTimestamp() {
        val v = vehicleDetailsLiveData.value?.vehicle ?: return
        viewModelScope.launch {
            partnerRepository?.saveTimestamp(v.vin, System.currentTimeMillis())
        }
    }

    /**
     * Uses the VIN of the vehicle current at call time; does nothing without a vehicle or
     * repository.
     */
    fun refreshVehicle() {
        val v = vehicleDetailsLiveData.value?.vehicle ?: return
        viewModelScope.launch {
            partnerRepository?.refresh(v.vin,null, true)
        }
    }

    /**
     * Recomputes every vehicle-driven slot from the vehicle's service codes; most slots also
     * require eligible == true. Example: a vehicle with CP that is eligible shows ChargeSchedule;
     * the same vehicle not eligible hides it.
     */
    private fun updateCardVisibility(
        visibility: Array<Boolean>,
        noTimestamp: Boolean,
        variant : String,
        remoteConfig: FirebaseRemoteConfig,
        cardVisibility: MediatorLiveData<Array<Boolean>>,
        details: VehicleDetails?,
    ) {
        // A null details value passes a null vehicle here.
        eligible = isEnrollmentVisible(details?.vehicle)
            visibility[ServiceScheduler.ordinal] = !noTimestamp && isSchedulingAvailable
            visibility[Map.ordinal] = (VehicleHelper.hasAnyService(details, VF) || VehicleHelper.hasAnyService(details, VF_B)) && eligible == true
            // Needs the PARENT service, enrollment visibility and shouldShowSdpFeature for the
            // vehicle.
            visibility[DriverAlerts.ordinal] =
                VehicleHelper.hasAnyService(details, PARENT) &&
                        isEnrollmentVisible(details?.vehicle) &&
                        shouldShowSdpFeature(details?.vehicle)
            visibility[EventSchedule.ordinal] =
                (VehicleHelper.hasAnyService(details, CPPLUS) || VehicleHelper.hasAnyService(details, CPPLUSBEV) || VehicleHelper.hasAnyService(
                    details,
                    CPPLUSPHEV,
                ) || VehicleHelper.hasAnyService(details, CPCHRG2)) && eligible == true
            visibility[ChargeSchedule.ordinal] =
                VehicleHelper.hasAnyService(details, CP) && eligible == true
            visibility[BrimenoSchedule.ordinal] =
                VehicleHelper.hasAnyService(details, BCPPLUS) && eligible == true
            // Sps and CalendarSync do not depend on eligibility.
            visibility[Sps.ordinal] = (details?.vehicle?.isPIMSVehicle() == true)
            // When the variant matches, either off-road service is enough with eligibility;
            // otherwise each service also needs its own remote-config flag to be true.
            visibility[OffRoadPages.ordinal] =
                if (variant == StringDecryptor.decrypt("", "")) {
                    (
                        VehicleHelper.hasAnyService(details, ORPPLUS) ||
                            VehicleHelper.hasAnyService(details, ORPPLUS21)
                    ) && eligible == true
                } else {
                    (
                        (
                            VehicleHelper.hasAnyService(details, ORPPLUS) &&
                                remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
                        ) ||
                            (
                                VehicleHelper.hasAnyService(
                                    details,
                                    ORPPLUS21,
                                ) && remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
                            )
                    ) && eligible == true
                }
            visibility[TripReport.ordinal] =
                (VehicleHelper.hasAnyService(details, TRIPREPORT) || VehicleHelper.hasAnyService(
                    details,
                    ECOCOACHING20,
                )) && eligible == true
            visibility[CalendarSync.ordinal] = VehicleHelper.isNavCalIntEnabled(details)
            // Always hidden by this code.
            visibility[VentilationSchedule.ordinal] = false
        // Setting the value again is what notifies observers, because the array was changed in
        // place.
        cardVisibility.value = visibility
    }



    /**
     * Each apply function writes one slot and re-emits the whole shared array, leaving the other
     * slots as they were.
     */
    private fun applyMobilityServices(
        visibility: Array<Boolean>,
        cardVisibility: MediatorLiveData<Array<Boolean>>,
        it: Boolean
    ) {
        visibility[MobilityServices.ordinal] = it
        cardVisibility.value = visibility
    }

    private fun applyXevoMarket(
        visibility: Array<Boolean>,
        cardVisibility: MediatorLiveData<Array<Boolean>>,
        it: Boolean
    ) {
        visibility[XevoMarket.ordinal] = it
        cardVisibility.value = visibility
    }

    private fun applyNoSubscription(
        visibility: Array<Boolean>,
        cardVisibility: MediatorLiveData<Array<Boolean>>,
        it: Boolean
    ) {
        visibility[NoSubscription.ordinal] = it
        cardVisibility.value = visibility
    }

    /**
     * Removes the same listener instances registered in init; without this, the manager keeps
     * references to the ViewModel after it is cleared.
     */
    override fun onCleared() {
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener)
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateListener)
        super.onCleared()
    }
}
