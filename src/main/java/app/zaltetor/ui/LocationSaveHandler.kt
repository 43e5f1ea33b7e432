/*
 * Converts a last-known-location resource into a LastLocationResponse, stores it on the vehicle
 * repository, then runs the completion callback.
 */
package app.zaltetor.ui

import app.account.api.Resource
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.model.LastLocationResponse

class LocationSaveHandler(
    private val onComplete: () -> Unit,
) : (Resource<LastKnownLocation>) -> Unit {
    override fun invoke(resource: Resource<LastKnownLocation>) = handleLocation(resource)

    fun handleLocation(resource: Resource<LastKnownLocation>) {
        val source = resource.data

        // Missing data gives zero longitude, latitude, altitude and bearing and a false
        // approximate flag, with a null timestamp, so a response is stored even when the resource
        // has no data.
        val location = LastLocationResponse(
            source?.timeStamp,
            source?.longitude ?: 0.0,
            source?.latitude ?: 0.0,
            source?.altitude ?: 0.0,
            source?.isLocationApprox ?: false,
            source?.bearing ?: 0.0,
        )

        FcaApplication.vehicleRepository().lastLocation = location
        // Runs only after the repository is updated, so the callback sees the new location.
        onComplete()
    }
}
