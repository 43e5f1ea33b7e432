package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** A point of a corridor geofence's path. */
data class Path(
    var latitude: Double? = null,
    var longitude: Double? = null
) : Serializable
