package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** A service (e.g. secure delivery) and the providers authorized for it. */
data class ThirdPartiesService(
    val service: String?,
    val providers: List<ThirdPartyProvider>?
)
