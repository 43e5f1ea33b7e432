/*
 * Turns a nullable Measure into display text for the current unit system. TemperatureConverter
 * converts the measure first, and the result is then localized: metric values are passed as they
 * are, while other values are cut to an Int.
 */
package app.climate.ui

import app.alerts.util.TemperatureConverter
import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.utils.Measure
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object MeasureFormatter {

    fun formatMeasure(measure: Measure?): String = formatMeasureValue(measure)

    fun formatMeasureValue(measure: Measure?): String {
        if (measure == null) return StringDecryptor.decrypt("", "")

        val isMetric = UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC
        val measureConverted = TemperatureConverter.convertMeasure(measure, isMetric)

        // A null conversion result skips both localizing branches and falls to the fixed text in
        // the else branch.
        return when {
            measureConverted != null && isMetric -> TextHelper.localize(StringDecryptor.decrypt("", ""), measureConverted)
            // Calling toInt drops the fraction, so a converted 71.6 is passed as 71. In metric,
            // 21.7 stays 21.7.
            measureConverted != null && !isMetric -> TextHelper.localize(StringDecryptor.decrypt("", ""), measureConverted.toInt())
            else -> StringDecryptor.decrypt("", "")
        }
    }
}
