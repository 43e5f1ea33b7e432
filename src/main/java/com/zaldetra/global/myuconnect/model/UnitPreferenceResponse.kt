package com.zaldetra.global.myuconnect.model

/** The user's unit settings as the backend holds them. */
data class UnitPreferenceResponse(
    val preferences: List<UnitPreference>? = null
)
