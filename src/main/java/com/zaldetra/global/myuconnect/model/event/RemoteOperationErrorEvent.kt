package com.zaldetra.global.myuconnect.model.event

import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationEntity

/**
 * Posted on the EventBus by RemoteOperationService when a remote operation of vehicle [vin] ends:
 * [error] is the outcome name ("SUCCESS" or the failure/timeout name), [correlationId] matches
 * the request in the session's pending correlation ids.
 */
data class RemoteOperationErrorEvent(
    val vin: String,
    val remoteOperationEntity: RemoteOperationEntity,
    val error: String?,
    val correlationId: String? = null
)
