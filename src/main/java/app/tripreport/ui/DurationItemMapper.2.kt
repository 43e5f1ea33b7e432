/*
 * Builds the duration DriveDataItem. UnitConverter turns the seconds into a value with a unit, and
 * the value falls back to a fixed string when conversion yields nothing. The unit label is picked
 * by comparing the converted unit case-insensitively.
 */
package app.tripreport.ui

import app.alerts.util.UnitConverter
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object DurationItemMapper : ((Double?) -> DriveDataItem?) {
    override fun invoke(durationInSeconds: Double?): DriveDataItem? {
        val convertedUnit = UnitConverter.convertUnitValue(
            totalSeconds = durationInSeconds,
            targetFormat = StringDecryptor.decrypt("", ""),
            showAllValues = true,
            showMonths = true
        )

        return DriveDataItem(
            label = TextHelper.localize(StringDecryptor.decrypt("", "")),
            value = convertedUnit?.value ?: StringDecryptor.decrypt("", ""),
            unit = TextHelper.localize(
                when {
                    // When convertedUnit or its unit is null, String?.equals returns false, so the
                    // else label is used.
                    convertedUnit?.unit.equals(StringDecryptor.decrypt("", ""), ignoreCase = true) ->
                        StringDecryptor.decrypt("", "")

                    else -> StringDecryptor.decrypt("", "")
                }
            )
        )
    }
}
