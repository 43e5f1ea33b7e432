package com.zaldetra.global.myuconnect.model.sendandgo

/** A destination sent to the vehicle (Send&Go): its position, address and contact. */
data class LocationSDV(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val address: AddressSDV?,
    val placeId: String?,
    val name: String?,
    val website: String?,
    val phoneNumber: String?
)
