package com.zaldetra.global.myuconnect.model.enrollment

/**
 * An enrollment that a link (a dealer's or the head unit's) hands to the app: the vehicle's encrypted VIN, the
 * sign-in service's registration token of a new user, and what the app adds while it checks them (the vehicle,
 * the new user's registration data, the e-mail signed in on the device).
 */
data class EnrollmentData(
    val encryptedVinInfo: String? = null,
    val regToken: String? = null,
    val newUser: Boolean = false,
    var currentLoggedEmail: String? = null,
    val email: String? = null,
    val vehicleDetails: VehicleDetailsFromVinResponse? = null,
    val registerParams: RegisterParams? = null
)
