/*
 * Formats alert values and schedules for display. formatValueWithUnit converts a value to the
 * current unit system, rounds it to that system's step and joins it with a localized unit.
 * joinDayNames concatenates day names with separators. buildTimingText either reports an all-day
 * schedule or joins two times formatted in the device's time style, and it also shows or hides two
 * optional views to match. formatValue, formatDays and formatTiming only delegate to these.
 */
package app.zaltetor.ui

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import app.alerts.util.AlertUtils
import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.util.TextHelper
import app.util.normalizeDecimalSeparator
import app.util.setVisible
import com.fca.myconnect.utils.onlyNumbersRX
import com.fca.myconnect.utils.DaysOfWeek
import com.zaldetra.global.myuconnect.data.local.Timing
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Calendar
import kotlin.math.roundToInt

fun formatValueWithUnit(value: Double?, symbolType: String): String {
    val convertedValue = UnitConverter.convertUnitValue(
        value,
        symbolType,
    )?.value

    // Metric values round to the nearest 0.5, imperial values to the nearest 0.25.
    val valueSteps =
        if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) 0.5 else 0.25

    // When the converted value is null or has no text, the fallback after the elvis is used
    // instead.
    val finalValue = convertedValue.takeIf { TextHelper.hasText(it) }?.let {
        var newValue = normalizeDecimalSeparator(it)?.toDoubleOrNull()
        // Dividing by the step, rounding and multiplying back snaps the value: 3.3 with step 0.25
        // gives 13.2, rounds to 13, then becomes 3.25.
        newValue = newValue?.let { value -> ((value / valueSteps).roundToInt() * valueSteps) }
        TextHelper.toLocaleDecimal(newValue.toString())
    } ?: StringDecryptor.decrypt("", "")
    // The when covers both unit systems, so each one supplies its own localized unit text.
    val unit = when (UnitConverter.currentUnitSystem()) {
        UnitSettings.UnitSystem.System.METRIC -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        UnitSettings.UnitSystem.System.IMPERIAL -> TextHelper.localize(StringDecryptor.decrypt("", ""))
    }
    return TextHelper.localizeFormatted(StringDecryptor.decrypt("", ""), finalValue, unit)
}

internal fun formatValue(value: Double?, symbolType: String): String {
    return formatValueWithUnit(value,symbolType)
}

internal fun formatDays(days: List<DaysOfWeek>): String {
    return joinDayNames(days)
}

internal fun formatTiming(
    timing: Timing,
    ctx: Context,
    weekDays: List<DaysOfWeek>,
    allDayText: LocalizedTextView?,
    allDayValue: View?
): String {
    return buildTimingText(timing, ctx, weekDays, allDayText, allDayValue)
}

internal fun joinDayNames(days: List<DaysOfWeek>): String {
    var result = StringDecryptor.decrypt("", "")
    // Each day name is followed by one string for the last entry and another for all others; an
    // empty list returns the starting string unchanged.
    days.forEachIndexed { index, day ->
        result += AlertUtils.getDayName(day) + if (index == days.size - 1) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }
    }
    return result
}

internal fun buildTimingText(
    timing: Timing,
    ctx: Context,
    weekDays: List<DaysOfWeek>,
    allDayText: LocalizedTextView?,
    allDayValue: View?
): String {
    val isAllDay = isAllDay(timing, weekDays)

    // Both optional views are shown for all-day schedules and hidden otherwise; null views are
    // skipped.
    allDayText?.setVisible(isAllDay)
    allDayValue?.setVisible(isAllDay)

    return if (isAllDay) {
        // Full-day alert: 24/7
        TextHelper.localize(StringDecryptor.decrypt("", ""))
    } else {
        // Otherwise, display normal time range
        val start = formatTime(ctx, timing.startTime)
        val separator = StringDecryptor.decrypt("", "")
        val end = formatTime(ctx, timing.endTime)
        start + separator + end
    }
}

/**
 * Only a seven-day list can count as all day; then the leading part of the start and end times is
 * checked for containment in fixed text, and either of two start/end pairings qualifies.
 */
internal fun isAllDay(
    timing: Timing,
    weekDays: List<DaysOfWeek>
) = (weekDays.size == 7) && ((timing.startTime.split(StringDecryptor.decrypt("", ""))[0] in StringDecryptor.decrypt("", "") && timing.endTime.split(StringDecryptor.decrypt("", ""))[0] in StringDecryptor.decrypt("", ""))
        || (timing.startTime.split(StringDecryptor.decrypt("", ""))[0] in StringDecryptor.decrypt("", "")) && timing.endTime.split(StringDecryptor.decrypt("", ""))[0] in StringDecryptor.decrypt("", ""))

internal fun formatTime(ctx: Context, time: String): String {
    val timeParts = time.split(StringDecryptor.decrypt("", ""))
    val calendar = Calendar.getInstance()
    // Each time part is used only if it matches the digits pattern; otherwise a fixed fallback
    // string is parsed as the number.
    if (timeParts[0].matches(onlyNumbersRX)) {
        calendar.set(Calendar.HOUR_OF_DAY, timeParts[0].toInt())
    } else {
        calendar.set(Calendar.HOUR_OF_DAY, StringDecryptor.decrypt("", "").toInt())
    }
    if (timeParts[1].matches(onlyNumbersRX)) {
        calendar.set(Calendar.MINUTE, timeParts[1].toInt())
    } else {
        calendar.set(Calendar.MINUTE, StringDecryptor.decrypt("", "").toInt())
    }
    // The date and seconds come from the current moment, but only hour and minute appear, in the
    // device's 12- or 24-hour style.
    return DateFormat.getTimeFormat(ctx).format(calendar.time)
}
