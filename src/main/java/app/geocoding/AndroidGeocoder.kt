/*
 * Reverse-geocodes coordinates by calling the platform Geocoder on a coroutine dispatcher, IO by
 * default, because the lookup blocks. The address list, or any exception raised, is returned
 * wrapped in a Result, so callers branch on Success or Failure instead of catching.
 */
package app.geocoding

import android.location.Address
import android.location.Geocoder

import app.account.api.Result2 as Result

import com.zaldetra.global.myuconnect.application.FcaApplication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Android Geocoder-based implementation of ReverseGeocoder.
 * Uses android.location.Geocoder under the hood.
 */
class AndroidGeocoder(
    private val geocoder: Geocoder = Geocoder(FcaApplication.Companion.getAppContext()),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ReverseGeocoder {
    override suspend fun reverseGeocode(
        latitude: Double,
        longitude: Double,
        maxResults: Int
    ): Result<List<Address>> = withContext(dispatcher) {
        try {
            val result = geocoder.getFromLocation(latitude, longitude, maxResults)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
