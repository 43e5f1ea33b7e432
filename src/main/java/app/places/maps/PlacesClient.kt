/*
 * Runs place text searches, type-filtered searches, driving distance lookups and place detail
 * lookups through the Google Maps services client, and exposes each one as a suspend function.
 * Each method builds a request on the shared geoContext and attaches one of the callback classes
 * that holds the coroutine's continuation. It then suspends until that callback resumes it with
 * the response or an error.
 */
package app.places.maps

import app.account.api.Location2
import app.locale2.LocaleUtils

import com.google.maps.DistanceMatrixApi
import com.google.maps.GeoApiContext
import com.google.maps.PlacesApi
import com.google.maps.model.DistanceMatrix
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceDetails
import com.google.maps.model.PlaceType
import com.google.maps.model.PlacesSearchResponse
import com.google.maps.model.TravelMode
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import kotlinx.coroutines.suspendCancellableCoroutine

object PlacesClient : Location2 {
    /**
     * The same radius is passed to both textSearch and nearbySearch requests.
     */
    private const val searchRadius = 1124
    private val geoContext = GeoApiContext.Builder()
        .apiKey(StringDecryptor.decrypt("", ""))
        .build()

    /**
     * Results are requested in the language of the locale that LocaleUtils resolves.
     */
    override suspend fun textSearch(query: String, location: LatLng?): PlacesSearchResponse = suspendCancellableCoroutine { cont ->
            PlacesApi.textSearchQuery(geoContext, query).radius(searchRadius)
                .language(LocaleUtils.resolveLocale(StringDecryptor.decrypt("", "")).language).location(location)
                .setCallback(TextSearchCallback(cont))
    }

    override suspend fun nearbySearch(type: PlaceType, location: LatLng): PlacesSearchResponse = suspendCancellableCoroutine { cont ->
            PlacesApi.textSearchQuery(geoContext, StringDecryptor.decrypt("", ""))
                .location(location)
                .radius(searchRadius)
                .type(type)
                .setCallback(NearbySearchCallback(cont))
    }

    /**
     * With one origin, the returned matrix holds a single row with one element per destination, in
     * list order. Each coordinate is sent as its toString text.
     */
    override suspend fun distance(origin: LatLng, destinations: List<LatLng>): DistanceMatrix = suspendCancellableCoroutine { cont ->
            DistanceMatrixApi.getDistanceMatrix(
                geoContext,
                arrayOf(origin.toString()),
                destinations.map(LatLng::toString).toTypedArray()
            )
                .mode(TravelMode.DRIVING)
                .setCallback(DistanceCallback(cont))
    }

    override suspend fun placeDetails(placeId: String): PlaceDetails = suspendCancellableCoroutine { cont ->
            PlacesApi.placeDetails(geoContext, placeId)
                .language(LocaleUtils.resolveLocale(StringDecryptor.decrypt("", "")).language)
                .setCallback(PlaceDetailsCallback(cont))
    }
}
