/*
 * Holds an editable copy of a version-one EV charge schedule, with its start and end times turned
 * into display strings by DateFormatter.
 */
package app.vehicle.viewmodel

import app.alerts.util.DateFormatter
import com.zaldetra.global.myuconnect.model.EvScheduleModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ChargeScheduleState(
    var enableChargeSchedule: EvScheduleModel.EnableChargeSchedule?,
    var scheduleType: EvScheduleModel.ScheduleType?,
    var chargeUntilFull: Boolean?,
    var startTime: String?,
    var endTime: String?
) {
    /**
     * Declared in the class body rather than the constructor, so equals, hashCode, copy and
     * toString ignore it; it starts as false.
     */
    var dirty = false

    /**
     * A missing charge-until-full flag becomes false, and a missing start or end time is replaced
     * by a fixed fallback value, also formatted.
     */
    constructor(scheduleV1: EvScheduleModel.ScheduleV1) : this(
        scheduleV1.enableChargeSchedule,
        scheduleV1.scheduleType,
        scheduleV1.chargeUntilFull ?: false,
        scheduleV1.scheduleStartTime?.let { DateFormatter.formatTime(it) } ?: DateFormatter.formatTime(
            StringDecryptor.decrypt("", "")
        ),
        scheduleV1.scheduleEndTime?.let { DateFormatter.formatTime(it) } ?: DateFormatter.formatTime(
            StringDecryptor.decrypt("", "")
        )
    )
}
