package com.zaldetra.global.myuconnect.model.tripreport

/** The route of a trip (Gson model): its legs, each from one recorded point to the next. */
data class TripRouteTrace(
    val legs: List<Leg> = emptyList()
) {
    data class Leg(
        val startPoint: Point,
        val endPoint: Point
    )

    data class Point(
        val latitude: Double,
        val longitude: Double
    )
}
