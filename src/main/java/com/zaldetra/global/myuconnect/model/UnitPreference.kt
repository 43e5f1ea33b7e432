package com.zaldetra.global.myuconnect.model

/**
 * A unit setting of the user's profile: the setting's [name], its chosen [values] and the
 * [unitSystem] it belongs to (null when the values alone define it). Stored as JSON.
 */
data class UnitPreference(
    val name: String?,
    val values: ArrayList<String>?,
    val unitSystem: String?
)
