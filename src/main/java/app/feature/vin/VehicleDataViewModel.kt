/*
 * Handles a vehicle-data request by fetching a profile for a VIN and a country and publishing the
 * result or an error. Errors are cleared first. It then checks, in order, the attached component,
 * the profile's vehicle id, the stored VIN and the "country" parameter. The first failed check
 * publishes an error and stops. Every exit path calls `function` once, after publishing.
 */
package app.feature.vin

import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.request.BaseRequest
import app.config.foundation.request.markSuccess
import app.config.foundation.request.publishError
import app.config.foundation.request.publishResult
import app.config.foundation.request.requestParams
import app.config.foundation.request.viewRef
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.resetErrors
import app.config.foundation.core.serialize
import app.config.foundation.core.toDomainAuthError
import app.config.foundation.core.unwrap
import app.config.foundation.result.FetchResult
import app.config.vehicleinformation.VehicleInformationComponent
import app.config.vehicleinformation.data.VehicleRepository
import app.feature.json.toMap

class VehicleDataViewModel(
    val repository: VehicleRepository
) : BaseRequest() {

    override suspend fun execute(function: () -> Unit) {
        // Clears errors left by an earlier run before anything can publish new ones.
        resetErrors()

        val component =
            viewRef()?.get() as? VehicleInformationComponent
        if (component == null) {
            publishError(
                ErrorCodes.unknownError()
                    .toDomainAuthError()
                    .serialize()
            )
            function(); return
        }

        val profile = component.profileProvider().profile()
        if (profile?.vehicleId == null) {
            publishError(
                ErrorCodes.missingProfile().serialize()
            )
            function(); return
        }

        // VIN from the vehicle info
        val vin = component.vehicleInfo().userVIN
        if (vin.isNullOrEmpty()) {
            publishError(
                ErrorCodes.missingField("vin")
                    .toDomainAuthError()
                    .serialize()
            )
            function(); return
        }

        // extract "country" from the request params
        val country = try {
            // A null map, an empty map or a missing key yields missingParameter. A non-String
            // value such as `5` yields invalidParameter. A blank String such as `"  "` yields
            // missingParameter.
            val params = this.requestParams()
            if (params == null) {
                throw ErrorFactory2.missingParameter("country")
            }
            if (params.isEmpty()) {
                throw ErrorFactory2.missingParameter("country")
            }
            if (!params.containsKey("country")) {
                throw ErrorFactory2.missingParameter("country")
            }
            if (params["country"] !is String) {
                throw ErrorFactory2.invalidParameter("country")
            }
            if (params["country"] is String && (params["country"] as String).isBlank()) {
                throw ErrorFactory2.missingParameter("country")
            }
            if (params["country"] !is String) {
                throw ErrorFactory2.missingParameter("country")
            }
            params["country"] as String
        } catch (e: AuthError) {
            publishError(e.toDomainAuthError().serialize())
            function(); return
        }

        when (val result = repository.fetchProfile(country = country, vin = vin)) {
            is FetchResult.Success -> {
                // The unwrapped value is published as a map built through a Gson round trip.
                publishResult(result.value.unwrap().toMap())
            }
            is FetchResult.Failure -> {
                publishError(result.error.toDomainAuthError().serialize())
            }
        }
        function()
    }

}
