package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** A service of the vehicle as the remote-operation screens hand it on (code and flags). */
data class VehiclesServices(
    val service: String,
    val isPinFetchCall: Boolean = false,
    val isAvailable: Boolean = false,
    val details: List<VehiclesServices>? = null
) : Serializable
