/*
 * Pairs a service step with its timeline status and an optional tag shown after its name.
 */
package app.status.timeline

import com.zaldetra.global.myuconnect.model.servicestatus.ServiceStatusGlobal
import com.zaldetra.global.myuconnect.view.servicestatus.Status

data class ServiceStatusEntry(
    val serviceId: ServiceStatusGlobal,
    val status: Status,
    val tag: String? = null
)
