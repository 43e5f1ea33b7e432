package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** A third party provider, when it was authorized (ms) and what it may do. */
data class ThirdPartyProvider(
    val name: String?,
    val authorizationDate: Long?,
    val authorizations: List<Authorization>?
)
