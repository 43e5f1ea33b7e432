/*
 * Keeps an editable list of ventilation schedules in a StateFlow, plus one schedule being edited.
 * Callers select an existing entry by position or start a new one, change selectedSchedule, then
 * commit it back, which also clears the selection. Conflict checks and enable toggles work
 * directly on the current array.
 */
package app.vehicle.viewmodel

import com.zaldetra.global.myuconnect.model.ScheduleModel
import com.zaldetra.global.myuconnect.model.ScheduleWrapperVentilation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.alerts.util.DateFormatter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VentilationScheduleViewModel() : BaseViewModel() {

    /**
     * Read once at construction, so it is the default string if the details are not loaded yet.
     */
    private val vehicleVin: String = vehicleDetailsLiveData.value?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

    val defaultTitle = StringDecryptor.decrypt("", "")
    var selectedSchedule : ScheduleWrapperVentilation? = null

    private val _saving = MutableStateFlow(false)
    val savingState: StateFlow<Boolean> = _saving

    private val _schedules : MutableStateFlow<Array<ScheduleWrapperVentilation>> = MutableStateFlow(emptyArray())
    val schedules = _schedules

    /**
     * Editing a copy leaves the list entry untouched until commit. A new schedule gets elemPos
     * equal to the current size, which marks it to be appended.
     */
    fun selectSchedule(position: Int? = null) {
        selectedSchedule = if (position != null) {
            _schedules.value[position].copy(enableScheduleType = true)
        } else {
            ScheduleWrapperVentilation(
                true,
                StringDecryptor.decrypt("", ""),
                DateFormatter.parseTime(StringDecryptor.decrypt("", "")),
                ScheduleModel.ScheduledDays(false, false, false, false, false, false, false),
                false,
                _schedules.value.size,
                ScheduleModel.ScheduleClimateSettings(null, null),
                false
            )
        }
    }

    fun commitSelectedSchedule() {
        selectedSchedule?.let { schedule ->
            if (schedule.elemPos < _schedules.value.size) {
                _schedules.value[schedule.elemPos] = schedule
            } else {
                _schedules.value = _schedules.value + schedule
            }
        }
        selectedSchedule = null
    }

    fun hasConflictWith(schedule: ScheduleWrapperVentilation?): Boolean {
        // Stops at the first stored schedule reported as conflicting. A null argument or an empty
        // list gives false.
        _schedules.value.forEach { sch ->
            if (schedule?.hasConflict(sch) == true) {
                return true
            }
        }
        return false
    }

    fun setScheduleEnabled(position: Int, enable: Boolean) {
        // Changes the stored element in place; position must be inside the array.
        _schedules.value[position].enableScheduleType = enable
    }

}
