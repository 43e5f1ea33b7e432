package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduleClimateSettings
import com.zaldetra.global.myuconnect.model.ScheduleModel.ScheduledDays
import java.io.Serializable

/**
 * The charge and climate schedules an electrified vehicle reports and is sent: the first
 * generation ([ScheduleV1]: one schedule per [ScheduleType]), the second ([ScheduleV2]: a list of
 * charge/climate schedules on week days) and the third ([ScheduleV3]: with departure time and
 * climate parameters).
 */
object EvScheduleModel {

    /** How a vehicle charges when plugged in: at once, or by its charge schedule. */
    enum class BrimenoChargeType { IMMEDIATE, DEFERRED }

    /** The plug and charge state shown by the charge screens. */
    enum class BpChargeStatus { UNPLUGGED, PLUGGED, CHARGING, CHARGED_100 }

    enum class EnableChargeSchedule { ENABLE_SCHEDULE, DISABLE_SCHEDULE }

    /** The first generation's schedule slots: one each. */
    enum class ScheduleType { WEEKDAY, WEEKEND }

    enum class ScheduleTypeV2 { NONE, CHARGE, CLIMATE }

    enum class ScheduleV3ClimateParameters { PARAMS_NOT_SET, PARAMS_SET }

    data class ScheduleV1(
        val enableChargeSchedule: EnableChargeSchedule? = null,
        val scheduleType: ScheduleType? = null,
        val chargeUntilFull: Boolean? = null,
        val scheduleStartTime: String? = null,
        val scheduleEndTime: String? = null
    ) : Serializable

    /** What the schedule views and [app.vehicle.viewmodel.findActiveSchedule] read of V2 and V3 schedules. */
    interface EvSchedule {
        val enableScheduleType: Boolean
        val scheduleType: ScheduleTypeV2
        val startTime: String
        val endTime: String
        val chargeToFull: Boolean
        val scheduledDays: ScheduledDays
        val repeatSchedule: Boolean
    }

    data class ScheduleV2(
        override val enableScheduleType: Boolean,
        override val scheduleType: ScheduleTypeV2,
        override val startTime: String,
        override val endTime: String,
        override val chargeToFull: Boolean,
        val cabinPriority: Boolean,
        override val scheduledDays: ScheduledDays,
        override val repeatSchedule: Boolean
    ) : EvSchedule, Serializable

    /** A third-generation schedule: [departureTime] is when the vehicle should be ready (its end). */
    data class ScheduleV3(
        override val enableScheduleType: Boolean,
        override val scheduleType: ScheduleTypeV2,
        override val startTime: String,
        val departureTime: String,
        override val repeatSchedule: Boolean,
        override val scheduledDays: ScheduledDays,
        override val chargeToFull: Boolean,
        val scheduleID: Int,
        val climateSettings: ScheduleClimateSettings?,
        val climateParams: ScheduleV3ClimateParameters?
    ) : EvSchedule, Serializable {
        override val endTime: String get() = departureTime
    }
}
