/*
 * Holds the state behind an EV charge schedule screen: it picks immediate or deferred charging
 * from the vehicle's battery and from charge-state events, and builds, edits and sends the
 * schedule list held by the base class. On creation it reads the stored vehicle report on the IO
 * dispatcher, derives the charge type from the battery's plug state, then watches the charge-state
 * registry under one vehicle key. updateChargeType keeps chargeType and immediateCharging in step,
 * and the schedule helpers read both to mark edits as modified and to enable the charge schedule
 * before sending.
 */
package app.ev.charging.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alerts.util.DateFormatter
import app.alerts.util.ChargeStateRegistry
import app.client.android.core.common.SubjectKeys
import app.network.ChargeStateContract
import app.account.api.VehicleRepository
import app.util.VehicleHelper.getBevCase
import app.vehicle.viewmodel.ScheduleViewModelBase
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.BatteryEntity
import com.zaldetra.global.myuconnect.data.local.VehicleInfoReport
import com.zaldetra.global.myuconnect.model.EvScheduleModel
import com.zaldetra.global.myuconnect.model.EvScheduleModel.BpChargeStatus.CHARGED_100
import com.zaldetra.global.myuconnect.model.EvScheduleModel.BpChargeStatus.CHARGING
import com.zaldetra.global.myuconnect.model.EvScheduleModel.BpChargeStatus.PLUGGED
import com.zaldetra.global.myuconnect.model.EvScheduleModel.BpChargeStatus.UNPLUGGED
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleTypeV2
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleV3ClimateParameters
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduleClimateSettings
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduledDays
import com.zaldetra.global.myuconnect.model.ScheduleWrapperV3
import com.zaldetra.global.myuconnect.model.ev.BevCase
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChargeScheduleViewModel(
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()
) : ScheduleViewModelBase(vehicleRepository) {

    /**
     * Each emission pairs whether a change happened with whether deferred charging should be
     * shown.
     */
    private val _chargeAlert = MutableLiveData<Pair<Boolean, Boolean>>()
    val chargeAlert: LiveData<Pair<Boolean, Boolean>> = _chargeAlert

    /**
     * Written together with chargeType by updateChargeType; starts true to match the IMMEDIATE
     * default below.
     */
    var immediateCharging = true
    var chargeType = EvScheduleModel.BrimenoChargeType.IMMEDIATE
    var batteryData = MutableLiveData<BatteryEntity?>()

    val vehicleReports: LiveData<List<VehicleInfoReport>> = vehicleRepository.vehicleInfoReports(vin)

    /**
     * Overwritten by every saveSchedule call before the schedule is applied.
     */
    var scheduleIndex = 0

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val localReport = vehicleRepository.getVehicleInfoReport(vin)
            val battery = localReport?.phevInfo?.battery
            onBatteryChanged(battery)
            // Read only by the child collector below, so that collector can tell the first event
            // apart; the second collector ignores it.
            var isFirst = true
            val subjectCache = ChargeStateRegistry.instance
            // Runs as a child coroutine so the second collect below can also start, since each
            // collect suspends while its flow keeps emitting.
            launch {
                subjectCache.observeAsFlow(SubjectKeys.keyFor(StringDecryptor.decrypt("", ""), vin))
                    .collect {
                        // the first successful emission keeps the charge type derived from the battery
                        if (it.nullableValue is ChargeStateContract.ChargeState.ChargeStateSuccess && !isFirst) {
                            updateChargeType(EvScheduleModel.BrimenoChargeType.IMMEDIATE)
                        }
                        // Cleared on every emission, successful or not, so only the very first
                        // event is skipped; the loading flag is then posted as true just while the
                        // state is ChargeStateLoading.
                        isFirst = false
                        (loadingState as MutableLiveData<Boolean>).postValue(it.nullableValue is ChargeStateContract.ChargeState.ChargeStateLoading)
                    }
            }
            subjectCache.observeAsFlow(SubjectKeys.keyFor(StringDecryptor.decrypt("", ""), vin))
                .collect {
                    // Switches to DEFERRED on a success only when isImmediateChargeActive holds.
                    if (it.nullableValue is ChargeStateContract.ChargeState.ChargeStateSuccess && isImmediateChargeActive()) {
                        updateChargeType(EvScheduleModel.BrimenoChargeType.DEFERRED)
                    }
                }
        }
    }

    /**
     * A null battery still goes through getBevCase, and only PLUGGED yields DEFERRED, so CHARGING
     * or CHARGED_100 give IMMEDIATE; postValue lets this run from the IO coroutine in init.
     */
    fun onBatteryChanged(battery: BatteryEntity?) {
        updateChargeType(
            if (toChargeStatus(battery.getBevCase()) == PLUGGED)
                EvScheduleModel.BrimenoChargeType.DEFERRED
            else
                EvScheduleModel.BrimenoChargeType.IMMEDIATE
        )
        batteryData.postValue(battery)
    }

    /**
     * True only when immediateCharging is true yet chargeType is not IMMEDIATE; updateChargeType
     * never leaves that pair, so it needs a direct write to one of the two vars.
     */
    fun shouldShowDeferred() = chargeType != EvScheduleModel.BrimenoChargeType.IMMEDIATE  && immediateCharging
    /**
     * The mirror case: chargeType not DEFERRED while immediateCharging is false, e.g. after
     * immediateCharging = false is written while chargeType is still IMMEDIATE.
     */
    fun isImmediateChargeActive() =
        chargeType != EvScheduleModel.BrimenoChargeType.DEFERRED && !immediateCharging
    /**
     * Returns 0 when schedules has no value yet.
     */
    fun countClimateSchedules(): Int = schedules.value?.filter {
        it.scheduleType == ScheduleTypeV2.CLIMATE
    }?.size ?: 0
    /**
     * A null schedule list makes the filter null, which isNullOrEmpty treats as empty, so the
     * result is false.
     */
    fun hasModifiedSchedules(): Boolean {
        return !schedules.value?.filter { it.isModified }
            .isNullOrEmpty()
    }

    fun getChargeStatus() = toChargeStatus(batteryData.value.getBevCase())
    /**
     * With a list present, index must lie inside it or get throws; a null list makes this do
     * nothing.
     */
    fun setScheduleEnabled(index: Int, isEnabled: Boolean) {
        schedules.value?.get(index)?.apply {
            enableScheduleType = isEnabled
            // when charge mode changes to IMMEDIATE enableScheduleType is set to FALSE
            // in this case, we don't want to mark the schedule as modified
            isModified = isImmediateChargeActive()
        }

    }

    /**
     * The single place that sets both fields, keeping immediateCharging equal to type ==
     * IMMEDIATE.
     */
    fun updateChargeType(type: EvScheduleModel.BrimenoChargeType) {
        chargeType = type
        immediateCharging = type == EvScheduleModel.BrimenoChargeType.IMMEDIATE
    }

    fun saveSchedule(
        index: Int? = null,
        newScheduleIndex: Int = 0,
        scheduleType: ScheduleTypeV2
    ) {
        scheduleIndex = newScheduleIndex
        // A null index builds a fresh schedule; any other index works on a copy() of the stored
        // entry rather than on the entry itself.
        when (index) {
            null -> {
                // The new schedule is enabled with no days selected, no repeat and no climate
                // parameters, and takes the list size as scheduleID, e.g. 3 with three existing
                // schedules or 0 when there is no list.
                val schedule = ScheduleWrapperV3(
                    enableScheduleType = true,
                    scheduleType = scheduleType,
                    startTime = if (scheduleType == ScheduleTypeV2.CHARGE) DateFormatter.format(StringDecryptor.decrypt("", "")) else DateFormatter.format(
                        StringDecryptor.decrypt("", "")
                    ),
                    departureTime = DateFormatter.format(StringDecryptor.decrypt("", "")),
                    repeatSchedule = false,
                    scheduledDays = ScheduledDays(
                        sunday = false,
                        monday = false,
                        tuesday = false,
                        wednesday = false,
                        thursday = false,
                        friday = false,
                        saturday = false
                    ),
                    chargeToFull = false,
                    scheduleID = schedules.value?.size ?: 0,
                    climateSettings = ScheduleClimateSettings(
                        null, null
                    ),
                    climateParams = ScheduleV3ClimateParameters.PARAMS_NOT_SET
                ).apply {
                    isModified = true
                }
                applySchedule(schedule)
            }

            else -> {
                // The !! throws if schedules has no value, and an out-of-range index throws too.
                val schedule = schedules.value!![index]
                    .copy()
                applySchedule(schedule)
            }
        }
    }

    /**
     * Both plugged-not-charging cases map to PLUGGED; any case not listed here becomes UNPLUGGED.
     */
    fun toChargeStatus(bevCase: BevCase) = when (bevCase) {
        BevCase.PluggedNotChargingAllGood, BevCase.PluggedNotChargingLowFuel -> PLUGGED
        BevCase.Charging -> CHARGING
        BevCase.ChargeComplete -> CHARGED_100
        else -> UNPLUGGED
    }

    /**
     * Only the first CHARGE schedule is changed: enabled when charging is not immediate, set to
     * every day without repeat or charge-to-full; sendSchedule runs even when no CHARGE schedule
     * exists.
     */
    fun saveChargeSchedule(pin: String) {
        schedules.value?.find { it.scheduleType == ScheduleTypeV2.CHARGE }
            ?.apply {
                enableScheduleType = !immediateCharging
                repeatSchedule = false
                chargeToFull = false
                scheduledDays = ScheduledDays(
                    sunday = true,
                    monday = true,
                    tuesday = true,
                    wednesday = true,
                    thursday = true,
                    friday = true,
                    saturday = true
                )
            }

        sendSchedule(pin)
    }

    /**
     * An explicit shouldShowDeferred wins; passing null falls back to the computed
     * shouldShowDeferred().
     */
    fun postChargeAlert(change: Boolean, shouldShowDeferred: Boolean? = null) {
        _chargeAlert.postValue(
            Pair(
                change,
                shouldShowDeferred ?: shouldShowDeferred()
            )
        )
    }

}
