package app.config.vehicleinformation.data

import app.config.foundation.api.VehicleApi
import app.config.foundation.core.AuthError
import app.config.foundation.result.FetchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The vehicle information's data: the profile of a VIN, from the vehicle API. */
class VehicleRepository(private val api: VehicleApi) {
    suspend fun fetchProfile(country: String, vin: String): FetchResult<Map<String, Any?>, AuthError> =
        withContext(Dispatchers.IO) { api.fetchVehicleProfile(country, vin) }
}
