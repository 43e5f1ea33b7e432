package com.zaldetra.global.myuconnect.model

import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.data.local.Service

/** One vehicle of the account, as the backend lists it (Gson model). */
data class VehicleResponse(
    val vin: String = "",
    val sdp: String = "",
    val market: String = "",
    val make: String = "",
    val subMake: String? = null,
    val year: String? = null,
    val modelDescription: String? = null,
    val fuelType: String? = null,
    val isPIMSVehicle: Boolean = false,
    val isBev: Boolean = false,
    val isBrimeNo: Boolean = false,
    val channelFeatures: List<String> = emptyList(),
    val services: List<Service> = emptyList(),
    val privacyMode: PrivacyMode? = null
) {
    /** The sub-make when the backend gives one, else the make. */
    val subMakeOrMake: String
        get() = if (subMake.isNullOrEmpty()) make else subMake

    fun vehicleId(): String = vin
}
