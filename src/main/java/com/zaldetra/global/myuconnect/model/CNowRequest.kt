package com.zaldetra.global.myuconnect.model

/** A call-now request: the assistance the vehicle's owner asks to be called back for. */
data class CNowRequest(
    val vin: String?,
    val callType: String?,
    val phone: String?
)
