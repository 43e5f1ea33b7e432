package app.config.foundation.api

import app.config.foundation.core.AuthError
import app.config.foundation.result.FetchResult

/** The vehicle backend as the vehicle components reach it. */
interface VehicleApi {
    /** The profile of the vehicle [vin] in [country] (blocking; call off the main thread). */
    fun fetchVehicleProfile(country: String, vin: String): FetchResult<Map<String, Any?>, AuthError>
}
