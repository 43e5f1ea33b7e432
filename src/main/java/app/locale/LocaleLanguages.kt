package app.locale

import app.locale2.LocaleUtils
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

// Supported country codes mapped to the languages available for each
val languagesByCountry = mapOf(
    Locale.US.country to arrayOf(Locale.US.language),
    Locale.CANADA.country to arrayOf(Locale.CANADA.language, Locale.CANADA_FRENCH.language)
)

// Its JVM name differs from the getter of languagesByCountry, which has the same signature
@JvmName("languagesByCountryMap")
fun getLanguagesByCountry(): Map<String, Array<String>> = languagesByCountry

fun normalizeCountryCode(countryCode: String): String =
    if (languagesByCountry.keys.contains(countryCode.uppercase())) {
        countryCode
    } else {
        StringDecryptor.decrypt("", "")
    }

fun resolveLanguage(countryCode: String): String {
    val currentLanguage = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", "")).language
    // An unknown country has no supported languages, so the default is used
    val language = if ((languagesByCountry[countryCode.uppercase()] ?: emptyArray()).contains(currentLanguage.lowercase())) {
        currentLanguage
    } else {
        StringDecryptor.decrypt("", "")
    }
    return language
}
