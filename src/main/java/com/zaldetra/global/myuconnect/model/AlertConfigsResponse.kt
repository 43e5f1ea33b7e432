package com.zaldetra.global.myuconnect.model

/** The backend's answer to a drive alert configuration: the command's correlation id and its timeout (minutes). */
data class AlertConfigsResponse(
    val correlationId: String? = null,
    val responseStatus: String? = null,
    val asyncRespTimeout: Int? = null
)
