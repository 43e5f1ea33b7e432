package com.zaldetra.global.myuconnect.model

/** An app the vehicle's owner gave consent to. */
data class GetVehiclesConsentItemResponse(
    val appId: String? = null,
    val applicationName: String = ""
)
