package com.zaldetra.global.myuconnect.data.local

import app.account.api.Location2
import com.google.maps.model.DistanceMatrix
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceDetails
import com.google.maps.model.PlaceType
import com.google.maps.model.PlacesSearchResponse

/** The places service of the demo account: it asks no web service, so it finds no places and no routes. */
class GeoRepositoryDemoImpl : Location2 {
    override suspend fun textSearch(query: String, location: LatLng?) = PlacesSearchResponse().apply { results = emptyArray() }
    override suspend fun nearbySearch(type: PlaceType, location: LatLng) = PlacesSearchResponse().apply { results = emptyArray() }
    override suspend fun distance(origin: LatLng, destinations: List<LatLng>) =
        DistanceMatrix(arrayOf(origin.toString()), destinations.map(LatLng::toString).toTypedArray(), emptyArray())
    override suspend fun placeDetails(placeId: String) = PlaceDetails().apply { this.placeId = placeId }
}
