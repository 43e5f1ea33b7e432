package com.zaldetra.global.myuconnect.data.local

/** The user's locale preferences as kept locally. */
data class Preferences(
    val locale: String? = null,
    val localeConfig: String? = null,
    val locale1: String? = null,
    val locale2: String? = null,
    val locale3: String? = null,
    val country: String? = null
) {
    /** The language of [locale] ("it" of "it_IT"). */
    val language: String?
        get() = locale?.split('_', '-')?.firstOrNull()
}
