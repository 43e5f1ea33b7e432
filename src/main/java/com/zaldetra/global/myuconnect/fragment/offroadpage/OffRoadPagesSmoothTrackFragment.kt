package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesSmoothTrackBinding
import com.zaldetra.global.myuconnect.databinding.OffRoadPagesSmoothTrackCardViewBinding
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import java.text.DateFormat
import java.util.Date

/**
 * The smooth-track replay of an off-road trip ([OffRoadPagesSmoothTrackFragmentArgs.orpTrip], when
 * isSingleTrip) or of a whole day ([OffRoadPagesSmoothTrackFragmentArgs.orpDay]): the track on the
 * map, and a slider that moves a marker along it while the card shows the time, altitude and angles
 * of the point reached.
 */
open class OffRoadPagesSmoothTrackFragment : BaseFragment() {

    private var track: List<ORPV2BreadCrumbs> = emptyList()
    private var marker: Marker? = null
    private var card: OffRoadPagesSmoothTrackCardViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container)

    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View =
        FragmentOffRoadPagesSmoothTrackBinding.inflate(inflater, container, false).root

    /** The trip and the day to replay, as (isSingleTrip, day, trip). */
    protected open fun trackArgs(): Triple<Boolean, ORPV2TripDay?, ORPV2TripDetails?> =
        OffRoadPagesSmoothTrackFragmentArgs.fromBundle(requireArguments()).let { Triple(it.isSingleTrip, it.orpDay, it.orpTrip) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val (isSingleTrip, day, trip) = trackArgs()
        track = trackOf(isSingleTrip, day, trip)
        view.findViewById<View>(R.id.orp_smooth_track_back).setOnClickListener { navigateBack() }
        view.findViewById<TextView>(R.id.orp_smooth_track_title).text =
            (if (isSingleTrip) trip?.startTime else day?.startTime)?.let { DateFormat.getDateInstance().format(Date(it)) }.orEmpty()
        card = OffRoadPagesSmoothTrackCardViewBinding.inflate(layoutInflater, view.findViewById(R.id.orp_smooth_track_card_container), true)
        view.findViewById<SeekBar>(R.id.orp_smooth_track_seek).run {
            max = (track.size - 1).coerceAtLeast(0)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showPoint(progress)
                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.orp_smooth_track_map_container, mapFragment).commitNow()
        mapFragment.getMapAsync { drawTrack(it) }
        showPoint(0)
    }

    private fun drawTrack(googleMap: GoogleMap) {
        val points = track.map { LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0) }
        if (points.isEmpty()) return
        googleMap.addPolyline(PolylineOptions().addAll(points).color(Color.rgb(0x8B, 0x5A, 0x2B)).width(8f))
        marker = googleMap.addMarker(MarkerOptions().position(points.first()))
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, TRACK_PADDING))
    }

    /** Moves the marker to the [index]th point and shows that point on the card. */
    fun showPoint(index: Int) {
        val point = track.getOrNull(index) ?: return
        marker?.position = LatLng(point.latitude ?: 0.0, point.longitude ?: 0.0)
        card?.root?.run {
            findViewById<TextView>(R.id.orp_smooth_track_time).text =
                point.timestamp?.let { DateFormat.getTimeInstance().format(Date(it)) }.orEmpty()
            findViewById<TextView>(R.id.orp_smooth_track_values).text =
                getString(R.string.p7_orp_point_values, point.altitude ?: 0.0, point.pitch ?: 0.0, point.roll ?: 0.0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        marker = null
        card = null
    }

    companion object {
        private const val TRACK_PADDING = 100

        /**
         * The points to replay: the trip's breadcrumbs (or, without them, its decoded trail maps)
         * for a single trip, else every trip's trail of the day, in order.
         */
        fun trackOf(isSingleTrip: Boolean, day: ORPV2TripDay?, trip: ORPV2TripDetails?): List<ORPV2BreadCrumbs> {
            if (isSingleTrip && trip != null) {
                val crumbs = trip.breadcrumbs.orEmpty().filter { it.latitude != null && it.longitude != null }
                return crumbs.ifEmpty { decode(trip.encodedTrailMaps.orEmpty()) }
            }
            return decode(day?.trips.orEmpty().flatMap { it.encodedTrailMaps.orEmpty() })
        }

        private fun decode(trails: List<String>) = trails.flatMap { PolyUtil.decode(it) }
            .map { ORPV2BreadCrumbs(latitude = it.latitude, longitude = it.longitude) }
    }
}
