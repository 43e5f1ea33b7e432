/*
 * Keeps a marker on a circle around a fixed center and moves it whenever its bearing changes.
 */
package app.map.cluster

import app.alerts.util.GeoMath
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class OrbitingMarker(
    val marker: Marker,
    private val center: LatLng,
    private val distanceToCenter: Double,
    bearing: Float
) {
    var bearing: Float = bearing
        private set

    /**
     * Records the bearing without moving the marker.
     */
    fun setBearingSilently(newBearing: Float) {
        this.bearing = newBearing
    }

    fun setBearing(newBearing: Float) {
        // An unchanged bearing skips moving the marker.
        if (newBearing == bearing)
            return

        bearing = newBearing
        marker.position =
            GeoMath.offsetLatLng(center, newBearing, distanceToCenter + 0.25f)
    }
}
