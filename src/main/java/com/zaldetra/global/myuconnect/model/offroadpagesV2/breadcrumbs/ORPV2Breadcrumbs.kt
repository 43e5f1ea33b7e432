package com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs

/** Renames or retypes a recorded waypoint. */
data class ORPV2UpdateBreadcrumbRequest(
    val isWayPoint: Boolean,
    val wayPointName: String?,
    val wayPointType1: String?,
    val wayPointType2: String?
)

/** Adds a waypoint to a trip. */
data class ORPV2AddBreadcrumbRequest(
    val breadcrumb: ORPV2WaypointBreadcrumb
)

data class ORPV2WaypointBreadcrumb(
    val latitude: Double?,
    val longitude: Double?,
    val wayPointName: String?,
    val wayPointType1: String?,
    val wayPointType2: String?,
    val isWayPoint: Boolean = true
)
