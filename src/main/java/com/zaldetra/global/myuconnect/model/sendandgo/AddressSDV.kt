package com.zaldetra.global.myuconnect.model.sendandgo

/** The address of a destination sent to the vehicle. */
data class AddressSDV(
    val formattedAddress: String?
)
