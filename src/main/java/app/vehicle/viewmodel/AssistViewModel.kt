/*
 * Exposes assistance-related state for vehicle screens as LiveData, built from the vehicle and
 * enrollment repositories, remote config and a timestamp store. vehicleAssistState looks across
 * every vehicle in the account. assistEnabled looks only at the selected vehicle and combines its
 * call centres, marketplace partners and sdp value. While the selected vehicle has the Assist or
 * CP service, a coroutine refreshes its status on a fixed interval. Notification and enrollment
 * methods forward to the repositories and keep their results in LiveData or the session.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.api.EnrollmentRepository
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.auth.prefs.SharedPrefsTimestampStore
import app.auth.prefs.TimestampStore
import app.util.EmptyLiveData
import app.util.LiveDataCombiner
import app.util.VehicleHelper
import com.fca.myconnect.utils.VehicleServiceType
import app.util.getOrNull
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Assist
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.NotificationResponse
import com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData
import com.zaldetra.global.myuconnect.model.enrollment.isAddNewVinEnrollmentFlowVisible
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AssistViewModel(
    vehicleRepository: VehicleRepository = FcaApplication.Companion.vehicleRepository(),
    private val enrollmentRepository: EnrollmentRepository = FcaApplication.Companion.enrollmentRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    timestampStore: TimestampStore = SharedPrefsTimestampStore(),
) : BaseViewModel(vehicleRepository, remoteConfig = remoteConfig) {

    val enrollmentResult: LiveData<ConsumableValue<DealerLinkEnrollmentData>> =
        vehicleRepository.enrollmentResultLiveData()

    val notificationLiveData = MutableLiveData<NotificationResponse?>()

    /**
     * Rebuilt whenever the vehicle list changes. A vehicle without an enabled Assist service gets
     * an empty liveData block that never emits, so it can never count as true. For example, two
     * vehicles whose values are [null, true] give true, but only while the timestamp store has no
     * timestamp. hasTimestamp() is read each time the combiner recomputes.
     */
    val vehicleAssistState: LiveData<Boolean> = vehicleRepository.vehicles().switchMap { list ->
        LiveDataCombiner.combine(*list.map { buildVehicleFlag(it) ?: liveData<Boolean> { } }.toTypedArray()) { values ->
            values.any { it == true } && !timestampStore.hasTimestamp()
        } ?: EmptyLiveData.empty()
    }

    /**
     * Computed on the first call to isAddNewVinVisible and then cached, so later changes to the
     * stored timestamp or to remote config are not reflected.
     */
    private val addVinVisible by lazy {
        isAddNewVinEnrollmentFlowVisible(remoteConfig, timestampStore.hasTimestamp())
    }

    init {
        // Read once at construction, and every later refresh passes this value along with the VIN
        // selected at that time.
        val vin = session.selectedVin()
        // Periodically refresh the vehicle status while the selected vehicle has the
        // Assist service or is CP eligible; restarts whenever the selected VIN changes.
        viewModelScope.launch {
            // Only distinct VIN values reach collectLatest. A null VIN, or a vehicle that has
            // neither Assist nor CP, starts no loop. The service checks read
            // vehicleDetailsLiveData.value at the moment each VIN arrives.
            vehicleDetailsLiveData.asFlow()
                .map { it?.vehicle?.vin }
                .distinctUntilChanged()
                .collectLatest { selectedVin ->
                    if (selectedVin == null || (!hasAssistService() && !isCpEligible())) return@collectLatest
                    // The first refresh runs immediately and then once per delay, which is 4 ×
                    // 3,600,000 = 14,400,000 ms. The loop ends only when the collector or
                    // viewModelScope is cancelled.
                    while (isActive) {
                        vehicleRepository.refreshVehicleStatus(vin, selectedVin)
                        // 4-hour refresh interval
                        delay(4.hours.inWholeMilliseconds)
                    }
                }
        }
    }

    /**
     * Denotes whether Assistance is enabled for the currently selected vehicle or not.
     */
    val assistEnabled: LiveData<Boolean> = buildAssistEnabledFlag()

    fun isAddNewVinVisible(): Boolean = addVinVisible

    /** Whether [vehicle] offers assistance: it has the Assist service and call centres to call (null without the service). */
    private fun buildVehicleFlag(vehicle: VehicleResponse): LiveData<Boolean>? =
        if (vehicle.services.any { it.service == VehicleServiceType.ASSIST.name && it.serviceEnabled })
            /**
             * True only when the Assist record for this VIN has a non-null, non-empty call centre
             * list. A missing record gives false.
             */
            repository.getAssistsByVin(vehicle.vin).map { it?.callCenterList?.isNotEmpty() == true }
        else null

    /** The selected vehicle has the Assist service. */
    private fun hasAssistService(): Boolean = VehicleHelper.hasAnyService(vehicleDetailsLiveData.value, VehicleServiceType.ASSIST)

    /** The selected vehicle has the connected package (CP) service. */
    private fun isCpEligible(): Boolean = VehicleHelper.hasAnyService(vehicleDetailsLiveData.value, VehicleServiceType.CP)

    fun refreshNotification() {
        viewModelScope.launch {
            repository.fetchNotification(session.selectedVin()).let {
                // The LiveData is always overwritten with whatever getOrNull yields. Only a
                // Success with non-null data is saved to the session.
                notificationLiveData.value = it.getOrNull()
                if (it is Result2.Success) it.data?.let { data ->
                    session.saveNotification(data)
                }
            }
        }
    }

    /**
     * The pending value is taken before it is cleared, so this call returns it once and later
     * calls see whatever the repository yields after the reset.
     */
    fun consumePendingEnrollment(): EnrollmentRepository.PendingEnrollment? {
        val pending = enrollmentRepository.takePendingEnrollment()
        enrollmentRepository.setPendingEnrollment(null)
        return pending
    }

    suspend fun isVinEnrolled(vin: String): Boolean = enrollmentRepository.checkVinEnrolled(vin)

    suspend fun submitEnrollment(enrollmentId: String, keycode: String) {
        enrollmentRepository.submitEnrollment(enrollmentId, keycode)
    }

    /**
     * Combines three sources and returns true if any of them holds. A source that has not emitted,
     * or that emits a non-Boolean, counts as false.
     */
    fun buildAssistEnabledFlag(): LiveData<Boolean> {
        // Switches to the partner list of each newly selected VIN. With no VIN it falls back to an
        // empty LiveData.
        val partnersLiveData = vehicleDetailsLiveData.switchMap { obj ->
            obj?.vehicle?.vin?.let { repository.marketplacePartners(it) }
                ?: EmptyLiveData.empty()
        }
        val partnersResult =
            partnersLiveData.map {
                // A partner list that is null yields false rather than null.
                it?.partners?.any { p -> p.section == MarketplaceModel.Section.ASSISTANCE.name } ?: false
            }
        // Each guard returns false early, so the flag is true only if every step succeeds: there
        // are vehicle details, enabled service names and an assist list, the selected VIN has a
        // record with call centres, and at least one call centre passes isCallCenterAllowed.
        val assistAvailable = LiveDataCombiner.combine(
            vehicleDetailsLiveData,
            repository.getAssists(),
        ) { values ->
            val vehicle = values[0] as? VehicleDetails ?: return@combine false
            val serviceCardList = VehicleHelper.getEnabledServiceNames(vehicle) ?: return@combine false
            val assistList = values[1] as? List<*> ?: return@combine false
            // Matches on the session's selected vehicle, not on the VIN inside values[0].
            val assistItem = assistList.firstOrNull {
                (it as Assist).vin == session.selectedVehicle().vin
            } as Assist?
            val callCenterList = assistItem?.callCenterList ?: return@combine false
            if (callCenterList.isEmpty()) return@combine false
            callCenterList.any { isCallCenterAllowed(it, serviceCardList, values[0] as? VehicleDetails) }
        }
        // Yields null when either the vehicle or its sdp is null, and that null counts as false
        // below.
        val isSdpCall = vehicleDetailsLiveData.map {
            it?.vehicle?.sdp?.let { sdp -> sdp == StringDecryptor.decrypt("", "") }
        }
        return LiveDataCombiner.combine(assistAvailable, partnersResult, isSdpCall) { values ->
            val assistAvailable = (values[0] as? Boolean) == true
            val partnerResultExists = (values[1] as? Boolean) == true
            val isSdpCall = (values[2] as? Boolean) == true

            DebugLog.log(
                StringDecryptor.decrypt("", "") + assistAvailable +
                        StringDecryptor.decrypt("", "") + partnerResultExists +
                        StringDecryptor.decrypt("", "") + isSdpCall,
            )

            // This is equivalent to OR-ing the three flags. For example, false, true, false gives
            // true.
            val isEnabled = when {
                assistAvailable -> true
                partnerResultExists -> true
                isSdpCall -> true
                else -> false
            }
            isEnabled
        }
    }
}
