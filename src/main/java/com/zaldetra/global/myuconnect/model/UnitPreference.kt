package com.zaldetra.global.myuconnect.model

/**
 * A unit setting of the user's profile: the setting's [name], its chosen [type] values and its
 * [value] (null when the types alone define it). Stored as JSON.
 */
data class UnitPreference(
    val name: String?,
    val type: ArrayList<String>?,
    val value: String?
)
