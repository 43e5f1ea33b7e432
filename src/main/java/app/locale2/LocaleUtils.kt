/*
 * Picks a locale and looks up translated strings. It uses the device default locale unless one
 * particular language tag is requested for a language listed in KNOWN_LOCALES. resolveLocale
 * returns either the default language-and-country locale or English. lookupTranslation walks a
 * three-level table (tag, then region or language, then string key) through a fixed order of more
 * and more general keys. If every lookup misses, it returns the key itself, so it never returns
 * null.
 */
package app.locale2

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.util.Locale

object LocaleUtils {

    fun getKnownLocales(): Set<String> = KNOWN_LOCALES

    /**
     * Entries come from StringDecryptor.decrypt when the object initialises; they are matched
     * against a language code in resolveLocale and against the locale argument in
     * lookupTranslation.
     */
    val KNOWN_LOCALES = setOf(
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", ""),
        StringDecryptor.decrypt("", "")
    )

    fun resolveLocale(languageTag: String): Locale {
        var locale: Locale
        // Rebuilds the default locale from only its language and country, dropping any variant or
        // script.
        locale = Locale.getDefault().run {
            Locale(language, country)
        }

        // English replaces the default only when both hold: the tag equals the decrypted value
        // ignoring case, and the device language is in KNOWN_LOCALES.
        if ((StringDecryptor.decrypt("", "").equals(languageTag, ignoreCase = true) && locale.language in KNOWN_LOCALES)) {
            locale = Locale.ENGLISH
        }

        return locale
    }

    fun lookupTranslation(
        langKey: String,
        languageTag: String?,
        locale: String,
        country: String,
        translationTable: HashMap<String, HashMap<String, HashMap<String, String>>>
    ): String {
        // The first five characters of the default locale's string form, e.g. "en_US" from
        // "en_US_POSIX"; shorter forms such as "en" are kept whole.
        val countryCodeRaw = Locale.getDefault().toString().run { take(5) }
        // The same test picks both lang and countryRegion: when it passes, a decrypted language
        // and the caller's country are used; otherwise the caller's locale and the device region
        // are used.
        val lang = if (StringDecryptor.decrypt("", "").equals(languageTag, ignoreCase = true) && locale in KNOWN_LOCALES) {
            StringDecryptor.decrypt("", "")
        } else {
            locale
        }

        val countryRegion = if (StringDecryptor.decrypt("", "").equals(languageTag, ignoreCase = true) && locale in KNOWN_LOCALES) {
            country
        } else {
            countryCodeRaw
        }

        // For example "USA" becomes "US"; a shorter value is kept as it is.
        val countryCode = country.take(2)

        // A null tag finds nothing under key, so the search falls through to the later tables.
        val key = languageTag?.lowercase()
        // Try progressively broader tables; fall back to the key itself.
        var translation = translationTable[key]?.get(countryRegion)?.get(langKey)

        if (translation == null) translation = translationTable[key]?.get(lang)?.get(langKey)
        if (translation == null) translation = translationTable[key]?.get(country)?.get(langKey)
        if (translation == null) translation = translationTable[key]?.get(countryCode)?.get(langKey)

        // Next, the same region, language and country keys are tried under top-level entries
        // produced by StringDecryptor. The last attempt uses a fixed decrypted second-level key.
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(countryRegion)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(lang)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(countryRegion)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(lang)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(country)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(countryCode)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(country)?.get(langKey)
        if (translation == null) translation = translationTable[StringDecryptor.decrypt("", "")]?.get(StringDecryptor.decrypt("", ""))?.get(langKey)
        // When nothing matches, the raw key is shown instead of failing.
        if (translation == null) translation = langKey

        return translation
    }
}
