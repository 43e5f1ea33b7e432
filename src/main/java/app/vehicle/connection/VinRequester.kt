/*
 * Asks the connection controller for the vehicle with a given VIN. It returns a new result of the
 * same kind carrying the provider's value.
 */
package app.vehicle.connection

import app.config.foundation.core.logging.Logger
import app.vehicle.bluetooth.model.PrivacyResult
import app.vehicle.bluetooth.provider.ConnectionController

/**
 * Requests a vehicle by VIN
 */
class VinRequester(private val vcProvider: ConnectionController)
{
    suspend fun requestByVin(vin: String): PrivacyResult<String>
    {
        Logger.debug("vin: $vin")
        val prResult = vcProvider.requestVehicle(vin)

        Logger.debug("$prResult")

        // With no else branch, the compiler checks that these three cases cover every
        // PrivacyResult, so a new subtype must be handled here.
        return when (prResult) {
            is PrivacyResult.ErrorResult -> PrivacyResult.ErrorResult(prResult.value)
            is PrivacyResult.Failure -> PrivacyResult.Failure(prResult.value)
            is PrivacyResult.Empty -> PrivacyResult.Empty(prResult.value)
        }
    }
}
