/*
 * Builds a labeled distance row: a nullable value is converted with toMiles, formatted, and paired
 * with a unit label chosen by the current unit system.
 */
package app.tripreport.ui

import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object UnitAwareItemMapper : (Double?) -> DriveDataItem? {

    override fun invoke(item: Double?): DriveDataItem? {
        // A missing value is shown as zero rather than producing no item.
        val value = item ?: 0.0
        val miles = UnitConverter.toMiles(value)
        val formattedValue = UnitConverter.formatValue(miles, StringDecryptor.decrypt("", ""))
        return DriveDataItem(
            key = TextHelper.localize(StringDecryptor.decrypt("", "")),
            value = formattedValue,
            valueUnit = TextHelper.localize(
                if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) {
                    // The metric system selects this label, and every other unit system falls
                    // through to the second one.
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                },
            ),
        )
    }

}
