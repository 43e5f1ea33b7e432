package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.vehicle.viewmodel.OffRoadPagesDetailViewModel
import app.vehicle.viewmodel.offroad.OffRoadPagesViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.zaldetra.global.myuconnect.model.offroadpages.ORPBreadCrumb
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip

/**
 * The map of an off-road trip (first API; trip and segment in [OffRoadPagesMapFragmentArgs]): its
 * trail and breadcrumbs on the map, the trip's card under it (OffRoadPagesDetailFragment) and, for a
 * picked breadcrumb, its card (OffRoadPagesDetailMiddleTripFragment). Both cards share this screen's
 * view models.
 */
class OffRoadPagesMapFragment : BaseFragment() {

    private val viewModel: OffRoadPagesViewModel by viewModels()
    private val detailViewModel: OffRoadPagesDetailViewModel by viewModels()
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_off_road_pages_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.orp_map_container, mapFragment)
            .replace(R.id.orp_detail_container, OffRoadPagesDetailFragment())
            .commitNow()
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMarkerClickListener { marker ->
                (marker.tag as? ORPBreadCrumb)?.let { showBreadcrumb(it) }
                false
            }
            detailViewModel.trip.value?.let { drawTrip(googleMap, it) }
        }
        viewModel.getTripData().observe(viewLifecycleOwner) { trip ->
            detailViewModel.trip.value = trip
            map?.let { drawTrip(it, trip) }
        }
        val args = OffRoadPagesMapFragmentArgs.fromBundle(arguments ?: Bundle())
        val tripId = args.tripId
        val segmentId = args.segmentId
        if (savedInstanceState == null && tripId != null && segmentId != null) viewModel.loadTrip(tripId, segmentId)
    }

    private fun drawTrip(googleMap: GoogleMap, trip: ORPTrip) {
        googleMap.clear()
        val trail = PolyUtil.decode(trip.encodedTrailMap).ifEmpty {
            trip.breadcrumbs.orEmpty().mapNotNull { crumb -> crumb.latitude?.let { lat -> crumb.longitude?.let { LatLng(lat, it) } } }
        }
        if (trail.isEmpty()) return
        googleMap.addPolyline(PolylineOptions().addAll(trail).color(Color.rgb(0x8B, 0x5A, 0x2B)).width(8f))
        trip.breadcrumbs.orEmpty().forEach { crumb ->
            val lat = crumb.latitude ?: return@forEach
            val lng = crumb.longitude ?: return@forEach
            googleMap.addMarker(MarkerOptions().position(LatLng(lat, lng)).alpha(0.6f))?.tag = crumb
        }
        val bounds = LatLngBounds.Builder().apply { trail.forEach { include(it) } }.build()
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, TRAIL_PADDING))
    }

    private fun showBreadcrumb(crumb: ORPBreadCrumb) {
        detailViewModel.breadCrumb.value = crumb
        childFragmentManager.beginTransaction()
            .replace(R.id.orp_detail_container, OffRoadPagesDetailMiddleTripFragment())
            .commitAllowingStateLoss()
    }

    /** Closes the trip's card: back to the trip list. */
    fun closeORPDetails() {
        navigateBack()
    }

    /** Closes the breadcrumb's card and shows the trip's card again. */
    fun closeORPDetailsMiddle() {
        detailViewModel.breadCrumb.value = null
        childFragmentManager.beginTransaction()
            .replace(R.id.orp_detail_container, OffRoadPagesDetailFragment())
            .commitAllowingStateLoss()
    }

    companion object {
        private const val TRAIL_PADDING = 100
    }
}
