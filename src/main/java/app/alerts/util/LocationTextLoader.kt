package app.alerts.util

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import java.util.Locale
import java.util.concurrent.Executors

/** Puts the address of a position into a text view (reverse geocoded off the main thread) and decodes encoded trails. */
object LocationTextLoader {

    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    /** Shows the address of [latLng] in [textView] once the geocoder finds one; the text stays as it is otherwise. */
    fun loadAddress(latLng: LatLng, textView: TextView, context: Context?) {
        val appContext = (context ?: textView.context).applicationContext
        executor.execute {
            val address = try {
                Geocoder(appContext, Locale.getDefault())
                    .getFromLocation(latLng.latitude, latLng.longitude, 1)
                    ?.firstOrNull()
                    ?.let { a -> (0..a.maxAddressLineIndex).mapNotNull { a.getAddressLine(it) }.joinToString(", ") }
            } catch (e: Exception) {
                null
            }
            if (!address.isNullOrBlank()) main.post { textView.text = address }
        }
    }

    fun loadText(latLng: LatLng, textView: TextView, context: Context?) = loadAddress(latLng, textView, context)

    fun setLocationText(latLng: LatLng, textView: TextView, context: Context?) = loadAddress(latLng, textView, context)

    /** The trail [encoded] (Google's polyline encoding) with its points; null when it doesn't decode. */
    fun parseEncodedTrail(encoded: String): Pair<String?, List<LatLng>>? =
        try {
            PolyUtil.decode(encoded).takeIf { it.isNotEmpty() }?.let { Pair(encoded, it) }
        } catch (e: Exception) {
            null
        }

    /** "12 min · 850 m" / "25 min · 1.8 km" from a walk of [minutes] over [meters]. */
    fun formatWalkingInfo(minutes: Long, meters: Double): String {
        val distance = if (meters < 1000) "${meters.toInt()} m" else String.format(Locale.getDefault(), "%.1f km", meters / 1000)
        return "$minutes min · $distance"
    }

    // p7
    fun isLocationEnabled(context: Context?): Boolean =
        context?.getSystemService(LocationManager::class.java)?.let(LocationManagerCompat::isLocationEnabled) == true
}
