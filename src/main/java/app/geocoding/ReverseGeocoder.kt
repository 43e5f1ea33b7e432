package app.geocoding

import android.location.Address
import app.account.api.Result2

/** Finds the addresses at a position, up to [maxResults]. */
interface ReverseGeocoder {
    suspend fun reverseGeocode(latitude: Double, longitude: Double, maxResults: Int): Result2<List<Address>>
}
