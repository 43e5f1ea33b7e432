package com.zaldetra.global.myuconnect.model.offroadpagesV2

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.model.offroadpages.ORPLocation
import java.io.Serializable

/** A page of off-road days as the daily-trips endpoint answers it. */
data class ORPDailyTripResponse(
    val days: List<ORPDay> = emptyList(),
    val totalRecords: Int? = null
)

/** A day of off-road driving with its trips. */
data class ORPDay(
    val startTime: Long? = null,
    val endTime: Long? = null,
    val totalDayDuration: Long? = null,
    val totalDayDistance: Double? = null,
    val bestDayPerformance: ORPBestDayPerformance? = null,
    val trips: List<ORPDailyTrip>? = null
)

data class ORPDailyTrip(
    val tripId: String? = null,
    val segmentId: String? = null,
    val encodedTrailMap: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val duration: Long? = null,
    val distanceTraveled: Double? = null,
    val startLocation: ORPLocation? = null,
    val endLocation: ORPLocation? = null,
    val address: TripReportModel.TripReportV2Address? = null
)

data class ORPBestDayPerformance(
    val maxRoll: Double? = null,
    val maxPitch: Double? = null,
    val maxAltitude: Double? = null
) : Serializable
