package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** The third parties authorized on a vehicle ([vin]), by service. */
data class AuthorizedThirdPartiesResponse(
    val vin: String?,
    val services: List<ThirdPartiesService>?
)
