package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** The vehicle's theft alarm notification (TAN) suppression: state, duration and end time (ms). */
data class TanStatusResponse(
    val suppressionStatus: SuppressionStatus? = null,
    val suppressionDuration: SuppressionTime? = null,
    val suppressionTimestamp: Long = 0L
) : Serializable {
    /** True when the backend reported no suppression state at all. */
    fun isEmpty() = suppressionStatus == null
}
