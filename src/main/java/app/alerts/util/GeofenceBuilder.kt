/*
 * Builds Geofence objects for alerts, either a circle around one point or a path through a list of
 * map markers, and holds the markers that were picked. setMarkers and setLastMarker each record
 * the current time, and getMarkerOrList compares those two times to return whichever was set
 * later.
 */
package app.alerts.util

import app.alerts.util.UnitConverter.currentUnitSystem
import com.zaldetra.global.myuconnect.data.local.Center
import com.zaldetra.global.myuconnect.data.local.Geofence
import com.zaldetra.global.myuconnect.data.local.Path
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

class GeofenceBuilder {
    @JvmField
    var markers: ArrayList<Marker> = ArrayList()
    @JvmField
    var lastMarker:Marker? = null
    @JvmField
    val paths = ArrayList<Path>()
    @JvmField
    var markerSetTime:Long = 0
    @JvmField
    var listUpdatedTime:Long = 0

    /**
     * Copies the given markers into the held list rather than keeping the caller's list, so later
     * changes to the argument do not reach it.
     */
    fun setMarkers(list: ArrayList<Marker>){
        markers.clear()
        markers.addAll(list)
        listUpdatedTime = System.currentTimeMillis()
    }

    fun toCenterGeofence(marker: LatLng, radius:Double):Geofence{
        val centre = Center()

        centre.latitude = marker.latitude
        centre.longitude = marker.longitude

        // The when covers both unit systems, and the chosen text is upper-cased with the default
        // locale before it goes into the geofence.
        val radiusUnits = when(currentUnitSystem()){
            app.locale2.UnitSettings.UnitSystem.System.METRIC -> StringDecryptor.decrypt("", "")
            app.locale2.UnitSettings.UnitSystem.System.IMPERIAL -> StringDecryptor.decrypt("", "")
        }

        val radiusData = radius

        val geofence = Geofence(shape = StringDecryptor.decrypt("", ""), center = centre,
                radius = radiusData , radiusUnits = radiusUnits.uppercase(Locale.getDefault()))
        // Path is cleared so that only the centre, radius and units describe the shape.
        geofence.path = null
        return geofence
    }

    fun toPathGeofence(markers:ArrayList<Marker>,radius: Double):Geofence{
       // The shared paths field is emptied and refilled on every call, then passed as the geofence
       // path, while the radius becomes the buffer distance.
       paths.clear()

        for(marker in markers){
            val path = Path()
            path.latitude = marker.position.latitude
            path.longitude = marker.position.longitude
            paths.add(path)
        }

        val geofence = Geofence(shape = StringDecryptor.decrypt("", ""),
            path = paths, bufferDistance = radius)

        // The circle fields are cleared so that only the path and buffer distance describe the
        // shape.
        geofence.center = null
        geofence.radius = null
        geofence.radiusUnits = null

        return geofence

    }

    fun setLastMarker(marker:Marker){
        lastMarker = marker
        markerSetTime = System.currentTimeMillis()
    }

    fun getMarkers():ArrayList<Marker>{
        for(marker in markers){
            ErrorLogger.log(marker.tag.toString())
        }
        return markers
    }

    // Returns whichever was set most recently: the marker list or the single marker
    fun getMarkerOrList():Any{
        // The comparison is strict, so equal times pick the single marker. Before either setter
        // has run, both times are 0 and lastMarker is null, so the call throws
        // NullPointerException.
        return if(listUpdatedTime > markerSetTime){
            markers
        }else lastMarker  ?: throw NullPointerException(StringDecryptor.decrypt("", ""))
    }
}
