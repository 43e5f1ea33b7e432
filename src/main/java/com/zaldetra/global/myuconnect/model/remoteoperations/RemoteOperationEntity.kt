package com.zaldetra.global.myuconnect.model.remoteoperations

import com.zaldetra.global.myuconnect.data.local.Notification
import java.io.Serializable

/**
 * A remote operation as the app configuration lists it and RemoteOperationService sends it:
 * its [command] code (VehicleServiceType name) and the [notification] that its result produces.
 */
data class RemoteOperationEntity(
    var command: String = "",
    var notification: Notification? = null,
    /** The operations whose buttons follow this one's state. */
    var dependency: List<String>? = null
) : Serializable
