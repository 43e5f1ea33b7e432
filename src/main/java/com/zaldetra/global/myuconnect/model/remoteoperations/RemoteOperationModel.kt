package com.zaldetra.global.myuconnect.model.remoteoperations

/** The backend's answer to a remote operation: its correlation id and timeout (minutes). */
data class RemoteOperationModel(
    val correlationId: String? = null,
    val responseStatus: String? = null,
    val asyncRespTimeout: Long? = null
)
