package com.zaldetra.global.myuconnect.data.local

/** Where vehicle [vin] was last seen ([timeStamp] in ms), as stored on the phone. */
data class LastKnownLocation(
    val vin: String,
    val timeStamp: Long? = null,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val isLocationApprox: Boolean? = null,
    val bearing: Double? = null
)
