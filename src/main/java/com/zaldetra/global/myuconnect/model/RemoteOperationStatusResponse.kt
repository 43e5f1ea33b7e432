package com.zaldetra.global.myuconnect.model

/** Status of a remote operation asked for by its correlation id. */
data class RemoteOperationStatusResponse(
    val correlationId: String? = null,
    val command: String? = null,
    val status: String? = null,
    val statusTimestamp: Long? = null
)
