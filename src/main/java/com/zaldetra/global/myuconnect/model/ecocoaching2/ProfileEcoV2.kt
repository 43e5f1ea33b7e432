package com.zaldetra.global.myuconnect.model.ecocoaching2

/** The eco score of a driver profile and the time of its last trip. */
data class ProfileEcoV2(
    val profileName: String? = null,
    val profileId: String? = null,
    val ecoIndex: Double? = null,
    val lastTripTimeStamp: Long? = null
)
