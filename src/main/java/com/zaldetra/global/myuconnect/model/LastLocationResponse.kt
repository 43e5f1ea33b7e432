package com.zaldetra.global.myuconnect.model

/** The vehicle's last location as the backend answers it ([timeStamp] in ms; [isLocationApprox]: not a GPS fix). */
data class LastLocationResponse(
    val timeStamp: Long? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val altitude: Double = 0.0,
    val isLocationApprox: Boolean = false,
    val bearing: Double = 0.0
)
