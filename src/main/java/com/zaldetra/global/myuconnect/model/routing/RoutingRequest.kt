package com.zaldetra.global.myuconnect.model.routing

import com.google.maps.model.LatLng

/** The body of a route request: from [origin] (the vehicle) to [destination]. */
data class RoutingRequest(
    val origin: LatLng,
    val destination: LatLng
)
