package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** The centre of a circular geofence. */
data class Center(
    var latitude: Double? = null,
    var longitude: Double? = null
) : Serializable
