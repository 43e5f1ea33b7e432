package com.zaldetra.global.myuconnect.model.event

import com.android.volley.VolleyError

/**
 * Posted on the EventBus when the backend answered a drive-alert change (RemoteOperationService):
 * [success] with the [correlationId] the vehicle will confirm within [asyncRespTimeout] (minutes),
 * or the [error].
 */
data class DriveAlertEvent(
    val success: Boolean?,
    val message: String? = null,
    val correlationId: String? = null,
    val asyncRespTimeout: Long? = null,
    val error: VolleyError? = null
)
