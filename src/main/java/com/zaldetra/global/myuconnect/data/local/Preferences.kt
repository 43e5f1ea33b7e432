package com.zaldetra.global.myuconnect.data.local

/** The user's locale preferences as kept locally (empty strings until the profile sets them). */
class Preferences(
    locale: String? = null,
    val localeConfig: String? = null,
    val locale1: String? = null,
    val locale2: String? = null,
    val locale3: String? = null,
    country: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val lastEmail: String? = null
) {
    val locale: String = locale ?: ""
    val country: String = country ?: ""

    /** The language of [locale] ("it" of "it_IT"). */
    val language: String
        get() = locale.substringBefore('_').substringBefore('-')
}
