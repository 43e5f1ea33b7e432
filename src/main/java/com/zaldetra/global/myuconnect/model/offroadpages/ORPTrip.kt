package com.zaldetra.global.myuconnect.model.offroadpages

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import java.io.Serializable

/** An off-road trip of the first off-road pages API, with its breadcrumbs and performance. */
data class ORPTrip(
    val tripId: String? = null,
    val segmentId: String? = null,
    val breadcrumbs: List<ORPBreadCrumb>? = null,
    val startLocation: ORPLocation? = null,
    val endLocation: ORPLocation? = null,
    val tripPerformance: ORPTrailPerformance? = null,
    val bestPerformance: ORPTrailPerformance? = null,
    val encodedTrailMap: String = "",
    val startTime: Long? = null,
    val endTime: Long? = null,
    val duration: Long? = null,
    val distanceTraveled: Double? = null,
    val address: TripReportModel.TripReportV2Address? = null
) : Serializable

/** A trip of the paged trip list (first API): enough to show and open it. */
data class ORPTripPreview(
    val tripId: String? = null,
    val segmentId: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val address: TripReportModel.TripReportV2Address? = null
) : Serializable

/** One recorded point of a trip: position, altitude and the vehicle's pitch and roll. */
data class ORPBreadCrumb(
    val timestamp: Long? = null,
    val utcOffset: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    val pitch: Double? = null,
    val roll: Double? = null
) : Serializable

/** The extreme values of a trip (or of the best trip). */
data class ORPTrailPerformance(
    val maxRoll: Double? = null,
    val maxPitch: Double? = null,
    val minAltitude: Double? = null,
    val maxAltitude: Double? = null
) : Serializable

data class ORPLocation(
    val latitude: Double? = null,
    val longitude: Double? = null
) : Serializable
