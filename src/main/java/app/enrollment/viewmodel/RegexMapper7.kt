/*
 * Exposes validateWithRegex as an androidx Function that maps a string to its check result.
 */
package app.enrollment.viewmodel

import androidx.arch.core.util.Function
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

// Maps the input through a regex check
class RegexMapper7: Function<String, Any?> {
    override fun apply(input: String): Any? {
        // The pattern is decrypted, localized and recompiled on every call.
        return validateWithRegex(input, Regex(TextHelper.localize(StringDecryptor.decrypt("", ""))))
    }
}
