package com.zaldetra.global.myuconnect.model.servicescheduler

/** The vehicle as the dealer's scheduler (OSS) knows it. */
data class OssVehicleResponse(
    val vin: String? = null,
    val year: String? = null,
    val make: String? = null,
    val model: String? = null,
    val transmission: String? = null,
    val engine: String? = null,
    val train: String? = null,
    val mileage: String? = null,
    val mileageUnit: String? = null
)
