package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.map.trips.TripReportNavigation
import app.offroad.toTripDetails
import app.vehicle.viewmodel.offroad.OffRoadPagesViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesIndividualTripDetailsBinding
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import app.account.api.Result2
import java.text.DateFormat
import java.util.Date

/**
 * The details of one off-road trip ([OffRoadPagesIndividualTripDetailsFragmentArgs]: trip and
 * segment): loads it with the activity's OffRoadPagesViewModel, shows its date, totals, address and
 * trail, and opens its smooth-track replay.
 */
class OffRoadPagesIndividualTripDetailsFragment : BaseFragment() {

    val viewModel: OffRoadPagesViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOffRoadPagesIndividualTripDetailsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = OffRoadPagesIndividualTripDetailsFragmentArgs.fromBundle(requireArguments())
        view.findViewById<View>(R.id.orp_trip_details_back).setOnClickListener { navigateBack() }
        val smoothTrack = view.findViewById<View>(R.id.orp_trip_details_smooth_track)
        smoothTrack.isEnabled = false
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.orp_trip_details_map_container, mapFragment).commitNow()

        viewModel.getTripData().observe(viewLifecycleOwner) { trip ->
            hideProgress()
            val details = toTripDetails(trip)
            showTrip(view, details)
            mapFragment.getMapAsync { drawTrail(it, details) }
            smoothTrack.isEnabled = true
            smoothTrack.setOnClickListener {
                findNavController().navigate(TripReportNavigation.newSingleTripDirections(true, null, details))
            }
        }
        viewModel.editResult().observe(viewLifecycleOwner) { event ->
            if (event.take() is Result2.Failure) {
                hideProgress()
                showErrorState()
            }
        }
        val tripId = args.tripId
        val segmentId = args.segmentId
        if (tripId != null && segmentId != null) {
            showProgress()
            viewModel.loadTrip(tripId, segmentId)
        }
    }

    private fun showTrip(view: View, trip: ORPV2TripDetails) {
        view.findViewById<TextView>(R.id.orp_trip_details_title).text =
            trip.startTime?.let { DateFormat.getDateInstance().format(Date(it)) }.orEmpty()
        view.findViewById<TextView>(R.id.orp_trip_details_summary).text = getString(
            R.string.p7_orp_day_summary,
            (trip.distanceTraveled ?: 0.0) / METERS_PER_KM,
            (trip.duration ?: 0L) / MILLIS_PER_MINUTE
        )
        view.findViewById<TextView>(R.id.orp_trip_details_address).text = addressLine(trip.address)
    }

    private fun drawTrail(googleMap: GoogleMap, trip: ORPV2TripDetails) {
        val points = trip.encodedTrailMaps.orEmpty().flatMap { PolyUtil.decode(it) }
        if (points.isEmpty()) return
        googleMap.addPolyline(PolylineOptions().addAll(points).color(Color.rgb(0x8B, 0x5A, 0x2B)).width(8f))
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, TRAIL_PADDING))
    }

    companion object {
        private const val TRAIL_PADDING = 100
        private const val METERS_PER_KM = 1000.0
        private const val MILLIS_PER_MINUTE = 60_000L

        /** The trip's start address on one line: street, town and region, the parts it has. */
        fun addressLine(address: TripReportModel.TripReportV2Address?): String = address?.let {
            listOfNotNull(
                listOfNotNull(it.streetNumber, it.streetName).joinToString(" ").ifBlank { null },
                it.municipality, it.countrySubdivision
            ).joinToString(", ")
        }.orEmpty()
    }
}
