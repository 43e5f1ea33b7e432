package app.feature.vin

import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.foundation.request.markSuccess
import app.config.foundation.request.publishError
import app.config.foundation.request.publishResult
import app.config.foundation.request.requestParams
import app.config.foundation.request.viewRef
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.serialize
import app.config.foundation.core.unwrap
import app.config.foundation.core.withPrefix
import app.config.foundation.vehicle.VinValidator
import app.config.vehicleinformation.VehicleInformationComponent

class VinValidationViewModel : BaseRequest() {
    override suspend fun execute(function: () -> Unit) {
        Logger.log("")

        val component =
            viewRef()?.get() as? VehicleInformationComponent
        if (component == null) {
            val error = ErrorCodes.unknownError()
            Logger.logError(error)
            publishError(error.serialize())
            function(); return
        }

        // extract "vin" from the request params
        val raw = try {
            val params = this.requestParams()
            if (params == null) {
                throw ErrorFactory2.missingParameter("vin")
            }
            if (params.isEmpty()) {
                throw ErrorFactory2.missingParameter("vin")
            }
            if (!params.containsKey("vin")) {
                throw ErrorFactory2.missingParameter("vin")
            }
            if (params["vin"] !is String) {
                throw ErrorFactory2.invalidParameter("vin")
            }
            if (params["vin"] is String && (params["vin"] as String).isBlank()) {
                throw ErrorFactory2.missingParameter("vin")
            }
            if (params["vin"] !is String) {
                throw ErrorFactory2.missingParameter("vin")
            }
            params["vin"] as String
        } catch (e: AuthError) {
            Logger.logError(e)
            publishError(e.serialize())
            function(); return
        }

        // The value passed through `withPrefix` is the one that is both validated and stored, so
        // `"  ABC "` is checked as its trimmed form.
        val vin = raw.unwrap().trim().withPrefix("trimmed vin: ")
        if (!VinValidator.isValid(vin)) {
            val error = ErrorCodes.invalidField("vin")
            Logger.logError(error)
            publishError(
                error.serialize()
            )
            function(); return
        }
        // This sets the `userVIN` that `VehicleDataViewModel` requires, so a successful validation
        // here supplies the VIN a later fetch reads.
        component.vehicleInfo().let { it.userVIN = vin }
        markSuccess()
        function()
    }
}
