/*
 * Helpers for drawing off-road trips on a Google map and their elevation profile on an
 * MPAndroidChart LineChart. The map helpers add styled polylines and centred icon markers, fit the
 * camera to a start and end point, and draw trip trails while recording which polyline belongs to
 * which trip. Trail drawing relies on LocationTextLoader.parseEncodedTrail to turn an encoded
 * trail string into coordinates. The chart side builds one line dataset from breadcrumb altitudes
 * with x equal to the breadcrumb index, so highlightPoint must be given that same index.
 */
package app.map.trips

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.alerts.util.IconMarkerView
import app.alerts.util.LocationTextLoader
import app.alerts.util.drawableToBitmap
import app.alerts.util.scaleToPixels
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2Trips
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

/**
 * Adds the polyline first and then styles the returned object, so every caller gets round joints
 * and caps no matter what the passed options held; width and color set here override any width or
 * color already in polylineOptions.
 */
fun GoogleMap.addRoutePolyline(polylineOptions: PolylineOptions, widthInPixels:Float, color:Int, clickable:Boolean):Polyline{
    val polyline = this.addPolyline(polylineOptions)
    polyline.isClickable = clickable
    polyline.color = color
    polyline.jointType = JointType.ROUND
    polyline.startCap = RoundCap()
    polyline.endCap = RoundCap()
    polyline.width = widthInPixels
    return polyline
}

/**
 * The 0.5/0.5 anchor centres the icon on the position instead of the default bottom-centre pin
 * tip; the non-null assertion throws if the map returns no marker.
 */
fun GoogleMap.addIconMarker(position:LatLng, icon:BitmapDescriptor):Marker{
    return this.addMarker(MarkerOptions().position(position)
        .anchor(0.5f, 0.5f)
        .icon(icon)
       )!!
}

/**
 * Does nothing unless both points are known; the bounds cover only these two points, so a route
 * that bends far outside them may be cut off.
 */
fun GoogleMap.zoomToBounds(start:LatLng?, end:LatLng?, openDetail:Boolean){
    if(start != null && end != null) {
        // Padding in pixels kept between the fitted bounds and the edges of the padded map area.
        val padding = 150

        val latlngBounds = LatLngBounds.Builder()
            .include(start)
            .include(end)
            .build()

        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latlngBounds, padding)
        // Map padding is applied before the camera animates, so the bounds fit inside the area
        // above the bottom padding: 650 px when openDetail is true, otherwise 100 px.
        this.setPadding(0,0,0,if(openDetail) (650) else (100) )
        this.animateCamera(cameraUpdate)
    }
}

/**
 * The two markers are returned in start/end order so callers can remove or move them later.
 */
fun GoogleMap.addStartEndMarkers(start: LatLng, end: LatLng, startBitmap: BitmapDescriptor, endBitmap: BitmapDescriptor): Pair<Marker, Marker> {
    val startMarker = this.addIconMarker(start, startBitmap)
    val endMarker = this.addIconMarker(end, endBitmap)
    return Pair(startMarker, endMarker)
}

fun GoogleMap.addWaypointMarker(
        position: LatLng,
        waypoint: Bitmap,
        zIndex: Float,
        breadCrumb: ORPV2BreadCrumbs? = null
): Marker {
    // Markers sit at the given zIndex, so callers control which of several overlapping markers is
    // drawn on top.
    val options = MarkerOptions().position(position).zIndex(zIndex).visible(false) // Set initial visibility to false
    val marker = addMarker(options)!!
    val newWayPoint = BitmapDescriptorFactory.fromBitmap(waypoint)
    marker.isVisible = true // Ensure the marker is visible
    marker.setIcon(newWayPoint)
    // The breadcrumb is kept as the marker tag so a later marker click can read back the data
    // point; with no breadcrumb the tag is left unset.
    breadCrumb?.let { marker.tag = it }
    return marker
}

/**
 * Uses a fixed zIndex of 1 and the bundled new-waypoint drawable.
 */
fun GoogleMap.addNewWaypointMarker(context: Context, position: LatLng): Marker {
    val options = MarkerOptions().position(position).zIndex(1f).visible(false) // Set initial visibility to false
    val marker = addMarker(options)!!

    // If the drawable cannot be loaded or converted to a bitmap, the marker stays invisible with
    // the default icon but is still returned.
    AppCompatResources.getDrawable(context, R.drawable.ic_graph_new_waypoint)
            ?.drawableToBitmap()?.let { waypointIcon ->
                val newWayPoint = BitmapDescriptorFactory.fromBitmap(waypointIcon)
                marker.isVisible = true // Ensure the marker is visible
                marker.setIcon(newWayPoint)
            }

    return marker
}

/**
 * Call before drawing: clear() removes every polyline and marker already on the map, so anything
 * added earlier is lost.
 */
fun GoogleMap
        .setupMap(
                onMapClick: ((LatLng) -> Unit)? = null,
                onMapLoaded: GoogleMap.OnMapLoadedCallback): GoogleMap {
    // With a null onMapClick the listener is still installed but clicks are ignored.
    setOnMapClickListener { latLng -> onMapClick?.invoke(latLng) }
    clear()
    setOnMapLoadedCallback(onMapLoaded)
    return this
}

/**
 * Draws one trail per session from the first encoded trail only, and returns every drawn
 * coordinate for camera fitting plus a map from polyline id to its session.
 */
fun GoogleMap.drawTripRoutes(
        context: Context,
        sessions: List<ORPV2Trips>
): Pair<List<LatLng>, HashMap<String, ORPV2Trips>> {
    val allLatLng = mutableListOf<LatLng>()
    val sessionMap = hashMapOf<String, ORPV2Trips>()
    sessions.forEach { session ->
        val encodedTrailString = session.encodedTrailMaps?.first()
        // When a session has no trail or the trail cannot be parsed, the route falls back to the
        // single point (0.0, 0.0), which is still added to allLatLng.
        val polylineCoordinates = encodedTrailString?.let {
            LocationTextLoader.parseEncodedTrail(it)
        } ?: Pair(session.encodedTrailMaps?.first(), listOf(LatLng(0.0,0.0)))

        allLatLng.addAll(polylineCoordinates.second)

        val polylineOptions = PolylineOptions()
                .addAll(polylineCoordinates.second)

        // Each trail is drawn twice: a 14-unit dark blue line under an 8-unit light blue line on
        // top, giving a light line with a 3-unit blue border on each side.
        val widthInPixels = 14.scaleToPixels()
        this.addRoutePolyline(polylineOptions, widthInPixels,
                ContextCompat.getColor(context, R.color.default_blue), false)
        val polyline = this.addRoutePolyline(polylineOptions, 8.scaleToPixels(),
                ContextCompat.getColor(context, R.color.light_blue), false)
        // Only the top light-blue polyline's id is recorded, so a lookup by the id of the wider
        // underlying line finds nothing.
        sessionMap[polyline.id] = session
    }
    return Pair(allLatLng, sessionMap)
}

/**
 * Unlike drawTripRoutes, draws every encoded trail of each session and maps polyline ids to
 * session id strings; the list of top polylines lets callers restyle or remove them later.
 */
fun GoogleMap.drawTripRoutesWithSessions(
        context: Context,
        sessions: List<ORPV2Trips>
): Triple<List<LatLng>, HashMap<String, String>, List<Polyline>> {
    val allLatLng = mutableListOf<LatLng>()
    val sessionMap = hashMapOf<String, String>()
    val allPolylines = mutableListOf<Polyline>()

    sessions.forEach { session ->
        // Process all encoded trails, not just the first one
        session.encodedTrailMaps?.forEach { encodedTrailString ->
            val polylineCoordinates = LocationTextLoader.parseEncodedTrail(encodedTrailString)
                    ?: Pair(session.encodedTrailMaps?.first(), listOf(LatLng(0.0,0.0)))

            allLatLng.addAll(polylineCoordinates.second)

            val polylineOptions = PolylineOptions()
                    .addAll(polylineCoordinates.second)

            val widthInPixels = 14.scaleToPixels()
            this.addRoutePolyline(polylineOptions, widthInPixels,
                    ContextCompat.getColor(context, R.color.default_blue), false)
            val polyline = this.addRoutePolyline(polylineOptions, 8.scaleToPixels(),
                    ContextCompat.getColor(context, R.color.light_blue), false)
            allPolylines.add(polyline)

            // Sessions with a null id still get drawn, but their polylines are missing from
            // sessionMap.
            session.sessionId?.let {
                sessionMap[polyline.id] = it
            }
        }
    }
    return Triple(allLatLng, sessionMap, allPolylines)
}

/**
 * Switches between hybrid and normal: any non-hybrid type (normal, satellite, terrain) becomes
 * hybrid, and hybrid becomes normal; the new type is returned.
 */
fun GoogleMap.toggleMapType(): Int {
    // If the current map type is not hybrid, set it to hybrid
    if (mapType != GoogleMap.MAP_TYPE_HYBRID) {
        mapType = GoogleMap.MAP_TYPE_HYBRID
    }
    // If the current map type is hybrid, set it to normal
    else if (mapType != GoogleMap.MAP_TYPE_NORMAL) {
        mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    // Return the current map type
    return mapType
}

/**
 * Can be called again with new breadcrumbs: later calls keep the existing styled dataset and only
 * swap its values.
 */
fun LineChart.setupElevationChart(
        context: Context,
        marker: Bitmap?,
        wayPoints: List<ORPV2BreadCrumbs>?,
        graphElevationPoints: OnChartValueSelectedListener
) {
    val values = ArrayList<Entry>()

    description.isEnabled = false
    isTouchEnabled = true

    setOnChartValueSelectedListener(graphElevationPoints)
    setDrawGridBackground(false)

    // create a custom MarkerView (extend MarkerView) and specify the layout
    // to use for it
    val mv = IconMarkerView(context, R.layout.graph_marker_layout)
    // Binding the marker view to this chart lets the library keep the marker inside the chart
    // bounds.
    mv.setChartView(this) // For bounds control

    marker?.let {
        mv.setMarkerIcon(it) // Set the marker icon
    }
    setMarker(mv) // Set the marker to the chart

    // enable dragging (translation) of the chart
    setDragEnabled(true)

    // disable scaling on both axes
    setScaleEnabled(false)

    // scale both axes together when pinching
    setPinchZoom(true)
    // The legend is hidden, so the legend form and form-line settings below have no visible effect
    // while it stays disabled.
    getLegend().isEnabled = false

    getLegend().form = Legend.LegendForm.LINE

    val xAxis = this.xAxis
    xAxis.disableGridDashedLine()
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false) // Hide grid lines
    xAxis.isEnabled = false

    val yAxisRight = this.axisRight
    yAxisRight.setDrawAxisLine(false)
    yAxisRight.setDrawGridLines(false) // Hide grid lines
    yAxisRight.isEnabled = false

    val yAxisLeft = this.axisLeft
    yAxisLeft.isEnabled = false

    // Each breadcrumb becomes one entry with x = its index; breadcrumbs with no altitude are
    // skipped, leaving a gap in x. With 5 breadcrumbs, index 0 gets the start icon and index 4 the
    // end icon; a single breadcrumb matches index 0 first and gets the start icon.
    wayPoints?.forEachIndexed { index, wayPoint ->
        when (index) {
            0 -> {
                wayPoint.altitude?.let {
                    values.add(
                            Entry(
                                    index.toFloat(),
                                    it.toFloat(),
                                    ContextCompat.getDrawable(context, R.drawable.ic_graph_start)
                            )
                    )
                }
            }

            (wayPoints.size - 1) -> {
                wayPoint.altitude?.let {
                    values.add(
                        Entry(
                            index.toFloat(),
                            it.toFloat(),
                            ContextCompat.getDrawable(context, R.drawable.ic_graph_end)
                        )
                    )
                }
            }

            else -> {
                // Middle breadcrumbs flagged as waypoints with a non-blank wayPointType1 reuse the
                // end icon; others are plain entries with no icon.
                if(wayPoint.isWayPoint == true && !wayPoint.wayPointType1.isNullOrBlank()){
                    wayPoint.altitude?.let {
                        values.add(
                            Entry(
                                index.toFloat(),
                                it.toFloat(),
                                ContextCompat.getDrawable(context, R.drawable.ic_graph_end)
                            )
                        )
                    }
                }else {
                    wayPoint.altitude?.let { values.add(Entry(index.toFloat(), it.toFloat())) }
                }
            }
        }

    }

    // Update the dataset with new values
    val existingData = this.data
    // Only the first dataset is reused and it is cast to LineDataSet, so a chart holding another
    // dataset type at index 0 would throw here.
    if (existingData != null && existingData.dataSetCount > 0) {
        // Update the dataset and refresh chart
        val dataSet = existingData.getDataSetByIndex(0) as LineDataSet
        // Replacing the values is not enough: the dataset, the chart data and the chart must each
        // be notified to recompute min/max before invalidate redraws.
        dataSet.values = values
        dataSet.notifyDataSetChanged()
        existingData.notifyDataChanged()
        this.notifyDataSetChanged()
        this.invalidate()
    } else {
        // Create a new dataset if none exists
        val dataSet = LineDataSet(values, null)
        // Icons must be enabled on the dataset or the start, end and waypoint drawables attached
        // to entries are never drawn.
        dataSet.setDrawIcons(true)

        // Draw the line in the default blue
        dataSet.lineWidth = 3f
        dataSet.color = ContextCompat.getColor(context, R.color.default_blue)

        dataSet.fillDrawable = ContextCompat.getDrawable(context, R.drawable.graph_background)
        val highlightColor = Color.BLACK
        dataSet.highLightColor = highlightColor

        dataSet.highlightLineWidth = 2f

        // (Optional) Customize points
        dataSet.setDrawCircles(false)
        dataSet.setDrawCircleHole(false)
        dataSet.circleRadius = 1f

        // Customize legend
        dataSet.formLineWidth = 2f
        val pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f) // 10f line, 5f space
        dataSet.formLineDashEffect = pathEffect
        dataSet.formSize = 15f

        dataSet.setDrawValues(false)

        // Set the dash length, space length and phase of the highlight line
        dataSet.enableDashedHighlightLine(20f, 10f, 0f)

        // Fill the area below the line
        dataSet.setDrawFilled(true)

        // Filling down to the left axis minimum keeps the shaded area reaching the chart bottom
        // even when altitudes are far above zero.
        dataSet.fillFormatter = IFillFormatter { _, _ ->
            // Dynamically set the fill level to the bottom of the chart
            this.axisLeft.axisMinimum
        }

        // Show only the vertical highlight indicator
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawVerticalHighlightIndicator(true)

        // Set the dataset to the chart
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(dataSet)

        // Create and set the LineData
        this.data = LineData(dataSets)
        this.invalidate()
    }
}

/**
 * The index is used as the x value, matching the breadcrumb index used as x when entries are
 * built, and it always targets dataset 0.
 */
fun LineChart.highlightPoint(index: Int) {
    this.highlightValues(arrayOf(Highlight(index.toFloat(), 0, 0)))
}
