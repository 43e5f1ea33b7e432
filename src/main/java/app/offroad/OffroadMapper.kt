/*
 * Converts off-road trip models from the older day, trip and breadcrumb shapes into the V2 trip
 * list and trip detail models. The converters nest: toTripsResponse maps each day through
 * toTripDay, which maps its trips through toTrips and toTrip. toTripDetails sends breadcrumbs and
 * best performance through their own converters. Every function is a stateless top-level function
 * exposed to Java under the class name OffroadMapper, so no call order is required.
 */
@file:JvmName("OffroadMapper")

package app.offroad

import com.zaldetra.global.myuconnect.model.offroadpages.ORPBreadCrumb
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrailPerformance
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPBestDayPerformance
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDailyTrip
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDailyTripResponse
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDay
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2Trips
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripsResponse

/**
 * Keeps order and size; an empty list gives an empty list.
 */
fun toTripDays(list: List<ORPDay>): List<ORPV2TripDay> = list.map {
    toTripDay(it)
}

/**
 * A day with null trips gives a V2 day with null trips, not an empty list; all other fields are
 * copied as they are.
 */
fun toTripDay(day: ORPDay): ORPV2TripDay {
    return ORPV2TripDay(
        day.startTime,
        day.endTime,
        day.totalDayDuration,
        day.totalDayDistance,
        day.bestDayPerformance,
        day.trips?.let { toTrips(it) }
    )
}

/**
 * Wrapped in an ArrayList because that is the declared return type the V2 models take.
 */
fun toTrips(list: List<ORPDailyTrip>): ArrayList<ORPV2Trips> = ArrayList(list.map {
    toTrip(it)
})

/**
 * A null encoded trail map becomes an empty list, and a present one becomes a one-element list.
 */
fun toTrip(trip: ORPDailyTrip): ORPV2Trips {
    return ORPV2Trips(
        trip.tripId,
        trip.segmentId,
        encodedTrailMaps = trip.encodedTrailMap?.let { arrayListOf(it) } ?: arrayListOf(),
        startTime = trip.startTime,
        endTime = trip.endTime,
        duration = trip.duration,
        distanceTraveled = trip.distanceTraveled,
        startLocation = trip.startLocation,
        endLocation = trip.endLocation
    )
}

/**
 * Null breadcrumbs or null best performance stay null in the details, while tripPerformance is
 * passed through without conversion.
 */
fun toTripDetails(trip: ORPTrip): ORPV2TripDetails {
    return ORPV2TripDetails(
        trip.tripId,
        trip.segmentId,
        breadcrumbs = trip.breadcrumbs?.let { toBreadCrumbs(it) },
        startLocation = trip.startLocation,
        endLocation = trip.endLocation,
        tripPerformance = trip.tripPerformance,
        bestPerformance = trip.bestPerformance?.let { toBestDayPerformance(it) },
        encodedTrailMaps = arrayListOf(trip.encodedTrailMap),
        startTime = trip.startTime,
        endTime = trip.endTime,
        duration = trip.duration,
        distanceTraveled = trip.distanceTraveled,
        address = trip.address
    )
}

fun toBreadCrumbs(list: List<ORPBreadCrumb>): ArrayList<ORPV2BreadCrumbs> = ArrayList(list.map {
    toBreadCrumb(it)
})

fun toBreadCrumb(crumb: ORPBreadCrumb): ORPV2BreadCrumbs {
    return ORPV2BreadCrumbs(
        crumb.timestamp,
        crumb.utcOffset,
        crumb.latitude,
        crumb.longitude,
        crumb.altitude,
        crumb.pitch,
        crumb.roll
    )
}

/**
 * Only the roll, pitch and altitude maxima carry over, passed positionally in that order.
 */
fun toBestDayPerformance(performance: ORPTrailPerformance): ORPBestDayPerformance {
    return ORPBestDayPerformance(
        performance.maxRoll,
        performance.maxPitch,
        performance.maxAltitude
    )
}

/**
 * Days are converted one by one in their original order, and totalRecords is copied unchanged.
 */
fun toTripsResponse(response: ORPDailyTripResponse): ORPV2TripsResponse {
    val totalRecords = response.totalRecords
    return ORPV2TripsResponse(
        ArrayList(response.days.map { toTripDay(it) }),
        totalRecords
    )
}
