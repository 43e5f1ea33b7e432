package com.zaldetra.global.myuconnect.model.offroadpagesV2.trips

import com.zaldetra.global.myuconnect.model.offroadpages.ORPLocation
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPBestDayPerformance
import com.zaldetra.global.myuconnect.model.offroadpagesV2.SerializableParcel
import com.zaldetra.global.myuconnect.model.offroadpagesV2.serializableCreator
import java.io.Serializable

/** A page of off-road days (second API). */
data class ORPV2TripsResponse(
    val days: ArrayList<ORPV2TripDay> = arrayListOf(),
    val totalRecords: Int? = null
)

/** A day of off-road driving (second API): its totals, its best performance and its trips. */
data class ORPV2TripDay(
    val startTime: Long? = null,
    val endTime: Long? = null,
    val totalDayDuration: Long? = null,
    val totalDayDistance: Double? = null,
    val bestDayPerformance: ORPBestDayPerformance? = null,
    val trips: ArrayList<ORPV2Trips>? = null
) : SerializableParcel {
    companion object {
        @JvmField
        val CREATOR = serializableCreator<ORPV2TripDay>()
    }
}

/** A trip of a day; a trip may hold several encoded trail maps (one a segment). */
data class ORPV2Trips(
    val tripId: String? = null,
    val segmentId: String? = null,
    val sessionId: String? = null,
    val encodedTrailMaps: ArrayList<String>? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val duration: Long? = null,
    val distanceTraveled: Double? = null,
    val startLocation: ORPLocation? = null,
    val endLocation: ORPLocation? = null
) : Serializable

/** The body that renames a trip and rates its difficulty. */
data class ORPV2UpdateTripRequest(
    val difficulty: Int,
    val orpTripName: String?
)
