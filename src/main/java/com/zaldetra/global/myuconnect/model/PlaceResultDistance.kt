package com.zaldetra.global.myuconnect.model

import com.google.maps.model.DistanceMatrixElement
import com.google.maps.model.Geometry
import com.google.maps.model.PlacesSearchResult
import java.io.Serializable

/** A place search result with its driving distance from the vehicle, once known. */
data class PlaceResultDistance(
    val placesSearchResult: PlacesSearchResult,
    var distance: DistanceMatrixElement? = null
) : Serializable {
    val placeId: String? get() = placesSearchResult.placeId
    val name: String? get() = placesSearchResult.name
    val formattedAddress: String? get() = placesSearchResult.formattedAddress
    val vicinity: String? get() = placesSearchResult.vicinity
    val geometry: Geometry get() = placesSearchResult.geometry
}
