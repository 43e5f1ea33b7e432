package app.text

import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.dealer.AmPm
import com.zaldetra.global.myuconnect.model.dealer.HourIndication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object HourConverter {

    /**
     * Parses the time value of [indication] into milliseconds expressed from midnight.
     * Falls back to null when the indicator or value is missing.
     */
    fun toMillis(indication: HourIndication?): Long? = parseTimeMillis(indication)

    /**
     * Returns the localized label for [day].
     * Values outside 0..5 share one label.
     */
    fun getWeekdayName(day: Int): String = lookupWeekday(day)

    fun parseTimeMillis(hourIndicator: HourIndication?): Long? {
        if (hourIndicator == null) {
            return null
        }
        val time = hourIndicator.time ?: return null
        val segments = time.split(StringDecryptor.decrypt("", ""))
        val total = ((segments[0].toLong().let { if (hourIndicator.ampm != null) it % 12 else it } * 3600) + (segments[1].toLong() * 60)) * 1000
        return if (hourIndicator.ampm == AmPm.PM) {
            total + 12 * 60 * 60 * 1000 // shift afternoon hours by half-day
        } else {
            total
        }
    }

    fun lookupWeekday(day: Int): String = when (day) {
        0 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        1 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        2 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        3 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        4 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        5 -> TextHelper.localize(StringDecryptor.decrypt("", ""))
        else -> TextHelper.localize(StringDecryptor.decrypt("", ""))
    }
}
