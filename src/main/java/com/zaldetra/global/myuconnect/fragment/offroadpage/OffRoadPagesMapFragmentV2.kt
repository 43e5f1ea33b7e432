package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import java.text.DateFormat
import java.util.Date

/**
 * The map of a day of off-road driving (second API; the day in [OffRoadPagesMapFragmentV2Args]):
 * each trip's trail, with the day's date, distance and duration.
 */
class OffRoadPagesMapFragmentV2 : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_off_road_pages_map_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val day = OffRoadPagesMapFragmentV2Args.fromBundle(requireArguments()).orpDay
        view.findViewById<View>(R.id.orp_v2_map_back).setOnClickListener { navigateBack() }
        view.findViewById<TextView>(R.id.orp_v2_map_title).text = day.startTime?.let { DateFormat.getDateInstance().format(Date(it)) }.orEmpty()
        view.findViewById<TextView>(R.id.orp_v2_map_summary).text = getString(
            R.string.p7_orp_day_summary,
            (day.totalDayDistance ?: 0.0) / METERS_PER_KM,
            (day.totalDayDuration ?: 0L) / MILLIS_PER_MINUTE
        )
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.orp_v2_map_container, mapFragment).commitNow()
        mapFragment.getMapAsync { drawDay(it, day) }
    }

    private fun drawDay(googleMap: GoogleMap, day: ORPV2TripDay) {
        val trails = day.trips.orEmpty().flatMap { trip -> trip.encodedTrailMaps.orEmpty().map { PolyUtil.decode(it) } }
        trails.filter { it.isNotEmpty() }.forEach { googleMap.addPolyline(PolylineOptions().addAll(it).color(Color.rgb(0x8B, 0x5A, 0x2B)).width(8f)) }
        val points = trails.flatten()
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, TRAIL_PADDING))
    }

    companion object {
        private const val TRAIL_PADDING = 100
        private const val METERS_PER_KM = 1000.0
        private const val MILLIS_PER_MINUTE = 60_000L
    }
}
