package app.locale.android.util

import java.util.Locale

/** The locale of the IETF [languageTag] (such as "it-IT"); the device's when there is none. */
fun localeFor(languageTag: String?): Locale =
    languageTag?.takeIf { it.isNotBlank() }?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
