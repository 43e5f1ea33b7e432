package app.account.api

import com.google.maps.model.DistanceMatrix
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceDetails
import com.google.maps.model.PlaceType
import com.google.maps.model.PlacesSearchResponse

/** The places service: search, nearby places, driving distances and a place's details (PlacesClient). */
interface Location2 {
    suspend fun textSearch(query: String, location: LatLng?): PlacesSearchResponse
    suspend fun nearbySearch(type: PlaceType, location: LatLng): PlacesSearchResponse
    suspend fun distance(origin: LatLng, destinations: List<LatLng>): DistanceMatrix
    suspend fun placeDetails(placeId: String): PlaceDetails
}
