/*
 * Turns a count of minutes into an hours:minutes display string or into a pair of numbers.
 * formatDuration splits the total by integer division and remainder, then formats each part with
 * DecimalFormat patterns. Single-digit hours use one pattern pair, unless forceMinute is set; all
 * other cases use another pair. Any formatting exception returns a fixed fallback string.
 */
package app.locale2

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.text.DecimalFormat

object TimeFormatter {

    fun formatDuration(totalMinutes: Int, forceMinute: Boolean? = false): String {
        // For example 135 gives 2 and 15. Division truncates toward zero, so -75 gives -1 and -15.
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        val length = hours.toString().length
        // A null forceMinute fails the == false test, so it takes the second branch just like
        // true.
        return if (length == 1 && forceMinute == false) {
            try {
                DecimalFormat(StringDecryptor.decrypt("", ""))
                    .format(hours) +
                    ":" +
                    DecimalFormat(StringDecryptor.decrypt("", ""))
                        .format(minutes)
            } catch (e: Exception) {
                StringDecryptor.decrypt("", "")
            }
        } else {
            try {
                DecimalFormat(StringDecryptor.decrypt("", ""))
                    .format(hours) +
                    ":" +
                    DecimalFormat(StringDecryptor.decrypt("", ""))
                        .format(minutes)
            } catch (e: Exception) {
                StringDecryptor.decrypt("", "")
            }
        }
    }

    /**
     * Same division and remainder as formatDuration, returned unformatted as (hours, minutes).
     */
    fun splitHoursMinutes(totalMinutes: Int, forceMinute: Boolean? = false): Pair<Int, Int> {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        return Pair(hours, minutes)
    }
}
