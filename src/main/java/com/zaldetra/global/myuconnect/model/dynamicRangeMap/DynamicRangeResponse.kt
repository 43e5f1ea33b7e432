package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/** The backend's dynamic range answer: where the vehicle is ([location], at [timestamp]) and the area it can reach. */
data class DynamicRangeResponse(
    val displayMap: DisplayMap? = null,
    val location: Location? = null,
    val timestamp: Long? = null,
    val reachableRange: ReachableRange? = null
) {
    /** The polygon of the reachable area. */
    data class ReachableRange(val boundary: List<Location> = emptyList())
}
