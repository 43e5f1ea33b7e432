package com.zaldetra.global.myuconnect.model.routing

/** The routes the backend computed, the best first. */
data class RoutingResponse(
    val routes: List<RoutingObj> = emptyList()
)
