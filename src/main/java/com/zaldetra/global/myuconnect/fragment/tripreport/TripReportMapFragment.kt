package com.zaldetra.global.myuconnect.fragment.tripreport

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.alerts.util.formatDistanceWithUnit
import app.animation.TripClusterItem
import app.animation.TripClusterRenderer
import app.time.range.TripReportViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.launch

/**
 * The map of one trip (its id in [TripReportMapFragmentArgs], "last" for the last trip): its route
 * and its drive alerts as markers, grouped when close, with an info window on the picked one.
 */
class TripReportMapFragment : BaseFragment() {

    val viewModel: TripReportViewModel by activityViewModels()

    private var renderer: TripClusterRenderer? = null
    private var selectedMarker: Marker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trip_report_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.trip_report_map_back).setOnClickListener { navigateBack() }
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.trip_report_map_container, mapFragment).commitNow()
        viewLifecycleOwner.lifecycleScope.launch { awaitMapReady(mapFragment) }
    }

    /** Draws the trip on [googleMap] once it is loaded. */
    fun onMapReady(googleMap: GoogleMap) {
        val clusterManager = ClusterManager<TripClusterItem>(requireContext(), googleMap)
        renderer = TripClusterRenderer(baseActivity, googleMap, clusterManager).also { clusterManager.renderer = it }
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setInfoWindowAdapter(TripReportInfoWindowAdapter(layoutInflater, this))
        val tripId = TripReportMapFragmentArgs.fromBundle(arguments ?: Bundle()).tripId
        viewLifecycleOwner.lifecycleScope.launch {
            val trip = viewModel.tripDetail(tripId) ?: return@launch
            val route = trip.encodedRoute?.let { PolyUtil.decode(it) }.orEmpty()
            if (route.isNotEmpty()) {
                googleMap.addPolyline(PolylineOptions().addAll(route).color(Color.BLUE).width(8f))
                val bounds = LatLngBounds.Builder().apply { route.forEach { include(it) } }.build()
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ROUTE_PADDING))
            }
            trip.driveAlerts.orEmpty().forEach { alert ->
                val lat = alert.latitude ?: return@forEach
                val lng = alert.longitude ?: return@forEach
                clusterManager.addItem(TripClusterItem(LatLng(lat, lng), alert.type, null, alert))
            }
            clusterManager.cluster()
        }
    }

    /** Shows [marker] as the picked alert and the one picked before as not picked. */
    fun setSelectedMarker(marker: Marker) {
        if (selectedMarker != null && selectedMarker != marker) renderer?.setItemSelected(false, selectedMarker)
        selectedMarker = marker
        renderer?.setItemSelected(true, marker)
    }

    companion object {
        private const val ROUTE_PADDING = 100

        fun formatDuration(durationMillis: Long): String = app.alerts.util.formatDuration(durationMillis, true).toString()

        fun formatDistance(distance: Double): String = formatDistanceWithUnit(distance)
    }
}
