/*
 * Asks the connection controller for vehicle information and passes error and failure results on
 * with their values. Every other outcome becomes an empty result.
 */
package app.vehicle.connection

import app.config.foundation.core.logging.Logger
import app.vehicle.bluetooth.model.PrivacyResult
import app.vehicle.bluetooth.provider.ConnectionController

/**
 * Requests information from the vehicle provider
 */
class InfoFetcher(private val vcProvider: ConnectionController)
{
    suspend fun fetchInfo(): PrivacyResult<String>
    {
        Logger.info("")
        val prResult = vcProvider.requestInfo()

        Logger.debug("$prResult")

        // Any result other than an error or failure is replaced by Empty(""), so its payload never
        // reaches the caller.
        return when (prResult) {
            is PrivacyResult.ErrorResult -> PrivacyResult.ErrorResult(prResult.value)
            is PrivacyResult.Failure -> PrivacyResult.Failure(prResult.value)
            else -> PrivacyResult.Empty("")
        }
    }
}
