package app.alerts.util

import app.zaltetor.ui.FragmentContainer
import app.locale2.LocaleUtils
import app.locale2.UnitSettings
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.VehicleHelper.toDaysOfWeek
import com.fca.myconnect.utils.DaysOfWeek
import com.zaldetra.global.myuconnect.data.local.Curfew
import com.zaldetra.global.myuconnect.data.local.ZalteTor
import com.zaldetra.global.myuconnect.data.local.Geofence
import com.zaldetra.global.myuconnect.data.local.Schedule
import com.zaldetra.global.myuconnect.data.local.Speed
import com.zaldetra.global.myuconnect.data.local.Valet
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Helpers of the drive alerts (valet, speed, curfew, geofence schedules and their texts). */
object AlertUtils {

/**
 * Converts a time text to a quarter-hour slot index: formatTime normalises the text, the first
 * split piece is the hour and the second piece is trimmed and cut at any of three delimiters to
 * give the minute, and a blank minute falls back to a default before both go to toSlotIndex.
 */
fun parseSlot(s: String): Int {
    val parts = formatTime(s).trim().split(StringDecryptor.decrypt("", ""))
    val hour = parts[0].toInt()
    val minute = parts[1].trim().split(
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "")
    )[0].ifBlank { StringDecryptor.decrypt("", "") }.toInt()
    return toSlotIndex(hour, minute)
}

/**
 * Each hour holds four 15-minute slots, so a day has 96 and the minute is floored to its quarter:
 * 13:45 gives 13*4 + 45/15 = 55, and 13:59 also gives 55.
 */
fun toSlotIndex(hour: Int, minute: Int): Int = hour * 4 + minute / 15

/** The API's unit of a speed limit from the selector's unit ("km/h" -> "KMH", "mph" -> "MPH"). */
fun toUnitOfMeasure(unit: String): String = unit.replace("/", "").uppercase(Locale.ROOT)

/**
 * The id is a fixed prefix followed by the current epoch milliseconds, so two calls within the
 * same millisecond return the same value.
 */
fun generateId(): String = StringDecryptor.decrypt("", "") + System.currentTimeMillis()

/**
 * Mutates the given alerts in place, and a null container or null alerts does nothing.
 */
fun resetEmptyAlerts(vehicleZalteTor: VehicleZalteTor?, isDelete: Boolean = false) {
    val zalteTor: ZalteTor? = vehicleZalteTor?.zalteTor
    zalteTor?.let { alerts ->
        if (alerts.curfew != null && (alerts.curfew.isNullOrEmpty())) alerts.curfew = null
        if (alerts.speed != null && (alerts.speed.isNullOrEmpty())) alerts.speed = null
        if (alerts.geofence != null && (alerts.geofence.isNullOrEmpty())) alerts.geofence = null

        // Unless isDelete is set, identifiers are cleared on every remaining entry and on the
        // valet, while null entries are skipped.
        if (!isDelete) {
            alerts.curfew?.forEach { it?.identifier = null }
            alerts.speed?.forEach { it?.identifier = null }
            alerts.geofence?.forEach { it?.identifier = null }
            alerts.valet?.identifier = null
        }
    }
}

// helper for blank or prefixed names
fun isBlankOrPrefixed(name: String?): Boolean =
    name.isNullOrBlank() || name.startsWith(StringDecryptor.decrypt("", ""))

// helper to fill schedule grid
fun fillSchedule(value: Boolean, grid: ScheduleHolder<Int>, timings: ArrayList<Schedule>) {
    // The day list and start and end slot indices all come from VehicleHelper over the same
    // timings, so one shared span is applied to every listed day.
    fillSlots(
        value = value,
        grid = grid,
        days = timings.toDaysOfWeek(),
        start = VehicleHelper.updateTimingStartIndex(timings),
        end = VehicleHelper.updateTimingEndIndex(timings)
    )
}

// generic slot filler
fun fillSlots(
    value: Boolean,
    grid: ScheduleHolder<Int>,
    days: List<DaysOfWeek>,
    start: Int,
    end: Int
) {
    // Rows of the grid are indexed by DaysOfWeek ordinal and columns by 15-minute slot, as built
    // by buildGrid.
    val slotsPerDay = 96
    // an end at or before the start rolls over into the next day
    val normalizedEnd = if (end <= start) end + slotsPerDay else end

    // Worked example: start 88 and end 8 give normalizedEnd 104, so slots 88..95 are marked on the
    // day itself and 96..103 land on slots 0..7 of the following row. An end equal to the start
    // spans a full 96 slots.
    for (day in days) {
        for (slot in start until normalizedEnd) {
            var effectiveSlot = slot
            var effectiveDayIndex = day.ordinal

            // Only slots past midnight move to the next row, and the row after the last enum
            // ordinal wraps to row 0.
            if (effectiveSlot >= slotsPerDay) {
                effectiveSlot -= slotsPerDay
                effectiveDayIndex += 1
                if (effectiveDayIndex >= DaysOfWeek.values().size) {
                    effectiveDayIndex = 0
                }
            }

            // True marks the slot as 1, and false clears it to null, so the same walk both books
            // and releases a span.
            grid.slots[effectiveDayIndex][effectiveSlot] = if (value) 1 else null
        }
    }
}

/**
 * Uses the same day and slot derivation as fillSchedule, so a check here matches exactly the cells
 * fillSchedule would write.
 */
fun isScheduleFree(grid: ScheduleHolder<Int>, timings: ArrayList<Schedule>): Boolean {
    return isRangeFree(
        grid,
        timings.toDaysOfWeek(),
        VehicleHelper.updateTimingStartIndex(timings),
        VehicleHelper.updateTimingEndIndex(timings)
    )
}

// generic slot check
fun isRangeFree(
    grid: ScheduleHolder<Int>,
    days: List<DaysOfWeek>,
    start: Int,
    end: Int
): Boolean {
    // Slot mapping and rollover past midnight are the same as in fillSlots, and both must stay in
    // step or checks and fills would disagree.
    val slotsPerDay = 96
    val normalizedEnd = if (end <= start) end + slotsPerDay else end

    // An empty day list or an empty range leaves the loops unrun and reports the range as free.
    for (day in days) {
        for (slot in start until normalizedEnd) {
            var effectiveSlot = slot
            var effectiveDayIndex = day.ordinal

            if (effectiveSlot >= slotsPerDay) {
                effectiveSlot -= slotsPerDay
                effectiveDayIndex += 1
                if (effectiveDayIndex >= DaysOfWeek.values().size) {
                    effectiveDayIndex = 0
                }
            }

            // Only cells holding 1 count as taken, and the first such cell ends the check.
            if (grid.slots[effectiveDayIndex][effectiveSlot] == 1) return false
        }
    }
    return true
}

fun buildGrid(timings: ArrayList<Schedule>): ScheduleHolder<Int> {
    // Seven rows of 96 null cells hold a week of 15-minute slots, and null means free.
    val grid = ScheduleHolder<Int>(Array(7) { arrayOfNulls(96) })
    fillSchedule(true, grid, timings)
    return grid
}

/**
 * Each day maps to its own lookup key, and the shown text comes from
 * StringUtils.getStringfromJson. The when is exhaustive over DaysOfWeek, so a new enum value will
 * not compile until it gets a key.
 */
fun getDayName(day: DaysOfWeek): String {
    val key = when (day) {
        DaysOfWeek.SUNDAY -> StringDecryptor.decrypt("", "")
        DaysOfWeek.MONDAY -> StringDecryptor.decrypt("", "")
        DaysOfWeek.TUESDAY -> StringDecryptor.decrypt("", "")
        DaysOfWeek.WEDNESDAY -> StringDecryptor.decrypt("", "")
        DaysOfWeek.THURSDAY -> StringDecryptor.decrypt("", "")
        DaysOfWeek.FRIDAY -> StringDecryptor.decrypt("", "")
        DaysOfWeek.SATURDAY -> StringDecryptor.decrypt("", "")
    }
    return StringUtils.getStringfromJson(key)
}

/**
 * Two parse and format patterns are tried in turn; each failure is logged and falls through to the
 * next, and the output formatters use the default locale while parsing uses the resolved one.
 */
fun formatTime(time: String): String {
    val actLoc = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
    try {
        val sdf = SimpleDateFormat(StringDecryptor.decrypt("", ""), actLoc)
        val sdfO = SimpleDateFormat(StringDecryptor.decrypt("", ""))
        val date = sdf.parse(time)
        return sdfO.format(date)
    } catch (ex: Exception) {
        logError(ex)
    }
    try {
        val sdf = SimpleDateFormat(StringDecryptor.decrypt("", ""), actLoc)
        val sdfO = SimpleDateFormat(StringDecryptor.decrypt("", ""))
        val date = sdf.parse(time)
        return sdfO.format(date)
    } catch (ex: Exception) {
        logError(ex)
    }
    // After both patterns fail, text of five characters or fewer is returned unchanged, and longer
    // text goes through the manual rules below.
    if (time.length <= 5) return time
    // Branch order matters: the first matching marker wins, and text with none of the three
    // markers is returned as is.
    return when {
        time.contains(StringDecryptor.decrypt("", ""), true) -> {
            val t = time.split(StringDecryptor.decrypt("", ""))
            val h = t[0].split(StringDecryptor.decrypt("", ""))
            // An hour of 12 becomes "00" through "0" + 0; any other hour gets a leading zero, so
            // "7" becomes "07". An hour of 10 or 11 would then carry three digits.
            val result = if (h[1].toInt() == 12) {
                "0" + (h[1].toInt() - 12) + ":" + t[1]
            } else {
                "0" + h[1].toInt() + ":" + t[1]
            }
            result
        }

        time.contains(StringDecryptor.decrypt("", ""), true) -> {
            val t = time.split(StringDecryptor.decrypt("", ""))
            val h = t[0].split(StringDecryptor.decrypt("", ""))
            // An hour of 12 is kept as 12 and any other hour has 12 added, so 7 becomes "19".
            val result = if (h[1].toInt() == 12) {
                h[1].toInt().toString() + ":" + t[1]
            } else {
                ((h[1].toInt()) + 12).toString() + ":" + t[1]
            }
            result
        }

        time.contains(StringDecryptor.decrypt("", ""), true) -> {
            when {
                // This inner case needs two more markers at once, subtracts 12 from the leading
                // number, and strips three substrings from the minutes part.
                time.contains(StringDecryptor.decrypt("", ""), true) &&
                        time.contains(StringDecryptor.decrypt("", ""), true) -> {
                    val t = time.split(StringDecryptor.decrypt("", ""))
                    "0" + (t[0].toInt() - 12) + ":" + t[1].replace(
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    ).replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        .replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                }

                time.contains(StringDecryptor.decrypt("", ""), true) -> time.replace(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                ).replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    .replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))

                time.contains(StringDecryptor.decrypt("", ""), true) -> time.replace(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "")
                ).replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    .replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))

                else -> {
                    // For the remaining case, 12 stays 12 and any other hour has 12 added; a
                    // one-digit result is padded, and the minutes have the same three substrings
                    // removed.
                    val t = time.split(StringDecryptor.decrypt("", ""))
                    (
                            if (t[0].toInt() == 12) {
                                t[0]
                            } else {
                                ((t[0].toInt()) + 12).toString()
                            }
                            ).let { h ->
                            (if (h.length == 1) "0$h" else h) + ":" + t[1].replace(
                                StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "")
                            ).replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                                .replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        }
                }
            }
        }

        else -> time
    }
}

/**
 * A missing or non-positive radius falls back to the unit system's default of 0.5 or 0.25, and a
 * positive one is converted by UnitConverter.formatToDouble, using a fallback unit when
 * radiusUnits is null.
 */
fun formatRadius(valet: Valet): CharSequence? {
    val value = if (valet.radius != null && valet.radius!! > 0.0) {
        UnitConverter.formatToDouble(
            valet.radius!!,
            valet.radiusUnits ?: StringDecryptor.decrypt("", "").uppercase(Locale.getDefault()),
            true,
            StringDecryptor.decrypt("", "")
        )
    } else if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) 0.5 else 0.25
    val step = if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) 0.5 else 0.25
    // Rounds to the nearest step using Math.rint, which breaks ties toward even. With metric,
    // 1.3/0.5 = 2.6 rounds to 3, giving 1.5, while 1.25/0.5 = 2.5 rounds to 2, giving 1.0.
    val result = Math.rint(value / step).toInt() * step
    return TextHelper.localize(
        StringDecryptor.decrypt("", ""),
        DecimalFormat(StringDecryptor.decrypt("", "")).format(result),
        when (UnitConverter.currentUnitSystem()) {
            UnitSettings.UnitSystem.System.METRIC -> TextHelper.localize(StringDecryptor.decrypt("", ""))
            UnitSettings.UnitSystem.System.IMPERIAL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        }
    )
}

/**
 * A threshold of zero or below yields a fixed localized text instead of a number.
 */
fun formatSpeedThreshold(speed: Speed): String {
    return if (speed.thresholdAbsolute > 0) {
        val rawThreshold = UnitConverter.formatToDouble(speed.thresholdAbsolute.toDouble(), speed.unitOfMeasure.orEmpty())
        // Rounds the converted value to the nearest multiple of 5, with ties to even: 62.1/5 =
        // 12.42 becomes 12, giving 60.
        val convertedThreshold = Math.rint(rawThreshold / 5.0).toInt() * 5.0

        "${DecimalFormat(StringDecryptor.decrypt("", "")).format(convertedThreshold)} " +
                StringUtils.getStringfromJson(
                    when (UnitConverter.currentUnitSystem()) {
                        UnitSettings.UnitSystem.System.METRIC -> StringDecryptor.decrypt("", "")
                        UnitSettings.UnitSystem.System.IMPERIAL -> StringDecryptor.decrypt("", "")
                    }
                )
    } else StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
}

/**
 * Returns whether the chosen unit system equals the current one, not whether it is metric. An
 * unparseable unitOfMeasure falls back to unitSystem, and when that is also null METRIC is
 * compared.
 */
fun isMetricUnit(unitOfMeasure: String?=null, unitSystem: UnitSettings.UnitSystem.System? = null): Boolean {
    val resolved = unitOfMeasure?.let { UnitConverter.parseUnitSystem(it) }
    val finalUnit = when {
        unitOfMeasure != null && resolved != null -> resolved
        unitSystem != null -> unitSystem
        else -> UnitSettings.UnitSystem.System.METRIC
    }
    val current = UnitConverter.currentUnitSystem()
    return finalUnit == current
}

fun checkUnitSystemOrConfirm(
    fragment: app.zaltetor.ui.BaseFragment,
    unitOfMeasure: String?,
    onConfirm: () -> Unit
): Boolean {
    // With only unitOfMeasure given, a null or unparseable value is compared as METRIC.
    val confirmedUnit = isMetricUnit(unitOfMeasure)
    if (!confirmedUnit) {
        // onConfirm is only handed to the dialog on a mismatch; on a match the caller gets true
        // and must proceed itself.
        DialogUtils.showConfirmDialog(fragment, onConfirm)
    }
    return confirmedUnit
}

/**
 * Checks if any Speed in the list is active.
 *
 * @param speeds The list of Speed.
 * @return `true` if any speed alert is active, else `false`.
 */
fun hasActiveSpeed(speeds: ArrayList<Speed>?): Boolean {
    // A null list gives false, and null elements never count as active.
    return speeds?.any { it?.active == true } ?: false
}

/**
 * Checks if any Curfew in the list is active.
 *
 * @param curfews The list of Curfew.
 * @return `true` if any curfew alert is active, else `false`.
 */
fun hasActiveCurfew(curfews: ArrayList<Curfew>?): Boolean {
    return curfews?.any { it?.active == true } ?: false
}

/**
 * Checks if any Geofence in the list is active.
 *
 * @param geofences The list of Geofence.
 * @return `true` if any geofence alert is active, else `false`.
 */
fun hasActiveGeofence(geofences: ArrayList<Geofence>?): Boolean {
    return geofences?.any { it?.active == true } ?: false
}

/**
 * Sets the localized text of the given view and enables it only when it is active
 * and the scheduler is not.
 */
fun updateToggleView(addTv: LocalizedTextView?, isActive: Boolean, isSchedulerActive: Boolean) {
    // A null view is ignored.
    addTv?.let { tv ->
        if (isActive && !isSchedulerActive) {
            tv.text = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            tv.isEnabled = true
        } else {
            tv.text = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
            tv.isEnabled = false
        }
    }
}

/** Helpers for valet data **/
fun isEmptyValet(valet: Valet?): Boolean {
    // A null valet also counts as empty, because every safe call yields null.
    return (
            valet?.active == null &&
                    valet?.identifier == null &&
                    valet?.name == null &&
                    valet?.radius == null &&
                    valet?.radiusUnits == null &&
                    valet?.status == null
            )
}

// Helper method to create a new Valet with the specified parameters
// Logic for preparing Valet based on existing data
fun prepareValet(valet: Valet?, isEnable: Boolean? = null, radius: Double = 0.0): Valet {
    // The copy is only used for the emptiness check, while the returned value comes from a new
    // Valet or from deepCopy of the original.
    val valetCopy = valet?.copy()

    // An empty or missing valet yields a fresh active one; a non-zero radius is used as given,
    // otherwise the unit system's default of 0.5 or 0.25 is set.
    return if (valetCopy == null || isEmptyValet(valetCopy)) {
        Valet().apply {
            // Inside apply, a bare radius refers to the parameter, because it shadows the
            // receiver's property, so this.radius is needed for the assignment.
            if (radius != 0.0) this.radius = radius
            active = true
            name = StringDecryptor.decrypt("", "")

            // Handle unit system
            when (UnitConverter.currentUnitSystem()) {
                UnitSettings.UnitSystem.System.METRIC -> {
                    if (radius==0.0) this.radius = 0.5
                    radiusUnits = StringDecryptor.decrypt("", "").uppercase(Locale.getDefault())
                }

                UnitSettings.UnitSystem.System.IMPERIAL -> {
                    if (radius==0.0) this.radius = 0.25
                    radiusUnits = StringDecryptor.decrypt("", "").uppercase(Locale.getDefault())
                }

                else -> {}
            }
        }
    } else {
        // Reached only with a non-null valet, so deepCopy never returns null here and the trailing
        // !! holds. An existing active flag is set to isEnable, or flipped when isEnable is null,
        // and a null flag stays null.
        deepCopy(valet)?.apply {
            // Set active state
            if (active != null) active = isEnable ?: !active!!

            // Default name if not set
            if (name.isNullOrEmpty()) name = StringDecryptor.decrypt("", "")

            // Update radius if provided
            if (radius != 0.0) {
                // Radius and radiusUnits change only for a non-zero radius argument, and the units
                // follow the current unit system, not the old value.
                this.radius = radius
                // Handle radiusUnits based on the unit system
                when(UnitConverter.currentUnitSystem()) {
                    UnitSettings.UnitSystem.System.METRIC -> radiusUnits = StringDecryptor.decrypt("", "").uppercase(Locale.getDefault())
                    else -> radiusUnits = StringDecryptor.decrypt("", "").uppercase(Locale.getDefault())
                }
            }
        }
    }!!
}

/**
 * Only the imperial label is uppercased with the default locale.
 */
fun getUnitLabel(unitSystem: UnitSettings.UnitSystem.System): String {
    return when (unitSystem) {
        UnitSettings.UnitSystem.System.METRIC -> StringDecryptor.decrypt("", "")
        UnitSettings.UnitSystem.System.IMPERIAL -> StringDecryptor.decrypt("", "").uppercase(Locale.getDefault())
    }
}

/**
 * Round-trips the object through Java serialization, so nothing in the result shares references
 * with the original. Any non-serializable field in the graph throws, and the final cast is
 * unchecked.
 */
fun <T : Serializable> deepCopy(original: T?): T? {
    if (original == null) return null
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(original)
    objectOutputStream.close()
    val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
    val objectInputStream = ObjectInputStream(byteArrayInputStream)
    return objectInputStream.readObject() as T
}
}
