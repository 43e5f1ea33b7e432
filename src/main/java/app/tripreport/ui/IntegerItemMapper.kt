/*
 * Wraps an integer count in a labeled row, showing it as plain text with no unit.
 */
package app.tripreport.ui

import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object IntegerItemMapper : (Int?) -> DriveDataItem? {
    override fun invoke(value: Int?): DriveDataItem? {
        // A null input becomes the text "null" through toString.
        return DriveDataItem(
            key = TextHelper.localize(StringDecryptor.decrypt("", "")),
            value = value.toString()
        )
    }
}
