package app.config.vehiclemedia.internal.mapping

import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.request.BaseRequest
import app.config.foundation.result.FetchResult

object VehicleResultFactory {
    /** The VIN of the vehicle connected to the component that runs [request]; an error when there is none. */
    fun resolveVehicle(request: BaseRequest): FetchResult<String, AuthError> {
        val host = request.viewHostRef?.get() as? BaseConnectivityService
            ?: return FetchResult.Failure(ErrorCodes.connectionUnavailable())
        val vin = host.vehicleSessionManager().getConnectedVIN()
        return if (vin.isNullOrBlank()) FetchResult.Failure(ErrorCodes.vehicleProfileMissing()) else FetchResult.Success(vin)
    }
}
