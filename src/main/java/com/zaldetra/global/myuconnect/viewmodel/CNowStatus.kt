package com.zaldetra.global.myuconnect.viewmodel

/** The state of the vehicle's call-now assistance service, as the repository reports it for the dashboard. */
data class CNowStatus(
    val vin: String? = null,
    val status: String? = null
)
