package app.zaltetor.ui

import android.annotation.SuppressLint
import android.graphics.Color
import app.R
import app.alerts.util.getColorFromPalette
import app.alerts.util.getGraphicStyle
import app.alerts.util.scaleToPixels
import app.alerts.util.scaleToPixelsCeil
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.routing.RoutingObj
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class JeepTrailDetailFragment : BaseFragment() {

    var expanded = false

    var closeButton: LocalizedImageView? = null

    var highlightStatus = false

    val bottomOffset: Int = getColorFromPalette(StringDecryptor.decrypt("", "")).toInt()

    var peekHeight = 280

    fun drawRoute(routingObj: RoutingObj) {
        val map: GoogleMap? =
            vehicleFinderActivity.map
        if (map != null) {
            val routePoints = VehicleHelper.toRoutePoints(routingObj.legs)
            val nortEastBound = VehicleHelper.getNortEastBound(routePoints)
            val southWestBound = VehicleHelper.getSouthWestBound(routePoints)

            if (nortEastBound != null && southWestBound != null) {
                val latLngBounds = LatLngBounds.Builder()
                    .include(nortEastBound)
                    .include(southWestBound)
                    .build()
                val fragment =
                    vehicleFinderActivity.supportFragmentManager.findFragmentById(
                        com.fca.myconnect.alfaromeo.iap.R.id.finder_map_map
                    )
                val mapView = fragment!!.requireView()

                map.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds, mapView.width,
                        mapView.height - scaleToPixelsCeil(240),
                        100
                    )
                )

                map.moveCamera(
                    CameraUpdateFactory.scrollBy(
                        0f,
                        scaleToPixels(120).toFloat()
                    )
                )

                // Two stacked polylines: a wide outline and a narrower line on top of it
                val polyLineOptions = PolylineOptions().addAll(routePoints)
                val polylines =
                    arrayOf(
                        map.addPolyline(polyLineOptions).apply {
                            color = Color.parseColor(StringDecryptor.decrypt("", ""))
                            jointType = JointType.ROUND
                            startCap = RoundCap()
                            endCap = RoundCap()
                            width = scaleToPixels(14).toFloat()
                        },
                        map.addPolyline(polyLineOptions).apply {
                            color = Color.parseColor(StringDecryptor.decrypt("", ""))
                            jointType = JointType.ROUND
                            startCap = RoundCap()
                            endCap = RoundCap()
                            width = scaleToPixels(6).toFloat()
                        }
                    )

                setRoutePolylines(polylines)
            }
        }
    }

    @SuppressLint("")
    fun showSummary(routingObj: RoutingObj) {
        peekHeight = 240
        setPeekHeight(240)
        closeButton?.setOnClickListener { sendAndGoViewModel.clearRoute() }
        if (highlightStatus) {
            requireView().findViewById<LocalizedTextView>(R.id.route_status_text).apply {
                setTextColor(
                    getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
                )
                text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.route_status_text).apply {
                setTextColor(bottomOffset.toInt())
                text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
        }

        requireView().findViewById<LocalizedTextView>(R.id.route_destination_text).text =
            TextHelper.localizeFormatted(
                StringDecryptor.decrypt("", ""),
                placeResult?.placesSearchResult?.name
                    ?: chargeStation?.poi?.name ?: jeepTrail!!.poi.name
            )

        requireView().findViewById<LocalizedTextView>(R.id.route_vehicle_text).text =
            VehicleHelper.getVehicleDisplayName(poiViewModel.getVehicleDetails().value as VehicleDetails?)
                ?.let { TextHelper.localizeFormatted(StringDecryptor.decrypt("", ""), it) }

        val lengthInMeters = routingObj.summary.lengthInMeters
        val travelTimeInSeconds = routingObj.summary.travelTimeInSeconds

        requireView().findViewById<LocalizedTextView>(R.id.route_summary_text).text =
            DistanceFormatter.formatDuration(travelTimeInSeconds) +
                    StringDecryptor.decrypt("", "") +
                    ViewUtils.formatLength(lengthInMeters)

        ViewUtils.show(requireView().findViewById(R.id.route_vehicle_text))
        ViewUtils.show(requireView().findViewById(R.id.route_destination_text))
        ViewUtils.show(requireView().findViewById(R.id.route_status_text))
        ViewUtils.show(requireView().findViewById(R.id.route_summary_text))
        ViewUtils.hide(requireView().findViewById(R.id.poi_details_layout))
        ViewUtils.hide(requireView().findViewById(R.id.poi_divider))
        ViewUtils.hide(requireView().findViewById(R.id.poi_info_text))
        ViewUtils.hide(requireView().findViewById(R.id.poi_description_text))
        ViewUtils.hide(requireView().findViewById(R.id.poi_header_layout))
        ViewUtils.hide(requireView().findViewById(R.id.poi_rating_bar))
        ViewUtils.hide(requireView().findViewById(R.id.poi_image))
        ViewUtils.hide(requireView().findViewById(R.id.poi_action_button))
    }

}
