/*
 * Returns a display string for the current unit system, chosen each time it is invoked.
 */
package app.zaltetor.ui

import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object UnitNameProvider : () -> String {
    override fun invoke(): String {
        // Only METRIC picks the first string; IMPERIAL or any other value gets the second.
        return if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC)
            StringDecryptor.decrypt("4SO8bUWWEprw22PH7fxfQw==", "4q/8Bo5Q08O7PrAuPJqiiA==")
        else
            StringDecryptor.decrypt("2RfkLWTccl0p7AbHcN5KUQ==", "P21Uc2UTaSXxTx64NiQ1fQ==")
    }
}
