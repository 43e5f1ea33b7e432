/*
 * Starts or stops the vehicle connection through the controller and reduces its outcome to a
 * Unit-typed result. execute picks start or stop from the action. start passes the VIN list along
 * with the user's brand and environment, converted by VehicleMapper. stop disconnects with no
 * arguments. Both keep only an error's value, so failures and other results reach the caller
 * without payload.
 */
package app.vehicle.connection

import app.config.foundation.core.logging.Logger
import app.vehicle.bluetooth.mapper.VehicleMapper
import app.vehicle.bluetooth.model.PrivacyResult
import app.vehicle.bluetooth.model.UserProvider
import app.vehicle.bluetooth.provider.ConnectionController
import com.obreno.pims.btconnectivity.commands.Action

/**
 * Handles vehicle connection actions (start/stop)
 */
class VehicleConnectionHandler(
    private val vehicleProvider: ConnectionController,
    private val userProvider: UserProvider
)
{
    /**
     * Only Start uses the VIN list; Stop ignores it, so stopping can rely on the null default.
     */
    suspend fun execute(action: Action, vins: List<Pair<String, Boolean>>? = null): PrivacyResult<Unit>
    {
        Logger.debug("vins: $vins")

        return when (action) {
            Action.Start -> start(vins)
            Action.Stop -> stop()
        }
    }

    /**
     * Callers must supply vins here, and the mapped environment must be non-null before connect is
     * attempted.
     */
    private suspend fun start(vins: List<Pair<String, Boolean>>?): PrivacyResult<Unit>
    {
        Logger.debug("vins: $vins")

        val prResult = vehicleProvider.connect(
            vins!!,
            VehicleMapper.toBrand(userProvider.brand),
            VehicleMapper.toEnvironment(userProvider.environment)!!
        )

        Logger.debug("$prResult")

        // Error values pass through unchanged, while Failure and any other result carry Unit.
        return when (prResult) {
            is PrivacyResult.ErrorResult -> PrivacyResult.ErrorResult(prResult.value)
            is PrivacyResult.Failure -> PrivacyResult.Failure(Unit)
            else -> PrivacyResult.Empty(Unit)
        }
    }

    private suspend fun stop(): PrivacyResult<Unit>
    {
        Logger.info("")
        val prResult = vehicleProvider.disconnect()

        Logger.debug("$prResult")

        return when (prResult) {
            is PrivacyResult.Failure -> PrivacyResult.Failure(Unit)
            is PrivacyResult.ErrorResult -> PrivacyResult.ErrorResult(prResult.value)
            else -> PrivacyResult.Empty(Unit)
        }
    }
}
