/*
 * Exposes one Regex, compiled when the object is first used, from the text StringDecryptor.decrypt
 * returns.
 */
package app.vehicle.viewmodel

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object RegexPatterns {
    val pattern: Regex = Regex(
        StringDecryptor.decrypt(
            "",
            ""
        )
    )
}
