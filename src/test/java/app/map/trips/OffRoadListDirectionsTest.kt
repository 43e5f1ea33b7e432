package app.map.trips

import android.os.Bundle
import android.os.Parcel
import com.zaldetra.global.myuconnect.fragment.offroadpage.OffRoadPagesMapFragmentV2Args
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPBestDayPerformance
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2Trips
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A day picked in the off-road list reaches its map screen's arguments, across a parcel as Android passes it. */
@RunWith(RobolectricTestRunner::class)
class OffRoadListDirectionsTest {

    @Test
    fun thePickedDayIsTheMapScreensArgument() {
        val day = ORPV2TripDay(
            startTime = 1_000L, endTime = 9_000L, totalDayDistance = 4200.0,
            bestDayPerformance = ORPBestDayPerformance(maxRoll = 11.0, maxPitch = 22.0, maxAltitude = 1300.0),
            trips = arrayListOf(ORPV2Trips(tripId = "t1", segmentId = "s1", encodedTrailMaps = arrayListOf("_p~iF~ps|U")))
        )

        val parcel = Parcel.obtain()
        OffRoadListDirections.toMapDirections(day).arguments.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val received = Bundle.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(day, OffRoadPagesMapFragmentV2Args.fromBundle(received).orpDay)
    }
}
