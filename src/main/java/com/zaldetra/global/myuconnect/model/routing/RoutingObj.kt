package com.zaldetra.global.myuconnect.model.routing

/** A computed route: its summary and its legs (each with its points). */
data class RoutingObj(
    val summary: RoutingSummary = RoutingSummary(),
    val legs: List<RoutingLeg> = emptyList()
)

data class RoutingSummary(
    val lengthInMeters: Int = 0,
    val travelTimeInSeconds: Int = 0
)
