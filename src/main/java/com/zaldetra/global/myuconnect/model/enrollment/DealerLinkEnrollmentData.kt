package com.zaldetra.global.myuconnect.model.enrollment

/**
 * An enrollment that a dealer's link starts. From the link (parseDealerLink): the vehicle [vin], the
 * signed-in user's [authentication] token, the window sticker's [bodyType] ([windowSticker]: one is given),
 * the country ([countryIso3]) and [noVideo]. From the enrollment screens: the VIN first given and the one
 * now entered, the [brand], whether the consent is [reset] and the service [enable]d, the vehicle's details,
 * the new account's [registerParams], whether the vehicle is taken from another account ([assignToOther])
 * and whether the enrollment is ready ([isEnroll]).
 */
data class DealerLinkEnrollmentData(
    val initialVin: String? = null,
    val currentVin: String? = null,
    val brand: String? = null,
    val reset: Boolean = false,
    val enable: Boolean = false,
    val vehicleDetails: VehicleDetailsFromVinResponse? = null,
    val registerParams: RegisterParams? = null,
    val assignToOther: Boolean = false,
    val isEnroll: Boolean = false,
    val vin: String? = null,
    val authentication: String? = null,
    val windowSticker: Boolean = false,
    val bodyType: String? = null,
    val countryIso3: String? = null,
    val noVideo: Boolean = false
)
