/*
 * Builds, without sending, Google Maps web service requests for distance matrices, text and nearby
 * place search, place details and walking directions, all bound to the one shared geoApiContext,
 * and callers execute the returned requests themselves. Distance matrix origins are the LatLng's
 * string form; for search results each destination is formattedAddress, or vicinity when that is
 * null, in the same order as the results. Nearby search uses the same 1124 radius as
 * TextSearchQuery. The extensions at the end convert between the Android Maps GmsLatLng, Location
 * and the web library's LatLng.
 */
package app.alerts.util

import android.location.Location
import app.locale2.UnitSettings
import com.google.maps.DirectionsApi
import com.google.maps.DirectionsApiRequest
import com.google.maps.DistanceMatrixApi
import com.google.maps.DistanceMatrixApiRequest
import com.google.maps.GeoApiContext
import com.google.maps.NearbySearchRequest
import com.google.maps.PlaceDetailsRequest
import com.google.maps.PlacesApi
import com.google.maps.TextSearchRequest
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceType
import com.google.maps.model.PlacesSearchResult
import com.google.maps.model.TravelMode
import com.google.maps.model.Unit
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.google.android.gms.maps.model.LatLng as GmsLatLng

/**
 * As a Kotlin object its state is process-wide; Unit.valueOf(units.name) throws
 * IllegalArgumentException when a UnitSystem.System name has no Unit constant of the same name.
 */
object PlacesService {

    /**
     * Created once, on first access to PlacesService, and passed to every factory below.
     */
    @JvmField
    val geoApiContext: GeoApiContext = GeoApiContext.Builder()
        .apiKey(StringDecryptor.decrypt("", ""))
        .build()

    /** Returns a DistanceMatrixApi request with origin from [latLng] to every address in [results]. */
    fun distanceMatrixForResults(
        latLng: LatLng,
        results: Array<PlacesSearchResult>,
        units: UnitSettings.UnitSystem.System
    ): DistanceMatrixApiRequest = DistanceMatrixApi.getDistanceMatrix(
        geoApiContext,
        arrayOf(latLng.toString()),
        results.map { it.formattedAddress ?: it.vicinity }
            .toTypedArray()
    )
        .mode(TravelMode.DRIVING)
        .units(Unit.valueOf(units.name))

    /** Returns a DistanceMatrixApi request that can be run to get driving duration & distance. */
    fun distanceMatrixDriving(
        latLng: LatLng,
        destination: String,
        units: UnitSettings.UnitSystem.System
    ): DistanceMatrixApiRequest = DistanceMatrixApi.getDistanceMatrix(
        geoApiContext,
        arrayOf(latLng.toString()),
        arrayOf(destination)
    ).mode(TravelMode.DRIVING).units(Unit.valueOf(units.name))

    /** Returns a DistanceMatrixApi request that can be run to get walking duration & distance. */
    fun distanceMatrixWalking(
        latLng: LatLng,
        destination: String,
        units: UnitSettings.UnitSystem.System
    ): DistanceMatrixApiRequest = DistanceMatrixApi.getDistanceMatrix(
        geoApiContext,
        arrayOf(latLng.toString()),
        arrayOf(destination)
    ).mode(TravelMode.WALKING).units(Unit.valueOf(units.name))

    /** Returns a TextSearchRequest. */
    fun textSearchRequest(
        query: String,
        location: GmsLatLng? = null,
        openNow: String? = null
    ): TextSearchRequest = TextSearchQuery(query, location, openNow, geoApiContext)

    /** Returns a NearbySearchRequest. */
    fun nearbySearchRequest(
        latLng: GmsLatLng,
        type: PlaceType
    ): NearbySearchRequest = PlacesApi.nearbySearchQuery(geoApiContext, latLng.toGoogleLatLng())
        .radius(1124)
        .type(type)

    /**
     * Uses the library's own placeDetails, so the base request validation still runs, unlike
     * customPlaceDetailsRequest.
     */
    fun placeDetailsRequest(
        placeId: String
    ): PlaceDetailsRequest = PlacesApi.placeDetails(geoApiContext, placeId)

    /**
     * Walking route from the device Location to the map point, both ends sent as LatLng strings.
     */
    fun directionsRequest(start: Location, end: GmsLatLng): DirectionsApiRequest =
        DirectionsApi.getDirections(
            geoApiContext,
            start.toGoogleLatLng().toString(),
            end.toGoogleLatLng().toString()
        ).mode(TravelMode.WALKING)

    /** Place details request that skips the library's request validation. */
    fun customPlaceDetailsRequest(placeId: String): PlaceDetailsRequest =
        PlaceDetailsQuery(placeId, geoApiContext)

    /**
     * Copies only latitude and longitude, so these conversions keep no other fields.
     */
    fun GmsLatLng.toGoogleLatLng() = LatLng(latitude, longitude)
    /**
     * A Location's altitude, accuracy and time are dropped.
     */
    fun Location.toGoogleLatLng() = LatLng(latitude, longitude)

    /**
     * Reverse of the conversions above, for putting web service coordinates back onto Android Maps
     * types.
     */
    fun LatLng.toGmsLatLng() = GmsLatLng(lat, lng)
}
