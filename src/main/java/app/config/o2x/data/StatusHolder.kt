package app.config.o2x.data

import com.obreno.pims.o2x.models.ServiceState

/** Where the dongle service stands: its VIN, its state, and whether the dongle has answered yet. */
class StatusHolder {
    var vin: String? = null
    var state: ServiceState = ServiceState.OFF
    var isScanning: Boolean = false
    var isConnectionLost: Boolean = false

    /** Started and not stopped. */
    val isActive: Boolean get() = state != ServiceState.OFF

    fun data(): Map<String, Any?> = mapOf("vin" to vin, "state" to state.name, "scanning" to isScanning)

    fun reset() {
        state = ServiceState.OFF
        isScanning = false
        isConnectionLost = false
    }
}
