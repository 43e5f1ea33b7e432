package app.alerts.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility

/** What the remote configuration turns on for a vehicle. */
object ConfigUtils {

    /** The connected services' terms show for a connected vehicle while the enrollment is visible. */
    fun isTermsVisible(config: FirebaseRemoteConfig, details: VehicleDetails?): Boolean =
        config.checkEnrollmentVisibility() && details?.vehicle?.isConnectedTcu == true

    /** The remote configuration turns the features on per service delivery platform (the vehicle's SDP). */
    fun isEnabledForVehicle(config: FirebaseRemoteConfig, details: VehicleDetails?): Boolean =
        details?.vehicle?.sdp?.takeIf { it.isNotEmpty() }?.let { config.getBoolean(it) } ?: false
}
