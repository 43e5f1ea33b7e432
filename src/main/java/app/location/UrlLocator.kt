package app.location

import android.content.Intent
import android.location.Location
import android.net.Uri
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors

/**
 * Finds the position a shared link or intent points at: a geo: URI ("geo:48.85,2.35?q=...") or a
 * map link that carries the coordinates (in q, ll, daddr, destination or query, or as "@lat,lng"
 * in its path). Anything else is reported as BAD_FORMAT.
 */
object UrlLocator {

    private val coordinates = Regex("""(-?\d{1,2}(?:\.\d+)?)\s*,\s*(-?\d{1,3}(?:\.\d+)?)""")
    private val queryKeys = listOf("q", "ll", "daddr", "destination", "query", "center")

    fun locateFromIntent(intent: Intent, onLocation: (Location) -> Unit, onError: (ErrorDetails) -> Unit) {
        val link = intent.dataString ?: intent.getStringExtra(Intent.EXTRA_TEXT)
        if (link == null) onError(badFormat()) else locateUrl(link, onLocation, onError)
    }

    fun locateUrl(url: String, onLocation: (Location) -> Unit, onError: (ErrorDetails) -> Unit) {
        val found = parse(url)
        if (found == null) onError(badFormat())
        else onLocation(Location("").apply { latitude = found.first; longitude = found.second })
    }

    /** Latitude and longitude named in [url], null when it names none that are valid. */
    fun parse(url: String): Pair<Double, Double>? {
        val uri = Uri.parse(url.trim())
        val candidates = mutableListOf<String>()
        if (uri.scheme == "geo") {
            candidates += uri.schemeSpecificPart.substringBefore('?')
            uri.schemeSpecificPart.substringAfter("q=", "").let { if (it.isNotEmpty()) candidates += Uri.decode(it) }
        } else {
            if (uri.isHierarchical) queryKeys.forEach { key -> uri.getQueryParameter(key)?.let { candidates += it } }
            uri.path?.substringAfter('@', "")?.let { if (it.isNotEmpty()) candidates += it }
        }
        return candidates.asSequence()
            .mapNotNull { coordinates.find(it) }
            .map { it.groupValues[1].toDouble() to it.groupValues[2].toDouble() }
            .firstOrNull { (lat, lng) -> lat in -90.0..90.0 && lng in -180.0..180.0 && !(lat == 0.0 && lng == 0.0) }
    }

    private fun badFormat() = ErrorDetails(CeaNavigationErrors.BAD_FORMAT.code, CeaNavigationErrors.BAD_FORMAT.description)
}
