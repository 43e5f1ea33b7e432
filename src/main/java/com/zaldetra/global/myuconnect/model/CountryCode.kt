package com.zaldetra.global.myuconnect.model

/** A country of res/raw/country_code.json: ISO code, name and telephone prefix. */
data class CountryCode(
    val code: String? = null,
    val name: String? = null,
    val dial_code: String? = null
)
