package app.offroad

import com.zaldetra.global.myuconnect.model.offroadpages.ORPBreadCrumb
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrailPerformance
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDailyTrip
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDailyTripResponse
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OffroadMapperTest {

    @Test
    fun dailyTripsOfTheFirstApiBecomeDaysWithTheirTrailMaps() {
        val response = ORPDailyTripResponse(
            days = listOf(
                ORPDay(
                    startTime = 1_000L, endTime = 9_000L, totalDayDistance = 1200.0,
                    trips = listOf(
                        ORPDailyTrip(tripId = "t1", segmentId = "s1", encodedTrailMap = "_p~iF~ps|U_ulLnnqC"),
                        ORPDailyTrip(tripId = "t2", segmentId = "s2", encodedTrailMap = null)
                    )
                )
            ),
            totalRecords = 7
        )

        val mapped = toTripsResponse(response)

        assertEquals(7, mapped.totalRecords)
        val day = mapped.days.single()
        assertEquals(9_000L, day.endTime)
        assertEquals(listOf("t1", "t2"), day.trips?.map { it.tripId })
        assertEquals(arrayListOf("_p~iF~ps|U_ulLnnqC"), day.trips?.get(0)?.encodedTrailMaps)
        assertTrue(day.trips?.get(1)?.encodedTrailMaps?.isEmpty() == true)
    }

    @Test
    fun tripDetailsKeepBreadcrumbsInOrderAndTheBestPerformance() {
        val trip = ORPTrip(
            tripId = "t1", segmentId = "s1", encodedTrailMap = "abc",
            breadcrumbs = listOf(
                ORPBreadCrumb(timestamp = 1L, latitude = 1.0, longitude = 2.0, altitude = 300.0, pitch = 5.0, roll = -3.0),
                ORPBreadCrumb(timestamp = 2L, latitude = 1.1, longitude = 2.1, altitude = 320.0, pitch = 7.0, roll = 4.0)
            ),
            bestPerformance = ORPTrailPerformance(maxRoll = 12.0, maxPitch = 20.0, maxAltitude = 900.0)
        )

        val details = toTripDetails(trip)

        assertEquals(listOf(1L, 2L), details.breadcrumbs?.map { it.timestamp })
        assertEquals(320.0, details.breadcrumbs?.get(1)?.altitude)
        assertEquals(4.0, details.breadcrumbs?.get(1)?.roll)
        assertEquals(20.0, details.bestPerformance?.maxPitch)
        assertEquals(arrayListOf("abc"), details.encodedTrailMaps)
    }
}
