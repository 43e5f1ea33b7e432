package com.zaldetra.global.myuconnect.model

/** Whether the vehicle is reported stolen. */
data class StolenVehicleResponse(
    val stolen: Boolean = false,
    val caseNumber: String? = null
)
