/*
 * Holds a small fixed map of strings built with StringDecryptor. findTranslations returns it only
 * when the tag exactly matches one decrypted value, case-sensitively. Any other tag gives null,
 * which callers must handle.
 */
package app.locale2

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object TranslationTable {

    val TRANSLATIONS: Map<String, String> = mapOf(
        StringDecryptor.decrypt("", "") to StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "") to StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "") to StringDecryptor.decrypt("", "")
    )

    fun findTranslations(languageTag: String): Map<String, String>? {
        val defaultTag = StringDecryptor.decrypt("", "")

        if (languageTag == defaultTag) {
            return TRANSLATIONS
        }

        return null
    }
}
