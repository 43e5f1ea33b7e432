package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** One service of a vehicle: its code (a VehicleServiceType name) and whether it is enabled. */
data class Service(
    val service: String = "",
    val serviceEnabled: Boolean = false
) : Serializable
