/*
 * Orders date strings by the epoch milliseconds they parse to. Each string is tried with the
 * primary format first, then with the fallback format. A string neither format accepts becomes -1.
 */
package app.alerts.util

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

class DateStringComparator : Comparator<String> {
    @JvmField
    val primaryFormat: DateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))
    @JvmField
    val fallbackFormat: DateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))

    override fun compare(o1: String?, o2: String?): Int {
        // Two strings that both fail to parse give -1 each, so they compare as equal.
        return parseTime(o1).compareTo(parseTime(o2))
    }

    fun parseTime(timeStr: String?): Long {
        return parseTimeWith(timeStr, primaryFormat)
    }

    fun parseTimeWith(timeStr: String?, format: DateFormat): Long {
        try {
            return format.parse(timeStr).time
        } catch (e: ParseException) {
            // The identity check ends the recursion. A failure on the fallback format logs and
            // returns -1 instead of retrying.
            if (format !== fallbackFormat) {
                return parseTimeWith(timeStr, fallbackFormat)
            } else {
                logIfDebug(e.toString())
                return -1
            }
        }
    }
}
