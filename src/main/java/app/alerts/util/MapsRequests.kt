package app.alerts.util

import app.locale2.UnitSettings
import com.google.maps.DistanceMatrixApi
import com.google.maps.DistanceMatrixApiRequest
import com.google.maps.GeoApiContext
import com.google.maps.PlaceDetailsRequest
import com.google.maps.PlacesApi
import com.google.maps.TextSearchRequest
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceType
import com.google.maps.model.PlacesSearchResult
import com.google.maps.model.TravelMode
import com.google.maps.model.Unit as DistanceUnit

/**
 * Requests to the Maps web services (place details, distances) and the conversion of their
 * coordinates to the map's. The services' base URL is the setting `maps.url` (a Java system
 * property) when set, so the app can talk to a local replacement; the key is the setting `maps.key`.
 */
object MapsRequests {

    val geoContext: GeoApiContext by lazy {
        GeoApiContext.Builder()
            .apply { System.getProperty("maps.url")?.let { baseUrlOverride(it) } }
            .apiKey(System.getProperty("maps.key", "AIza-local"))
            .build()
    }

    /** The map's form of a web service position. */
    fun toGmsLatLng(latLng: LatLng): com.google.android.gms.maps.model.LatLng =
        com.google.android.gms.maps.model.LatLng(latLng.lat, latLng.lng)

    /** The details of the place [placeId] (a shared place link's id). */
    fun customPlaceDetailsRequest(placeId: String): PlaceDetailsRequest = PlacesApi.placeDetails(geoContext, placeId)

    /** The walking distance and time from [origin] to [destination], in the units of [unitSystem]. */
    fun distanceMatrixWalking(origin: LatLng, destination: LatLng, unitSystem: UnitSettings.UnitSystem.System): DistanceMatrixApiRequest =
        DistanceMatrixApi.newRequest(geoContext)
            .origins(origin)
            .destinations(destination)
            .mode(TravelMode.WALKING)
            .units(unitsOf(unitSystem))

    /** The web services' form of a position of the phone. */
    fun toMapsLatLng(location: android.location.Location): LatLng = LatLng(location.latitude, location.longitude)

    /** A text search of places matching [query], of the place type [type] (its URL value) when given. */
    fun textSearchRequest(query: String, type: String? = null): TextSearchRequest =
        PlacesApi.textSearchQuery(geoContext, query).apply {
            PlaceType.values().firstOrNull { it.toUrlValue() == type }?.let { type(it) }
        }

    /** The driving distances from [origin] to each of the places [destinations]. */
    fun distanceMatrixForResults(origin: LatLng, destinations: Array<PlacesSearchResult>, unitSystem: UnitSettings.UnitSystem.System): DistanceMatrixApiRequest =
        DistanceMatrixApi.newRequest(geoContext)
            .origins(origin)
            .destinations(*destinations.map { it.geometry.location }.toTypedArray())
            .mode(TravelMode.DRIVING)
            .units(unitsOf(unitSystem))

    /** The driving distance from [origin] to [address]. */
    fun distanceMatrixDriving(origin: LatLng, address: String, unitSystem: UnitSettings.UnitSystem.System): DistanceMatrixApiRequest =
        DistanceMatrixApi.newRequest(geoContext)
            .origins(origin)
            .destinations(address)
            .mode(TravelMode.DRIVING)
            .units(unitsOf(unitSystem))

    private fun unitsOf(unitSystem: UnitSettings.UnitSystem.System) =
        if (unitSystem == UnitSettings.UnitSystem.System.METRIC) DistanceUnit.METRIC else DistanceUnit.IMPERIAL
}
