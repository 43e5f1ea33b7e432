/*
 * Configures a text search in its constructor: the query and a 1124 radius always, a location bias
 * and one extra parameter only when given.
 */
package app.alerts.util

import com.google.maps.GeoApiContext
import com.google.maps.TextSearchRequest
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.google.android.gms.maps.model.LatLng as GmsLatLng

/**
 * Text search request with a fixed radius and an optional location and extra parameter.
 */
class TextSearchQuery(
    searchQuery: String,
    location: GmsLatLng?,
    openNow: String?,
    context: GeoApiContext
)
    : TextSearchRequest(context) {
    init {
        query(searchQuery)
        radius(1124)

        if (location != null) {
            // with(PlacesService) brings the GmsLatLng extension into scope for this conversion.
            location(with(PlacesService) { location.toGoogleLatLng() })
        }

        if (openNow != null) {
            // A null openNow leaves this parameter off the request entirely.
            param(StringDecryptor.decrypt("", ""), openNow)
        }
    }
}
