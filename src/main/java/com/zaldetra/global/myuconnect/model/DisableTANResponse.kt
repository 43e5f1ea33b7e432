package com.zaldetra.global.myuconnect.model

data class DisableTANResponse(
    val correlationId: String? = null,
    val responseStatus: String? = null,
    val asyncRespTimeout: Long? = null
)
