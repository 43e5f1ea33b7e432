package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** One authorization a provider holds on the vehicle. */
data class Authorization(
    val name: String?,
    val authorized: Boolean
)
