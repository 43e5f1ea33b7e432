package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/** A point of the range map; [timestamp] (ms) only on the vehicle's own position. */
data class Location(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long? = null
)
