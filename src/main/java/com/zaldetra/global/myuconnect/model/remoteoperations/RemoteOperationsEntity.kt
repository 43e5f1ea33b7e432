package com.zaldetra.global.myuconnect.model.remoteoperations

/** The remote operations of res/raw/remote_operations.json, by operation name. */
data class RemoteOperationsEntity(
    val operations: Map<String, RemoteOperationEntity>? = null
)
