/*
 * Builds a labeled row from a value converted by UnitConverter.convertUnitValue. It picks one of
 * two unit labels from the unit the converter reports.
 */
package app.tripreport.ui

import app.alerts.util.UnitConverter
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object ValueUnitItemMapper : (Double?) -> DriveDataItem? {
    override fun invoke(value: Double?): DriveDataItem? {
        val fluidMetrics = UnitConverter.convertUnitValue(
            value,
            StringDecryptor.decrypt("", ""),
            true,
            true,
        )
        return DriveDataItem(
            key = TextHelper.localize(StringDecryptor.decrypt("", "")),
            value = fluidMetrics?.value ?: StringDecryptor.decrypt("", ""),
            valueUnit = TextHelper.localize(
                if (fluidMetrics?.unit.equals(StringDecryptor.decrypt("", ""), true)) {
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                },
            ),
        )
    }
}
