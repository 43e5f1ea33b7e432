/*
 * Draws area shapes on a Google map, computes their geometry, moves the camera, and fetches
 * distance results for the selected vehicle or the device. Polygons join marker positions in list
 * order, and sortByAngle can order a list around a pivot, with the shared pivot field carrying
 * that point from findMaxLatitudePosition into each comparison. calculateAreaInUnits turns the
 * same markers into a planar fan-of-triangles area in square kilometres or square miles. Location
 * helpers check privacy mode and permission, then use a known position or fall back to the bounds
 * of the vehicle market's country found by text search. Distance helpers hand the caller's
 * callback a request result, null, or a bare failure.
 */
package app.alerts.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.locale2.UnitSettings
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.CountryCode
import com.zaldetra.global.myuconnect.view.DrmLoadingMarker
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.PendingResult
import com.google.maps.model.DistanceMatrix
import com.google.maps.model.PlacesSearchResult
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sqrt

object MapUtils {

    /**
     * Set by moveToCurrentLocation to the vehicle position it last used.
     */
    var currentLocation: LatLng? = null

    // Function to create and return a polygon shape
    fun createShapePolygon(
        map: GoogleMap,
        orderedMarkerList: ArrayList<Marker>,
        context: Context,
        isSelected: Boolean = false
    ): Polygon {
        // Fill and stroke colours are resolved against the context theme, so each screen gets its
        // themed colours.
        val polygonOptions = PolygonOptions()
        polygonOptions.fillColor(context.resources.getColor(R.color.shape_default_fill, context.theme))
        polygonOptions.strokeColor(context.resources.getColor(R.color.shape_default_stroke, context.theme))
        // A selected shape gets a stroke twice as wide, 10 versus 5 pixels; the max-size polygon
        // and the circle use the same rule.
        val strokeWidth = if (isSelected) 10f else 5f
        polygonOptions.strokeWidth(strokeWidth)

        // Vertices join in list order, so an unsorted list can draw a crossing outline;
        // sortByAngle gives a boundary order.
        for (marker in orderedMarkerList) {
            polygonOptions.add(marker.position)
        }

        // The camera animation starts before the polygon is added; an empty list makes the bounds
        // builder throw, so at least one marker is needed.
        zoomToMarkers(map, orderedMarkerList)

        return map.addPolygon(polygonOptions)
    }

    // Function to create and return the max size polygon shape
    fun createMaxSizePolygon(
        map: GoogleMap,
        orderedMarkerList: ArrayList<Marker>,
        context: Context,
        isSelected: Boolean = false
    ): Polygon {
        // Same flow as createShapePolygon, only with the max-size colour pair.
        val polygonOptions = PolygonOptions()
        val fillColor = context.resources.getColor(R.color.map_max_size_fill, context.theme)
        polygonOptions.fillColor(fillColor)
        val strokeColor = context.resources.getColor(R.color.map_max_size_stroke, context.theme)
        polygonOptions.strokeColor(strokeColor)
        val strokeWidth = if (isSelected) 10f else 5f
        polygonOptions.strokeWidth(strokeWidth)

        for (marker in orderedMarkerList) {
            polygonOptions.add(marker.position)
        }

        zoomToMarkers(map, orderedMarkerList)

        return map.addPolygon(polygonOptions)
    }

    // Function to draw a dashed line between two points
    fun drawDashedLine(
        map: GoogleMap?,
        marker1: Marker?,
        marker2: Marker?,
        context: Context
    ): Polyline {
        // The pattern starts with a 10-pixel gap, then a 20-pixel dash, repeated along the line.
        val patternItems: List<PatternItem> = listOf(Gap(10f), Dash(20f))

        // Both markers and the map are force-unwrapped, so a null in any of them throws instead of
        // returning.
        val polylineOptions = PolylineOptions()
            .add(marker1!!.position, marker2!!.position)
            .pattern(patternItems)
            .width(5f)
        polylineOptions.color(context.resources.getColor(R.color.shape_default_stroke, context.theme))
        return map!!.addPolyline(polylineOptions)
    }

    // Function to add circle shape to the map
    fun drawRadiusCircle(
        map: GoogleMap?,
        marker1: Marker?,
        marker2: Marker?,
        context: Context,
        isSelected: Boolean = false
    ): Circle {
        // This one distance is both the circle radius and the zoom input, so marker1 is the centre
        // and marker2 lies on the edge.
        val distance = marker1!!.position.distanceMeters(marker2!!.position)

        zoomToRadius(map!!, distance, marker1.position)

        return map.addCircle(
            CircleOptions()
                .center(marker1.position)
                .radius(distance)
                .fillColor(context.resources.getColor(R.color.shape_default_fill, context.theme))
                .strokeWidth(if (isSelected) 10f else 5f)
                .strokeColor(context.resources.getColor(R.color.shape_default_stroke, context.theme))
        )
    }

    // Method for sorting our markers by their angle around the pivot
    fun sortByAngle(markers: ArrayList<Marker>) {
        //find the pivot
        pivot = findMaxLatitudePosition(markers)
        // Sort the positions by their angle relative to the pivot
        markers.sortWith(Comparator { m1, m2 -> compareByAngle(m1, m2) })
    }

    /**
     * Comparator adapter over positions, so its result depends on pivot having been set first.
     */
    fun compareByAngle(a: Marker, b: Marker): Int {
        return comparePolarAngle(a.position, b.position)
    }

    /**
     * Shared reference point for angle comparisons: written by findMaxLatitudePosition and read by
     * comparePolarAngle, so sortByAngle sets it before sorting.
     */
    var pivot: LatLng = LatLng(0.0, 0.0)

    /**
     * Picks the northernmost marker and also stores it in pivot; ties keep the earliest marker
     * because the test is strict, and an empty list throws on the first index.
     */
    fun findMaxLatitudePosition(markers: ArrayList<Marker>): LatLng {
        //find the pivot
        pivot = markers[0].position
        pivot = markers[0].position

        for (m in markers) {
            if (m.position.latitude > pivot.latitude) {
                pivot = m.position
            }
        }
        return pivot
    }

    // Helper method to compare polar angles of two positions relative to the pivot
    fun comparePolarAngle(a: LatLng, b: LatLng): Int {
        // The pivot always sorts first.
        if (a == pivot) return -1
        if (b == pivot) return 1

        // Every other point is at or south of the pivot, so the numerator is never negative:
        // points south-east give a negative slope, points south-west a positive one, and points
        // level with the pivot give zero.
        val slopeA = slopeBetween(pivot, a)
        val slopeB = slopeBetween(pivot, b)

        // Points in line with the pivot are ordered nearest first.
        if (slopeA == slopeB) {
            // If slopes are equal, return close to pivot
            return if (distanceBetween(pivot, a) < distanceBetween(pivot, b)) -1 else 1
        }

        // The zero-or-negative group, the east side, comes before the positive group.
        if (slopeA <= 0 && slopeB > 0) return -1
        if (slopeA > 0 && slopeB <= 0) return 1

        // Within one group the larger slope goes first. Example with pivot at lat 10, lng 0: A(9,
        // 2) has slope -0.5, B(8, 1) has -2, C(9, -2) has 0.5, so the order is pivot, A, B, C, a
        // clockwise sweep from east through south to west.
        return if (slopeA > slopeB) -1 else 1
    }

    // Helper method to calculate the slope between two positions
    fun slopeBetween(a: LatLng, b: LatLng): Double {
        // Raw degrees of latitude per degree of longitude, unscaled; equal longitudes give an
        // infinite slope in Double arithmetic.
        return (a.latitude - b.latitude) / (a.longitude - b.longitude)
    }

    // Helper method to calculate the distance between two positions (using Euclidean distance)
    fun distanceBetween(a: LatLng, b: LatLng): Double {
        // Distance in raw degrees; it only ranks points in line with the pivot, so its unit does
        // not matter there.
        return sqrt((a.longitude - b.longitude).pow(2.0) + (a.latitude - b.latitude).pow(2.0))
    }

    // This will update our camera to show all markers
    fun zoomToMarkers(map: GoogleMap, markers: ArrayList<Marker>) {
        // The bounds grow to cover every marker position.
        val builder = LatLngBounds.builder()
        for (marker in markers) {
            builder.include(marker.position)
        }
        // 150 pixels of padding keep the edge markers off the map border.
        val padding = 150
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
    }

    // This will update our camera based on our radius and will position it for non-polygon shapes
    fun zoomToRadius(map: GoogleMap, r: Double, point: LatLng) {
        // Each doubling of the radius lowers the zoom by one. Example: r = 500 gives 16 - 0 - 1 =
        // 15, and r = 2000 gives 16 - 2 - 1 = 13.
        val zoomLevel = (16 - ln(r / 500) / ln(2.0)).toFloat() - 1
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, zoomLevel))
    }

    // Calculates the midpoint of two lat/lng coordinates.
    fun midpoint(marker1: Marker?, marker2: Marker): LatLng {
        // A null first marker counts as latitude 0, longitude 0, so the result is half of
        // marker2's coordinates.
        val lng1 = marker1?.position?.longitude ?: 0.0
        val lat1 = marker1?.position?.latitude ?: 0.0
        val lng2 = marker2.position.longitude
        val lat2 = marker2.position.latitude

        // Plain arithmetic mean of the coordinates, not a great-circle midpoint.
        return LatLng((lat1 + lat2) / 2.0, (lng1 + lng2) / 2.0)
    }

    // Creates a bitmap for the distance info windows indicating miles/kilometers.
    fun createDistanceInfoBitmap(layoutInflater: LayoutInflater, distance: Double): Bitmap {
        // Inflated with no parent because the view is only drawn into a bitmap and never attached.
        val customMarkerView = layoutInflater.inflate(R.layout.miles_info_window, null)
        val distanceTextView = customMarkerView.findViewById<LocalizedTextView>(R.id.distanceText)
        distanceTextView.text = distance.formatDistance()
        // Unspecified measure specs let the view take its natural content size.
        customMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Layout has to follow measuring before draw, or the view draws with zero bounds.
        customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)

        // The bitmap matches the measured size, and ARGB_8888 keeps an alpha channel for any
        // transparent parts of the layout.
        val returnedBitmap = Bitmap.createBitmap(customMarkerView.measuredWidth, customMarkerView.measuredHeight, Bitmap.Config.ARGB_8888)
        customMarkerView.draw(Canvas(returnedBitmap))
        return returnedBitmap
    }

    // Calculates the area of a spherical polygon, given the apexes of this polygon.
    fun calculatePolygonArea(vertices: List<Marker>, r: Double): Double {
        // Fewer than three vertices enclose no area.
        if (vertices.size < 3) return 0.0

        // 2·π·r is the length of a full meridian, so dividing by 360 later gives metres per
        // degree: with r = 6371009 that is about 111195 m per degree of latitude.
        val earthRadius = 2 * r * Math.PI
        val lat: MutableList<Double> = mutableListOf()
        val lng: MutableList<Double> = mutableListOf()

        //First calculate the latitude and longitude of the vertices of each triangle
        val latOriginPoint = vertices[0].position.latitude
        val lngOriginPoint = vertices[0].position.longitude
        // Each later vertex becomes a planar offset from vertex 0, giving a fan of triangles
        // rooted there.
        for (i in 1 until vertices.size) {
            val y = vertices[i].position.latitude
            val x = vertices[i].position.longitude
            // The longitude offset is scaled by the cosine of this vertex's own latitude,
            // shrinking east-west degrees away from the equator.
            lat.add(latitudeSegment(latOriginPoint, y, earthRadius))
            lng.add(longitudeSegment(lngOriginPoint, x, y, earthRadius))
        }

        //Calculate the area of each triangle
        val singleSegments: MutableList<Double> = mutableListOf()
        // Consecutive offsets form each triangle with vertex 0; n vertices give n - 1 offsets and
        // n - 2 triangles.
        for (i in 1 until lng.size) {
            val a1 = lng[i - 1]
            val b1 = lat[i - 1]
            val a2 = lng[i]
            val b2 = lat[i]
            // With this argument order triangleArea gets lng[i-1], lng[i], lat[i-1], lat[i] and
            // returns (lat[i-1]·lng[i] - lng[i-1]·lat[i]) / 2. Example: offsets (lng 4, lat 0) and
            // (lng 0, lat 3) give (0 - 12) / 2 = -6, which becomes 6 after abs.
            singleSegments.add(triangleArea(a1, a2, b1, b2))
        }

        // Signed triangle areas cancel where the fan overlaps, so for a non-crossing outline the
        // sum is the shoelace area in either winding.
        var polygonArea = 0.0
        for (area in singleSegments) {
            polygonArea += area
        }

        //Return the absolute value of the polygon area
        return abs(polygonArea)
    }

    /**
     * Degree difference times metres per degree, given er as the full circumference.
     */
    fun latitudeSegment(startLat: Double, endLat: Double, er: Double): Double {
        return (endLat - startLat) * er / 360.0
    }

    /**
     * startLat is the latitude for the cosine; the caller passes the vertex latitude here.
     */
    fun longitudeSegment(startLong: Double, endLong: Double, startLat: Double, er: Double): Double {
        return (endLong - startLong) * er * cos(Math.toRadians(startLat)) / 360.0
    }

    /**
     * Unweighted mean of the vertices, not the area centroid; an empty list gives NaN from
     * dividing by zero.
     */
    fun computeCentroid(markers: ArrayList<Marker>): LatLng {
        var centroidLat = 0.0
        var centroidLng = 0.0

        for (marker in markers) {
            centroidLat += marker.position.latitude
            centroidLng += marker.position.longitude
        }

        centroidLat /= markers.size
        centroidLng /= markers.size

        return LatLng(centroidLat, centroidLng)
    }

    // Function to get the area of the polygon in the current units
    fun calculateAreaInUnits(markers: List<Marker>): Double {
        // The area uses an Earth radius of 6371009 m, then square metres become square kilometres
        // by dividing by a million.
        return when (UnitConverter.currentUnitSystem()) {
            UnitSettings.UnitSystem.System.IMPERIAL -> {
                val areaInMeters = calculatePolygonArea(markers, 6371009.0) / (1000 * 1000)
                // One square mile is about 2.59 square kilometres; for example, 5.18 km² becomes
                // 2.0 mi².
                val miles = 2.59
                areaInMeters / miles
            }

            else -> {
                // SI units (square kilometers)
                calculatePolygonArea(markers, 6371009.0) / (1000 * 1000)
            }
        }
    }

    // Function to calculate the area of a triangle
    fun triangleArea(a1: Double, b1: Double, a2: Double, b2: Double): Double {
        // Half the 2D cross product of two offset vectors from the fan origin; see the call in
        // calculatePolygonArea for which value lands in which parameter.
        return (a2 * b1 - a1 * b2) / 2
    }

    @SuppressLint("MissingPermission")
    fun moveToCurrentLocation(map: GoogleMap, activity: Activity, vehicleMarker: DrmLoadingMarker?): DrmLoadingMarker? {
        // Set only inside the UI-thread block below.
        var newMarker: DrmLoadingMarker? = null
        val vr = FcaApplication.sessionHandler().selectedVehicle()
        // A missing location counts as invalid.
        val hasLocation = vr.location?.isValidCoords ?: false

        // The vehicle position is used only with privacy mode inactive and valid coordinates;
        // otherwise locateUser tries the device location.
        if (vr.privacyMode == PrivacyMode.INACTIVE && hasLocation) {
            vr.location?.let { location ->
                val loc = LatLng(location.latitude, location.longitude)
                // The marker change is posted to the UI thread, while the camera move below runs
                // directly on the calling thread.
                activity.runOnUiThread {
                    newMarker = updateLocationMarker(vehicleMarker, loc, activity, map)
                }
                currentLocation = loc
                // Jumps to zoom 15 without animation.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15.0f))
            }
        } else {
            locateUser(map, activity)
        }
        // An existing marker is returned as is, since updateLocationMarker only moves it.
        return vehicleMarker ?: newMarker // We return our new marker, if there is a new marker added
    }

    /**
     * Moves an existing marker and returns null, or adds a new marker at loc and wraps it;
     * activity must be a LifecycleOwner or the cast throws.
     */
    fun updateLocationMarker(vehicleMarker: DrmLoadingMarker?, loc: LatLng, activity: Activity, map: GoogleMap): DrmLoadingMarker? {
        if (vehicleMarker != null) {
            vehicleMarker.marker.position = loc
        } else {
            val tir = map.addMarker(MarkerOptions().position(loc))
            return DrmLoadingMarker(activity as LifecycleOwner, tir)
        }
        return null
    }

    @SuppressLint("MissingPermission")
    fun locateUser(map: GoogleMap, context: Context, locationUpdate: ((LatLng?) -> Unit?)? = null) {
        // Needs the permission passed here; without it, the market-country fallback runs.
        if (DateFormatter.hasPermission(context, StringDecryptor.decrypt("", ""))) {
            // Uses the cached last known location rather than requesting a fresh fix; a null
            // result also falls back.
            FcaApplication.Companion.locationClient().lastLocation.addOnSuccessListener { location ->
                location?.let {
                    val currLatLng = LatLng(it.latitude, it.longitude)
                    // The caller gets the position before the camera moves.
                    locationUpdate?.invoke(currLatLng)
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(currLatLng, 15f))
                } ?: run {
                    fallbackToMarketCountry(map, locationUpdate)
                }
            }
        } else {
            fallbackToMarketCountry(map, locationUpdate)
        }
    }

    // In case we cannot fetch last location, we move to the country of the vehicle's market.
    fun fallbackToMarketCountry(map: GoogleMap, locationUpdate: ((LatLng?) -> Unit?)? = null) {
        // The caller is told there is no device location before any search, so the callback gets
        // null even if the country search later succeeds.
        locationUpdate?.invoke(null)  //set no location
        FcaApplication.Companion.let { i ->
            if (i.sessionHandler().selectedVehicle().market.isNotBlank()) {
                // The raw resource holds a JSON array that is parsed into CountryCode objects.
                val cjson = i.getAppContext().readRawResource(R.raw.country_code)
                val codes = Gson().fromJson(cjson, Array<CountryCode>::class.java)
                for (code in codes) {
                    // Market and code are compared case-insensitively, and every matching entry
                    // issues its own search.
                    if (code.code?.uppercase() == FcaApplication.sessionHandler().selectedVehicle().market.uppercase()) {
                        // A matching entry with a null name throws here, outside the try below.
                        val request = MapsRequests.textSearchRequest(code.name!!, type = StringDecryptor.decrypt("", ""))
                        try {
                            // await returns the response directly instead of through a callback;
                            // any exception it throws is logged below.
                            request.await().let { result ->
                                if (result.results != null && result.results?.isNotEmpty() == true) {
                                    val builder: LatLngBounds.Builder = LatLngBounds.builder()

                                    // Only the first result's viewport is used; its two corners
                                    // become map LatLng values framed with 20 pixels of padding.
                                    result.results[0]?.apply {
                                        builder.include(MapsRequests.toGmsLatLng(geometry.viewport.northeast))
                                        builder.include(MapsRequests.toGmsLatLng(geometry.viewport.southwest))
                                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.logError()
                        }
                    }
                }
            }
        }
    }

    // Requests the distance matrix from the vehicle location, if privacy mode is inactive.
    fun requestDistanceMatrix(destinations: Array<PlacesSearchResult>, callback: PendingResult.Callback<DistanceMatrix>) {
        // Three outcomes reach the callback: a request from the vehicle position, onResult(null)
        // when that position is missing, or onFailure with a bare Throwable when privacy mode is
        // active.
        FcaApplication.Companion.let { i ->
            if (i.sessionHandler().selectedVehicle().privacyMode == PrivacyMode.INACTIVE) {
                val location = i.sessionHandler().selectedVehicle().location?.let {
                    // The distance request takes the web-service LatLng type, not the map LatLng.
                    com.google.maps.model.LatLng(it.latitude, it.longitude)
                }
                if (location != null) {
                    MapsRequests.distanceMatrixForResults(location, destinations, UnitConverter.currentUnitSystem()).setCallback(callback)
                } else {
                    callback.onResult(null)
                }
            } else {
                callback.onFailure(Throwable())
            }
        }
    }

    // This function fetches last location and requests the distance matrix from it.
    // It calls the callback function with the result or a failure.
    @SuppressLint("MissingPermission")
    fun requestDistanceMatrixFromLocation(context: Context, destinations: Array<PlacesSearchResult>, callback: PendingResult.Callback<DistanceMatrix>) {
        // Same three-way callback contract as requestDistanceMatrix, but gated on device
        // permission and the last known location instead of privacy mode.
        if (DateFormatter.hasPermission(context, StringDecryptor.decrypt("", ""))) {
            FcaApplication.Companion.locationClient().lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    // The matrix covers every destination from the device position in the current
                    // unit system.
                    MapsRequests.distanceMatrixForResults(MapsRequests.toMapsLatLng(location), destinations, UnitConverter.currentUnitSystem()).setCallback(callback)
                } else {
                    callback.onResult(null)
                }
            }
        } else {
            callback.onFailure(Throwable())
        }
    }

    // This function fetches last location and requests the distance to the given address.
    @SuppressLint("MissingPermission")
    fun requestDistanceToAddress(context: Context, address: String, callback: PendingResult.Callback<DistanceMatrix>) {
        // Like requestDistanceMatrixFromLocation, but with a single address as the destination and
        // driving distances.
        if (DateFormatter.hasPermission(context, StringDecryptor.decrypt("", ""))) {
            FcaApplication.Companion.locationClient().lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    MapsRequests.distanceMatrixDriving(MapsRequests.toMapsLatLng(location), address, UnitConverter.currentUnitSystem()).setCallback(callback)
                } else {
                    callback.onResult(null)
                }
            }
        } else {
            callback.onFailure(Throwable())
        }
    }
}
