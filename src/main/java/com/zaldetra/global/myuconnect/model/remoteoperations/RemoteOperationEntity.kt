package com.zaldetra.global.myuconnect.model.remoteoperations

import com.zaldetra.global.myuconnect.data.local.Notification
import java.io.Serializable

/**
 * A remote operation as the app configuration lists it and RemoteOperationService sends it:
 * its [command] code (VehicleServiceType name), the [notification] that its result produces, the
 * operations whose buttons follow its own ([dependency]) and the label keys of its outcomes.
 */
data class RemoteOperationEntity(
    var command: String = "",
    var notification: Notification? = null,
    var dependency: List<String>? = null,
    var successMessage: String? = null,
    var errorMessage: String? = null,
    var timeoutMessage: String? = null
) : Serializable
