/*
 * Reads the saved VIN from session data and returns it under the key "vin", untrimmed and possibly
 * null.
 */
package app.bluetooth.service

import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.o2x.data.DataManagersUtils

/**
 * Returns the saved VIN.
 *
 * @param dataManagers Session management.
 */
class StoreVinCommand constructor(
    private val dataManagers: DataManagersUtils) : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        Logger.debug("")
        val vin = dataManagers.savedVin()
        Logger.info("vin: $vin")
        // Nothing is validated, so a missing saved VIN yields a null value.
        this.result = mapOf("vin" to vin)
        callback()
    }
}
