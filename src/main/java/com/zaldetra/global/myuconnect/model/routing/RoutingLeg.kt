package com.zaldetra.global.myuconnect.model.routing

/** A leg of a computed route: the points it passes, in order. */
data class RoutingLeg(
    val points: List<RoutingPoint> = emptyList()
)

data class RoutingPoint(
    val latitude: Double? = null,
    val longitude: Double? = null
)
