package com.zaldetra.global.myuconnect.model.routing

/** One leg of a computed route: its points, in order. */
data class RoutingLeg(
    val points: List<RoutingPoint> = emptyList()
)

/** A point of a route (null coordinates: a point the backend left incomplete). */
data class RoutingPoint(
    val latitude: Double? = null,
    val longitude: Double? = null
)
