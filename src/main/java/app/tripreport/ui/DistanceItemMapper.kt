/*
 * Turns a distance value into a DriveDataItem for the trip report: UnitConverter scales and
 * formats the number, and the key and unit label are localized, with the unit label chosen by the
 * current unit system.
 */
package app.tripreport.ui

import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object DistanceItemMapper : ((Double?) -> DriveDataItem?) {
    override fun invoke(distanceValue: Double?): DriveDataItem? {
        // A null distance throws NullPointerException here, so callers must pass a value even
        // though the parameter is nullable.
        val scaledValue = UnitConverter.scaleFuelEconomy(distanceValue!!)
        val formattedValue =
            UnitConverter.formatValue(scaledValue, StringDecryptor.decrypt("", ""))

        return DriveDataItem(
            key = TextHelper.localize(StringDecryptor.decrypt("", "")),
            value = formattedValue,
            valueUnit = TextHelper.localize(
                if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC)
                    StringDecryptor.decrypt("", "")
                else
                    StringDecryptor.decrypt("", "")
            )
        )
    }
}
