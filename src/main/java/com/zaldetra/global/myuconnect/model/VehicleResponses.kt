package com.zaldetra.global.myuconnect.model

/** A plain backend answer with no body but its message. */
data class DefaultResponse(val message: String?)

/** One picture of a vehicle (the URL in [preciseImageURL]). */
data class VehicleImage(val preciseImageURL: String? = null)

data class VehiclesImageResponse(val items: List<VehicleImage> = emptyList())

/** The nickname the backend saved for a vehicle. */
data class VehiclesNicknameResponse(val nickname: String? = null)

/** The vehicles the backend found for a profile. */
data class DiscoveryVehiclesResponse(val vehicles: List<VehicleResponse> = emptyList())

/** A code read from the vehicle's screen to log the user's profile into it; [autoAuth]: log in on the next drives too. */
data class QRCodeAuthEvent(val code: String, val autoAuth: Boolean)
