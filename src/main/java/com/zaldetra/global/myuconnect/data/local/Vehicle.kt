package com.zaldetra.global.myuconnect.data.local

import com.fca.myconnect.utils.PrivacyMode

/** A vehicle of the account as stored locally (Gson model of the vehicle details). */
data class Vehicle(
    val vin: String = "",
    val sdp: String = "",
    val market: String = "",
    val make: String = "",
    val subMake: String? = null,
    val brand: String? = null,
    val year: String? = null,
    val modelDescription: String? = null,
    val nickname: String? = null,
    val fuelType: String? = null,
    val engine: String? = null,
    val status: String? = null,
    val enrollmentStatus: String? = null,
    val soldRegion: String? = null,
    val cslProvider: String? = null,
    val svlaStatus: Boolean = false,
    val isConnectedTcu: Boolean = false,
    val tcuType: String? = null,
    val privacyMode: PrivacyMode? = null,
    val channelFeatures: List<String> = emptyList(),
    val services: List<Service> = emptyList(),
    private val pims: Boolean = false
) {
    fun isPIMSVehicle(): Boolean = pims
}
