package app.navigation.screens

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.map.trips.OffRoadPagesDirections
import app.map.trips.TripReportNavigation
import app.navigation.dynamicrange.DynamicRangeMapDirections
import app.navigation.evrouting.EvRoutingDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.zaldetra.global.myuconnect.fragment.offroadpage.OffRoadPagesSmoothTrackFragment
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2Trips
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class P6P7ScreensTest {

    @Test
    fun theDirectionsLeadToTheNewScreensInTheirGraphs() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        fun screenOf(graphId: Int, directions: NavDirections): String {
            val graph = controller.navInflater.inflate(graphId)
            val action = graph.getAction(directions.actionId) ?: graph.nodes.let { nodes ->
                (0 until nodes.size()).firstNotNullOf { nodes.valueAt(it).getAction(directions.actionId) }
            }
            return (graph.findNode(action.destinationId) as FragmentNavigator.Destination).className
        }
        val f = "com.zaldetra.global.myuconnect.fragment."
        assertEquals(f + "dynamicRangeMap.DynamicRangeMapLayersFragment",
            screenOf(R.navigation.nav_graph_dynamic_range_map, DynamicRangeMapDirections.openDynamicRangeMapLayers()))
        assertEquals(f + "dynamicRangeMap.DynamicRangeMapLayersOptionsFragment",
            screenOf(R.navigation.nav_graph_dynamic_range_map, DynamicRangeMapDirections.openDynamicRangeMapLayersOptions()))
        assertEquals(f + "evrouting.EvRoutingSettingsFragment",
            screenOf(R.navigation.nav_graph_ev_routing, EvRoutingDirections.openEvRoutingSettingsFragment()))
        assertEquals(f + "evrouting.EvRoutingChargeStationFragment",
            screenOf(R.navigation.nav_graph_ev_routing, EvRoutingDirections.openEvRoutingChargeStationFragment()))
        assertEquals(f + "offroadpage.OffRoadPagesIndividualTripDetailsFragment",
            screenOf(R.navigation.nav_graph_off_road_pages, OffRoadPagesDirections.individualTripDetailsAction("t", "s")))
        assertEquals(f + "offroadpage.OffRoadPagesSmoothTrackFragment",
            screenOf(R.navigation.nav_graph_off_road_pages, OffRoadPagesDirections.smoothTrackAction(true, null, null)))
        assertEquals(f + "offroadpage.OffRoadPagesV2SmoothTrackFragment",
            screenOf(R.navigation.nav_graph_off_road_pages, TripReportNavigation.newSingleTripDirections(true, null, null)))
    }

    @Test
    fun theSmoothTrackReplaysTheTripsBreadcrumbsOrElseTheTrails() {
        val trail = PolyUtil.encode(listOf(LatLng(1.0, 2.0), LatLng(3.0, 4.0)))
        val crumbs = arrayListOf(
            ORPV2BreadCrumbs(latitude = 5.0, longitude = 6.0, altitude = 100.0),
            ORPV2BreadCrumbs(latitude = null, longitude = 7.0)
        )
        val withCrumbs = OffRoadPagesSmoothTrackFragment.trackOf(true, null,
            ORPV2TripDetails(breadcrumbs = crumbs, encodedTrailMaps = arrayListOf(trail)))
        assertEquals(listOf(crumbs[0]), withCrumbs)

        val fromTrail = OffRoadPagesSmoothTrackFragment.trackOf(true, null, ORPV2TripDetails(encodedTrailMaps = arrayListOf(trail)))
        assertEquals(2, fromTrail.size)
        assertEquals(3.0, fromTrail[1].latitude!!, 1e-5)
        assertEquals(4.0, fromTrail[1].longitude!!, 1e-5)

        val day = ORPV2TripDay(trips = arrayListOf(
            ORPV2Trips(encodedTrailMaps = arrayListOf(trail)),
            ORPV2Trips(encodedTrailMaps = arrayListOf(PolyUtil.encode(listOf(LatLng(8.0, 9.0)))))
        ))
        assertEquals(listOf(1, 3, 8), OffRoadPagesSmoothTrackFragment.trackOf(false, day, null).map { Math.round(it.latitude!!).toInt() })
    }
}
