/*
 * Builds the vehicle dashboard state from the repository's vehicle details, info reports, health
 * report, unit preferences and marketplace data, and exposes it as LiveData flags,
 * Resource-wrapped readings and one StateFlow. Three forever-observers registered in init drive
 * the imperative path. A details change runs applyVehicleDetails, an info-report change runs
 * updateVehicleInfo, and both reach applyVehicleInfoReport, which posts the fuel, battery, oil,
 * tyre and PHEV/BEV flags and states. The other streams are switchMap or combine chains keyed on
 * the current VIN. buildServiceList and buildServiceListFromRepo read only values already
 * delivered, and onCleared removes the three observers.
 */
package app.vehicle.viewmodel

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.api.Resource
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.account.api.pending.PendingActionsRepository
import app.alerts.util.DebugLog
import app.alerts.util.HealthMapper
import app.auth.prefs.SharedPrefsTimestampStore
import app.auth.prefs.TimestampStore
import app.data.vehicle.api.DigitalKeyRepository
import app.util.EmptyLiveData
import app.util.LiveDataCombiner
import app.util.TextHelper
import app.util.hasAnyService
import app.util.isBevFuel
import com.fca.myconnect.utils.BatteryStateOfChargeStatus
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import com.zaldetra.global.myuconnect.data.local.BatteryInfo
import com.zaldetra.global.myuconnect.data.local.Fuel
import com.zaldetra.global.myuconnect.data.local.MarketplacePartnersEntity
import com.zaldetra.global.myuconnect.data.local.OilLevel
import com.zaldetra.global.myuconnect.data.local.TyrePressure
import com.zaldetra.global.myuconnect.data.local.UnitPreferences
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.local.VehicleHealthReport
import com.zaldetra.global.myuconnect.data.local.VehicleInfoReport
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.RecallList
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.servicestatus.GetVehicleDetailsResponse
import com.zaldetra.global.myuconnect.model.servicestatus.ServiceStatusGlobal
import com.zaldetra.global.myuconnect.model.servicestatus.emea.ServiceStatusEmeaDetails
import com.zaldetra.global.myuconnect.model.servicestatus.emea.getEmeaServiceId
import com.zaldetra.global.myuconnect.model.servicestatus.getNaftaServiceStatus
import com.zaldetra.global.myuconnect.viewmodel.CNowStatus
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn

/**
 * Constructor defaults take the application-wide repositories and Firebase remote config.
 * vehicleId and vehicleKey are compared with StringDecryptor constants to pick the service-status
 * and marketplace branches. When digitalKeyRepository is null, the digital key LiveData stays
 * empty.
 */
class VehicleDashboardViewModel(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    timestampStore: TimestampStore = SharedPrefsTimestampStore(),
    pendingActionsRepository: PendingActionsRepository? = FcaApplication.pendingActionsRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    val vehicleId: String = StringDecryptor.decrypt("", ""),
    val vehicleKey: String = StringDecryptor.decrypt("", ""),
    private val digitalKeyRepository: DigitalKeyRepository? = FcaApplication.digitalKeyModule()?.digitalKeyRepository()
) : BaseViewModel(vehicleRepository, pendingActionsRepository, timestampStore, remoteConfig) {

    /**
     * Written only by applyVehicleInfoReport when the report has tyre pressures; a missing count
     * becomes 0, and otherwise the previous count is kept.
     */
    var wheelCount = 0
    /**
     * Besides its forever-observer, its current value is read synchronously by isTpmsVehicle and
     * applyVehicleDetails, so both see null until the repository has delivered a list.
     */
    private val vehicleInfoReports: LiveData<List<VehicleInfoReport>> = vehicleRepository.vehicleInfoReports()

    /**
     * switchMap swaps the source on every details value, so a previous vehicle's report stops
     * being forwarded; details without a vehicle or VIN give a LiveData that never emits.
     */
    val vehicleHealthReport: LiveData<VehicleHealthReport> = vehicleDetailsLiveData.switchMap { details ->
        val vin = details?.vehicle?.vin ?: return@switchMap EmptyLiveData.empty()
        vehicleRepository.healthReport(session.userId(), vin)
    }

    /**
     * These states are written with postValue by applyVehicleInfoReport: success carries a usable
     * reading, error carries the raw reading or null.
     */
    val fuelState = MutableLiveData<Resource<Fuel?>>()
    val oilLevelState = MutableLiveData<Resource<OilLevel?>>()
    val tyrePressureState = MutableLiveData<Resource<ArrayList<TyrePressure?>?>>()
    val vehicleInfoState = MutableLiveData<Resource<VehicleInfoReport?>>()
    val batteryState = MutableLiveData<Resource<BatteryInfo?>>()
    /**
     * The current source is kept in ecoCoachingSource so the next applyVehicleDetails can detach
     * it before attaching the new vehicle's source; recallState and recallSource follow the same
     * pattern.
     */
    val ecoCoachingState = MediatorLiveData<Resource<EcoCoachingModel.EcoCoachingV2?>>()
    private var ecoCoachingSource: LiveData<EcoCoachingModel.EcoCoachingV2?>? = null
    val recallState = MediatorLiveData<Resource<RecallList?>?>()
    private var recallSource: LiveData<RecallList?>? = null

    /**
     * When vehicleKey equals the decrypted constant, the source is serviceDetails, otherwise
     * serviceStatus. GetVehicleDetailsResponse maps through getNaftaServiceStatus,
     * ServiceStatusEmeaDetails maps through getEmeaServiceId, and any other payload maps to null.
     * Details without a vehicle fall through to an empty LiveData.
     */
    val serviceStatus: LiveData<ServiceStatusGlobal?> = vehicleDetailsLiveData.switchMap { details ->
        when {
            details?.vehicle == null -> null
            vehicleKey == StringDecryptor.decrypt("", "") -> {
                vehicleRepository.serviceDetails(details.vehicle!!.vin)
            }
            else -> vehicleRepository.serviceStatus(details.vehicle!!.vin)
        }?.let { statusLiveData ->
            statusLiveData.map { status ->
                when (status) {
                    is GetVehicleDetailsResponse -> status.getNaftaServiceStatus()
                    is ServiceStatusEmeaDetails -> getEmeaServiceId(status.statusCode)
                    else -> null
                }
            }
        } ?: EmptyLiveData.empty()
    }
    val fuelWarning = MutableLiveData<Boolean?>()
    /**
     * True only when the details include the VRC service and HealthMapper builds a non-empty list
     * from the health report. The vehicle's BEV fuel check is passed to the mapper, and values of
     * the wrong type become null through the safe casts.
     */
    val vehicleDataReady: LiveData<Boolean> =
        LiveDataCombiner.combineAll(vehicleDetailsLiveData, vehicleHealthReport) { (detailsValue, healthValue) ->
            val details = detailsValue as? VehicleDetails
            val health = healthValue as? VehicleHealthReport
            if (details.hasAnyService(VehicleServiceType.VRC)) {
                HealthMapper.toHealthList(
                    health,
                    details?.vehicle?.isBevFuel() ?: false
                ).isNotEmpty()
            } else {
                false
            }
        }
    /**
     * Written by applyVehicleDetails and applyVehicleInfoReport; electricAlert and recallPresent
     * also have public setters, and recallPresent is set by setRecallList.
     */
    val tyreWarning = MutableLiveData<Boolean?>()
    val phevMode = MutableLiveData<Boolean?>()
    val bevMode = MutableLiveData<Boolean?>()
    val batteryWarning = MutableLiveData<Boolean?>()
    val oilWarning = MutableLiveData<Boolean?>()
    val marketplaceEnabled = MutableLiveData<Boolean?>()
    val nftEnabled = MutableLiveData<Boolean?>()
    val electricAlert = MutableLiveData<Boolean?>()
    val recallPresent = MutableLiveData<Boolean?>()
    /**
     * True only when the details have SVC_STATUS and a status exists that is neither first nor
     * picked up; any null along the way collapses to false through the == true checks.
     */
    val pimsEnabled = LiveDataCombiner.combine(vehicleDetailsLiveData, serviceStatus) { details, status ->
        details?.let { safeDetails ->
            safeDetails.hasAnyService(VehicleServiceType.SVC_STATUS) && status?.let { serviceStatus ->
                !serviceStatus.isFirst() && !serviceStatus.isPickedUp
            } == true
        } == true
    }
    /**
     * Read once at construction from the session's selected vehicle, so a later change of
     * selection is not reflected here.
     */
    val fuelType = session.selectedVehicle().fuelType
    private val unitPreferences = vehicleRepository.unitPreferences(session.userId())
    val unitPreferencesState = MutableLiveData<UnitPreferences?>()

    /**
     * Kept as fields so that onCleared removes the same observer instances that init registered.
     */
    private val unitObserver = Observer<UnitPreferences?> { pushUnitPreferences(it) }
    private val vehicleInfoObserver = Observer<List<VehicleInfoReport>?> { updateVehicleInfo(it) }
    private val vehicleDetailsObserver = Observer<VehicleDetails?> { onVehicleDetailsChanged(it) }

    /**
     * observeForever delivers a source's current value immediately, so these handlers can run
     * during construction; they only touch members declared above this block.
     */
    init {
        unitPreferences.observeForever(unitObserver)
        vehicleInfoReports.observeForever(vehicleInfoObserver)
        vehicleDetailsLiveData.observeForever(vehicleDetailsObserver)
    }

    /**
     * Requires the SPKOWNRPAIR service, a remote-config flag and isEnrollmentVisible for the
     * vehicle; a null details value fails the service check.
     */
    val subscribed: LiveData<Boolean> = vehicleDetailsLiveData.map { v: VehicleDetails? ->
        v.hasAnyService(VehicleServiceType.SPKOWNRPAIR) && remoteConfig.getBoolean(
            StringDecryptor.decrypt("", "")
        ) && isEnrollmentVisible(
            v?.vehicle
        )
    }

    /**
     * Emits nothing when there is no VIN or no digital key repository, because the empty LiveData
     * never sets a value.
     */
    private val digitalKeyBase: LiveData<DigitalKeyVehicleState> = vehicleDetailsLiveData.switchMap { details ->
        val vin = details?.vehicle?.vin ?: return@switchMap EmptyLiveData.empty()
        digitalKeyRepository?.observeVehicleState(vin) ?: EmptyLiveData.empty()
    }
    val digitalKeyState: LiveData<DigitalKeyVehicleState> = digitalKeyBase

    // Uses the cached key state when present, otherwise emits loading and then fetches it.
    val digitalKeyFlow: StateFlow<Result2<DigitalKeyVehicleState>?> =
        combineTransform(
            vehicleDetailsLiveData.asFlow(),
            subscribed.asFlow(),
            digitalKeyState.asFlow()
        ) { v, subscribed, state ->
            val vin = v?.vehicle?.vin
            when {
                // A missing VIN or an unsubscribed vehicle clears the flow to null rather than
                // keeping an older key state.
                vin == null -> emit(null)
                !subscribed -> emit(null)
                state != null -> emit(Result2.Success(state))
                else -> {
                    val userId = session.userId()
                    emit(Result2.Loading)
                    // If the repository is null, Loading is followed by null.
                    emit(digitalKeyRepository?.getDigitalKeyVehicleState(userId.orEmpty(), vin))
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Creates a new one-value LiveData per details value, so switchMap simply republishes the
     * enrollment visibility of the current vehicle.
     */
    var vehicleAvailable: LiveData<Boolean> = vehicleDetailsLiveData.switchMap { v: VehicleDetails? ->
        MutableLiveData(isEnrollmentVisible(v?.vehicle))
    }
    /**
     * True when the vehicle's marketplace partners include a CSL or CSL_2 service ID, compared
     * ignoring case.
     */
    val marketplaceVisible: LiveData<Boolean> = vehicleDetailsLiveData.switchMap { details ->
        marketplacePartnersFor(vehicleRepository, details)
    }
    var marketplacePartners: LiveData<Array<MarketplaceModel.MarketplacePartner>?> =
        vehicleDetailsLiveData.switchMap { details ->
            val vin = details?.vehicle?.vin ?: return@switchMap EmptyLiveData.empty()
            vehicleRepository.marketplacePartners(vin).map { mp -> mp?.partners }
        }
    /**
     * Among partners whose section matches DIGITAL_PRITAREX ignoring case, this takes the first
     * one with a deeplink whose key equals OWNERS_MANUAL exactly, and uses that deeplink's
     * androidLink. The link is emitted only when nftEnabled is true and URLUtil accepts it;
     * otherwise the result is null.
     */
    val marketplaceUrl: LiveData<String?> =
        LiveDataCombiner.combine(marketplacePartners, nftEnabled) { partners, nft ->
            val url = partners?.filter {
                it?.section.equals(MarketplaceModel.Section.DIGITAL_PRITAREX.name, true)
            }?.firstNotNullOfOrNull { partner ->
                partner?.customExtension?.deeplinks?.firstOrNull {
                    it?.key == MarketplaceModel.DeeplinkKey.OWNERS_MANUAL.name
                }
            }?.androidLink
            if (nft == true && URLUtil.isValidUrl(
                    url
                )
            ) url else null
        }
    val cnowStatus: LiveData<CNowStatus?> = vehicleRepository.cNowStatus()

    /**
     * Both enrollment visibility and the service are required; null details give false.
     */
    private fun hasService(details: VehicleDetails?, type: VehicleServiceType): Boolean {
        return isEnrollmentVisible(details?.vehicle) && details?.hasAnyService(type) == true
    }

    /**
     * Defaults to true when reports are not loaded yet, no report matches the VIN, or the report
     * has no vehicle info.
     */
    fun isTpmsVehicle(vin: String): Boolean {
        val reports = vehicleInfoReports.value ?: return true
        val tpms = reports.firstOrNull { it.vin == vin }?.vehicleInfo?.isTPMSVehicle()
        return tpms ?: true
    }

    /**
     * postValue lets callers on any thread set the flag; the value is delivered later on the main
     * thread.
     */
    fun setElectricAlert(electricAlert: Boolean) {
        this.electricAlert.postValue(electricAlert)
    }

    fun setRecallPresent(recallPresent: Boolean) {
        this.recallPresent.postValue(recallPresent)
    }

    /**
     * Requires the VHS service, an sdp equal to a decrypted constant, and a fuelType equal to
     * either of two decrypted constants; no vehicle gives false.
     */
    private fun isPhevVehicle(details: VehicleDetails?): Boolean {
        return details?.vehicle?.let {
            hasService(details, VehicleServiceType.VHS) && it.sdp == StringDecryptor.decrypt("", "")
                    && (it.fuelType == StringDecryptor.decrypt("", "")
                    || it.fuelType == StringDecryptor.decrypt("", ""))
        }
            ?: false
    }

    private fun logDataItem(dataItem: DataItem) {
        DebugLog.log(StringDecryptor.decrypt("", "") + dataItem.uri)
    }

    /**
     * Sends the preferences as Gson JSON to the Wearable data layer at "/" + userId + a decrypted
     * suffix, marked urgent, but only when the user ID has text. Gson writes a null value as the
     * text null. Exceptions are caught and logged, so the state post at the end still runs.
     */
    private fun pushUnitPreferences(unitPreferences: UnitPreferences?) {
        try {
            val applicationVm = session
            if (TextHelper.hasText(
                    applicationVm.userId()
                )
            ) {
                val request = PutDataRequest.create(
                    "/" + applicationVm.userId() + StringDecryptor.decrypt("", "")
                )
                val json = Gson().toJson(unitPreferences)
                request.setData(json.toByteArray())
                request.setUrgent()
                Wearable.getDataClient(FcaApplication.getAppContext()).putDataItem(request)
                    .addOnSuccessListener {
                        logDataItem(
                            it
                        )
                    }
            }
        } catch (e: java.lang.Exception) {
            DebugLog.logError(e)
        }
        unitPreferencesState.postValue(unitPreferences)
    }

    /**
     * Returns early without details, VIN or list. For the matching report, the VHSG argument is
     * true for VHSG or PHEV vehicles, and the VHS argument is true for VHS vehicles that are not
     * PHEV. For example, a PHEV with only VHS gives hasVhsg true and hasVhs false, so it goes down
     * the VHSG path.
     */
    private fun updateVehicleInfo(vehicleInfoReports: List<VehicleInfoReport?>?) {
        val vin = (vehicleDetailsLiveData.value ?: return).vehicle?.vin ?: return
        if (vehicleInfoReports == null) return
        vehicleInfoReports.firstOrNull { it?.vin == vin }
            ?.let {
                applyVehicleInfoReport(
                    it,
                    hasService(vehicleDetailsLiveData.value, VehicleServiceType.VHSG)
                            || isPhevVehicle(vehicleDetailsLiveData.value),
                    hasService(vehicleDetailsLiveData.value, VehicleServiceType.VHS)
                            && !isPhevVehicle(vehicleDetailsLiveData.value)
                )
            }
    }

    /**
     * Null details are ignored here and do not reset any flag.
     */
    private fun onVehicleDetailsChanged(details: VehicleDetails?) {
        details?.let { applyVehicleDetails(it) }
    }

    private fun hasCslPartner(marketplaceEntity: MarketplacePartnersEntity?): Boolean {
        return marketplaceEntity?.partners?.any { partner ->
            partner?.serviceID.equals(VehicleServiceType.CSL.name, true)
                    || partner?.serviceID.equals(VehicleServiceType.CSL_2.name, true)
        } == true
    }

    private fun marketplacePartnersFor(
        repository: VehicleRepository,
        details: VehicleDetails?
    ): LiveData<Boolean> {
        // A missing VIN falls back to a decrypted constant, so the repository is still queried.
        val vin: String = details?.vehicle?.vin ?: StringDecryptor.decrypt("", "")
        return repository.marketplacePartners(vin).map { marketplaceEntity ->
            hasCslPartner(
                marketplaceEntity
            )
        }
    }

    /**
     * Removes the forever-observers registered in init before the base class clears.
     */
    override fun onCleared() {
        unitPreferences.removeObserver(unitObserver)
        vehicleInfoReports.removeObserver(vehicleInfoObserver)
        vehicleDetailsLiveData.removeObserver(vehicleDetailsObserver)
        super.onCleared()
    }

    /**
     * Without VHSG, the fuel, tyre and oil warnings are cleared; without VHS, the PHEV and BEV
     * modes are cleared. The VHS argument passed on is recomputed from
     * vehicleDetailsLiveData.value, which equals data when this is called from the observer.
     */
    fun applyVehicleDetails(data: VehicleDetails?) {
        if (data == null) return
        val hasVhsg = hasService(
            data, VehicleServiceType.VHSG
        )
        val hasVhs = hasService(data, VehicleServiceType.VHS)
        val market = data.vehicle?.market ?: StringDecryptor.decrypt("", "")
        if (!hasVhsg) {
            fuelWarning.postValue(hasVhsg)
            tyreWarning.postValue(hasVhsg)
            oilWarning.postValue(hasVhsg)
        }
        if (!hasVhs) {
            phevMode.postValue(hasVhs)
            bevMode.postValue(hasVhs)
        }
        if (hasVhsg || hasVhs) {
            val report = vehicleInfoReports.value?.firstOrNull { vehicleInfoReport: VehicleInfoReport -> vehicleInfoReport.vin == data.vehicle?.vin }
            if (report != null) {
                applyVehicleInfoReport(
                    report, hasVhsg,
                    hasService(
                        vehicleDetailsLiveData.value, VehicleServiceType.VHS
                    )
                )
            } else {
                // With the services present but no matching report, everything is off except
                // bevMode, which follows isPIMSVehicle.
                fuelWarning.postValue(false)
                phevMode.postValue(false)
                bevMode.postValue(data.vehicle?.isPIMSVehicle() ?: false)
                tyreWarning.postValue(false)
                oilWarning.postValue(false)
            }
        }
        // Republishes cached unit preferences so a new vehicle's screen gets them without waiting
        // for the preferences source.
        unitPreferences.value?.let { unitPreferencesState.postValue(it) }

        // Reduces to (ECODRIVE or ECOCOACHINGR1) and not ECOCOACHING20. For example, ECODRIVE
        // together with ECOCOACHING20 gives false.
        val ecoCoachingAvailable = !(!hasService(data, VehicleServiceType.ECODRIVE) && !hasService(
            data, VehicleServiceType.ECOCOACHINGR1
        ) || hasService(data, VehicleServiceType.ECOCOACHING20))
        DebugLog.log(StringDecryptor.decrypt("", "") + ecoCoachingAvailable)
        // Detaching first stops the previous vehicle's eco-coaching result from overwriting the
        // new state.
        ecoCoachingSource?.let { ecoCoachingState.removeSource(it) }
        if (ecoCoachingAvailable) {
            // setValue and addSource must run on the main thread, unlike the postValue calls
            // around them.
            ecoCoachingState.setValue(Resource.loading(null))
            // The non-null assertion throws if the details carry no vehicle.
            val pin = data.vehicle!!.vin
            ecoCoachingState.addSource(
                repository.ecoCoaching(
                    session.userId(),
                    pin,
                    StringDecryptor.decrypt("", "")
                ).also { ecoCoachingSource = it }
            ) { v: EcoCoachingModel.EcoCoachingV2? -> setEcoCoaching(v) }
        } else {
            ecoCoachingState.postValue(
                Resource.error(
                    StringDecryptor.decrypt("", ""),
                    null
                )
            )
        }
        // The recall state is reset to null on every call. Recall loading and the marketplace and
        // NFT decisions below run only when preferences has no timestamp.
        recallState.postValue(null)
        recallSource?.let { recallState.removeSource(it) }
        if (!preferences.hasTimestamp()) {
            val pin = data.vehicle!!.vin
            recallState.addSource(
                repository.recalls(
                    session.userId(), pin
                ).also { recallSource = it }
            ) { v: RecallList? -> setRecallList(v) }
            // A vehicleId equal to the constant turns both flags off. A matching market with the
            // remote flag enables the marketplace without NFT. The NFT service enables the
            // marketplace, with NFT depending on vehicleKey. A PIMS vehicle only turns NFT off and
            // leaves the marketplace flag as it was; any other vehicle gets NFT on and the
            // marketplace off.
            if (vehicleId == StringDecryptor.decrypt("", "")) {
                nftEnabled.postValue(false)
                marketplaceEnabled.postValue(false)
            } else if (market == StringDecryptor.decrypt("", "") && remoteConfig.getBoolean(
                    StringDecryptor.decrypt("", "")
                )
            ) {
                marketplaceEnabled.postValue(true)
                nftEnabled.postValue(false)
            } else if (data.hasAnyService(VehicleServiceType.NFT)) {
                marketplaceEnabled.postValue(true)
                nftEnabled.postValue(vehicleKey == StringDecryptor.decrypt("", ""))
            } else {
                if (data.vehicle?.isPIMSVehicle() == true) {
                    nftEnabled.postValue(false)
                } else {
                    marketplaceEnabled.postValue(false)
                    nftEnabled.postValue(true)
                }
            }
        }
    }

    /**
     * Called from the MediatorLiveData source callback, which runs on the main thread, so setValue
     * is used.
     */
    private fun setEcoCoaching(v: EcoCoachingModel.EcoCoachingV2?) {
        ecoCoachingState.value = Resource.success(v)
    }

    /**
     * recallPresent ends up true exactly when the list has at least one recall detail. For
     * example, three details give true, while a null or empty list gives false.
     */
    private fun setRecallList(v: RecallList?) {

        var recallNum = 0
        if (v?.recallDetails?.isNotEmpty() == true) {
            recallNum = v.recallDetails!!.size
        }
        recallState.value = Resource.success(v)
        recallPresent.postValue(recallState.value != null && recallNum > 0)
    }

    /**
     * A report without a timestamp turns all six flags off and leaves the Resource states
     * untouched. Otherwise fuel, battery, oil, tyre and PHEV data are evaluated in turn, each
     * posting a success or error state and its flag.
     */
    fun applyVehicleInfoReport(
        vehicleInfoReport: VehicleInfoReport,
        hasVhsg: Boolean,
        hasVhs: Boolean
    ) {
        val vinInfoVm = vehicleInfoReport
        val timestamp = vinInfoVm.timestamp
        val vehicleInfo = vinInfoVm.vehicleInfo
        val remoteConfig = remoteConfig
        if (timestamp == null) {
            fuelWarning.postValue(false)
            tyreWarning.postValue(false)
            phevMode.postValue(false)
            bevMode.postValue(false)
            batteryWarning.postValue(false)
            oilWarning.postValue(false)
        } else {
            val fuel = vehicleInfo?.fuel
            // emptyFuel is true when fuel.isEmpty is false, so all three checks below require data
            // that is present.
            val emptyFuel = fuel?.isEmpty == false
            val fuelLevel = fuel?.fuelAmountLevel != null
            val distanceToEmpty = fuel?.distanceToEmpty?.value != null
            // The fuel reading is used only when it is complete and the vehicle is not VHS-only.
            // For example, hasVhs true and hasVhsg false fail here, an error state is posted, and
            // fuelWarning is left as it was.
            if (emptyFuel && fuelLevel && distanceToEmpty
                && (!hasVhs || hasVhsg)
            ) {
                if (hasVhsg && fuelWarning.value != true) {
                    fuelWarning.postValue(true)
                }
                if (hasVhs && hasVhsg) {
                    fuelWarning.postValue(false)
                }
                // The success state is posted only when the reading differs from the stored data,
                // which avoids redundant emissions.
                if (fuelState.value?.data != fuel) fuelState.postValue(Resource.success(fuel))
            } else {
                if (hasVhsg && fuelWarning.value != false) {
                    fuelWarning.postValue(false)
                }
                fuelState.postValue(Resource.error(StringDecryptor.decrypt("", ""), vehicleInfo?.fuel))
            }
            if (vehicleInfo != null && (hasVhsg || hasVhs)) {
                val batteryInfo = vehicleInfo.batteryInfo
                // A warning needs a known state of charge other than NORMAL and an enabled
                // remote-config flag.
                if (batteryInfo?.batteryStateOfCharge != null && batteryInfo.batteryStateOfCharge != BatteryStateOfChargeStatus.NORMAL && remoteConfig.getBoolean(
                        StringDecryptor.decrypt("", "")
                    )
                ) {
                    batteryState.postValue(Resource.success(batteryInfo))
                    batteryWarning.postValue(true)
                } else {
                    batteryWarning.postValue(false)
                    batteryState.postValue(Resource.error(StringDecryptor.decrypt("", ""), null))
                }
            } else {
                batteryWarning.postValue(false)
                batteryState.postValue(Resource.error(StringDecryptor.decrypt("", ""), null))
            }
            if (vehicleInfo != null && hasVhsg) {
                val oilLevel = vehicleInfo.oilLevel
                // For example, level 5 with the flag on posts the oil reading and a warning, while
                // level 6 posts an error state and no warning; only VHSG vehicles are evaluated.
                if (oilLevel?.level != null && oilLevel.level <= 5 && remoteConfig.getBoolean(
                        StringDecryptor.decrypt("", "")
                    )
                ) {
                    oilLevelState.postValue(Resource.success(oilLevel))
                    oilWarning.postValue(true)
                } else {
                    oilLevelState.postValue(Resource.error(StringDecryptor.decrypt("", ""), null))
                    oilWarning.postValue(false)
                }
            } else {
                oilLevelState.postValue(Resource.error(StringDecryptor.decrypt("", ""), null))
                oilWarning.postValue(false)
            }
            // tyreWarning changes only for VHSG or VHS vehicles, but wheelCount and
            // tyrePressureState are updated regardless.
            if (vehicleInfo?.hasTirePressures() == true) {
                if (hasVhsg || hasVhs) {
                    if (tyreWarning.value != true) tyreWarning.postValue(true)
                }
                wheelCount = vehicleInfo.wheelCount ?: 0
                tyrePressureState.postValue(Resource.success(vehicleInfo.tyrePressure))
            } else {
                if (hasVhsg || hasVhs) {
                    if (tyreWarning.value != false) tyreWarning.postValue(false)
                }
                tyrePressureState.postValue(
                    Resource.error(
                        StringDecryptor.decrypt("", ""),
                        vehicleInfo?.tyrePressure
                    )
                )
            }
            // In both branches the posted pair comes from session.selectedVehicle().isBev(), not
            // from the report. The guards only skip the post when both flags are already true, or
            // already false.
            val phevInfo = vinInfoVm.phevInfo
            if (phevInfo != null && hasVhs) {
                if (phevMode.value != true || bevMode.value != true) {
                    bevMode.postValue(session.selectedVehicle().isBev())
                    phevMode.postValue(!session.selectedVehicle().isBev())
                }
                // The success state is reposted only when the PHEV info differs from the stored
                // report's.
                val hasInfo = vehicleInfoState.value?.data?.phevInfo != vinInfoVm.phevInfo
                if (hasInfo) vehicleInfoState.postValue(Resource.success(vinInfoVm))
            } else {
                if (hasVhs) {
                    if (phevMode.value != false || bevMode.value != false) {
                        bevMode.postValue(session.selectedVehicle().isBev())
                        phevMode.postValue(!session.selectedVehicle().isBev())
                    }
                }
                vehicleInfoState.postValue(Resource.error(StringDecryptor.decrypt("", ""), vinInfoVm))
            }
        }
    }

    /**
     * The VRC card needs vehicleDataReady and a health report card for the selected VIN. After it
     * comes at most one more card: VHSG when any warning has its reading, otherwise VHS when PHEV
     * or BEV mode has info data. For example, fuelWarning true with no fuel data and no other
     * warning skips VHSG and falls through to the VHS check.
     */
    fun buildServiceList(): Array<VehiclesServices?> {
        val services: ArrayList<VehiclesServices?> = ArrayList()
        if (vehicleDataReady.value == true) {
            val health = vehicleHealthReport.value
            if (health?.healthReportCard != null && health.vin == session.selectedVehicle().vin)
                services.add(VehiclesServices(VehicleServiceType.VRC.name, false, true, null))
        }
        val warning =
            (fuelWarning.value == true && fuelState.value?.data != null) || (tyreWarning.value == true && tyrePressureState.value?.data?.isEmpty() == false)
                    || (oilWarning.value == true && oilLevelState.value?.data != null)
        if (warning) services.add(VehiclesServices(VehicleServiceType.VHSG.name, false, true, null))
        else if (phevMode.value == true || bevMode.value == true) {
            if (vehicleInfoState.value?.data != null) services.add(
                VehiclesServices(
                    VehicleServiceType.VHS.name, false, true, null
                )
            )
        }
        return services.toTypedArray()
    }

    /**
     * The VRC card here uses the repository's current details and the health report's VIN instead
     * of vehicleDataReady; the warning check counts only fuel and tyre readings.
     */
    fun buildServiceListFromRepo(): Array<VehiclesServices?> {
        val vo = vehicleHealthReport.value?.takeIf { it.vin == session.selectedVehicle().vin }
        val vrc = hasService(repository.getVehicleDetails().value, VehicleServiceType.VRC)
        val services: ArrayList<VehiclesServices?> = ArrayList()
        if (vrc && vo?.healthReportCard != null)
            services.add(VehiclesServices(VehicleServiceType.VRC.name, false, true, null))
        val warning =
            (fuelWarning.value == true && fuelState.value?.data != null) || (tyreWarning.value == true && tyrePressureState.value?.data?.isEmpty() == false)
        if (warning) services.add(VehiclesServices(VehicleServiceType.VHSG.name, false, true, null))
        else if (phevMode.value == true || bevMode.value == true) {
            if (vehicleInfoState.value?.data != null) services.add(
                VehiclesServices(
                    VehicleServiceType.VHS.name, false, true, null
                )
            )
        }
        return services.toTypedArray()
    }
}
