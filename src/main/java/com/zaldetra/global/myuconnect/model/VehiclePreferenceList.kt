package com.zaldetra.global.myuconnect.model

/**
 * The preferences a vehicle offers (its languages among them): a JSON array of [VehiclePreference].
 */
class VehiclePreferenceList : ArrayList<VehiclePreferenceList.VehiclePreference>() {
    data class VehiclePreference(
        val key: String? = null,
        val values: List<String>? = null
    )
}
