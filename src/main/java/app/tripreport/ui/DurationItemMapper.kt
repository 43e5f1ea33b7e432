/*
 * Turns a millisecond duration into a labeled row. The result is shown in fractional hours with
 * one unit label, or in minutes with another label when the duration is under an hour.
 */
package app.tripreport.ui

import app.alerts.util.UnitConverter
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.concurrent.TimeUnit

object DurationItemMapper : (Long?) -> DriveDataItem? {

    /**
     * The duration must be non-null, because the !! below throws on null.
     */
    override fun invoke(duration: Long?): DriveDataItem? {
        // This default unit label is kept whenever the duration is at least one hour.
        var unit = StringDecryptor.decrypt("", "")

        // Calculate hours and minutes from milliseconds
        val hours = TimeUnit.MILLISECONDS.toHours(duration!!).toDouble()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration).toDouble()
        // This adds whole hours to the leftover minutes as a fraction. For example, 5,400,000 ms
        // gives hours 1 and minutes 90, so 1 + (90 − 60)/60 = 1.5. Seconds are dropped by the
        // truncating conversions.
        var hourValue = hours + (minutes - hours * 60) / 60

        // If duration is less than an hour, use minutes
        if (hours <= 0) {
            // Under an hour, hours is 0, so this is just the total minutes. For example, 2,700,000
            // ms gives 45 with the alternate label.
            hourValue = minutes - hours * 60
            unit = StringDecryptor.decrypt("", "")
        }

        val formattedValue = UnitConverter.formatNumber(hourValue)
        return DriveDataItem(
            key = TextHelper.localize(StringDecryptor.decrypt("", "")),
            value = formattedValue,
            valueUnit = TextHelper.localize(unit)
        )
    }

}
