package com.zaldetra.global.myuconnect.model

/** The backend's answer to a destination sent to the vehicle (Send&Go): the command runs asynchronously under [correlationId]. */
data class VehicleDestinationResponse(
    val correlationId: String? = null,
    val responseStatus: String? = null,
    val statusTimestamp: Long? = null
)
