/*
 * Turns a distance in meters, given raw or taken from a Maps Distance, into localized text in
 * kilometres or miles, and turns a count of seconds into localized hours-and-minutes text. Both
 * Distance entry points pass the meter count to formatDistanceByUnit, which reads the current unit
 * system from UnitConverter on every call. The compact flag only chooses which of two template
 * lookups wraps the formatted number. Nothing is cached, so a change in unit settings shows on the
 * next call.
 */
package app.zaltetor.ui

import app.util.TextHelper
import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import com.google.maps.model.Distance
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object DistanceFormatter {

fun formatDistance(distance: Distance, compact: Boolean): String {
    return formatDistanceValue(distance, compact)
}

fun formatDistanceMeters(compact: Boolean, meters: Long): String {
    return formatDistanceByUnit(compact, meters)
}

/**
 * METRIC divides by 1000.0 and every other unit system takes the miles branch. For example, 2414
 * meters gives 2.414 before the number pattern is applied, or about 1.5 miles (2414 / 1609.0).
 */
fun formatDistanceByUnit(compact: Boolean, meters: Long): String {
    return when (UnitConverter.currentUnitSystem()) {
        UnitSettings.UnitSystem.System.METRIC -> {
            val value = String.format(StringDecryptor.decrypt("", ""), meters / 1000.0)
            if (compact) {
                TextHelper.localize(
                    StringDecryptor.decrypt("", ""), value
                )
            } else {
                TextHelper.localize(StringDecryptor.decrypt("", ""), value)
            }
        }

        else -> {
            // 1609 meters per mile
            val miles = String.format(StringDecryptor.decrypt("", ""), meters / 1609.0)
            if (compact) {
                TextHelper.localize(StringDecryptor.decrypt("", ""), miles)
            } else {
                TextHelper.localize(StringDecryptor.decrypt("", ""), miles)
            }
        }
    }
}

fun formatDistanceValue(distance: Distance, compact: Boolean): String {
    // Distance.inMeters is a Long, so it goes straight into formatDistanceByUnit with no
    // conversion.
    return formatDistanceByUnit(compact, distance.inMeters)
}

/**
 * The Long divisors widen the math to Long. For example, 3720 seconds gives 1 hour and 120 / 60 =
 * 2 minutes. Leftover seconds are dropped, so 59 seconds shows as 0 minutes.
 */
fun formatDuration(seconds: Int): String {
    val hours = seconds / 3600L
    val minutes = seconds % 3600 / 60L
    // Six templates are chosen by hours (0, 1 or more) and minutes (1 or not). Where a value is
    // known to be 1, the literal 1 is passed so that count can use its own template.
    return if (hours == 0L) {
        if (minutes == 1L) {
            TextHelper.localize(StringDecryptor.decrypt("", ""), 1)
        } else {
            TextHelper.localize(StringDecryptor.decrypt("", ""), minutes)
        }
    } else if (hours == 1L) {
        if (minutes == 1L) {
            TextHelper.localize(
                StringDecryptor.decrypt("", ""), 1, 1
            )
        } else {
            TextHelper.localize(
                StringDecryptor.decrypt("", ""), 1, minutes
            )
        }
    } else {
        if (minutes == 1L) {
            TextHelper.localize(
                StringDecryptor.decrypt("", ""), hours, 1
            )
        } else {
            TextHelper.localize(
                StringDecryptor.decrypt("", ""),
                hours,
                minutes
            )
        }
    }
}
}
