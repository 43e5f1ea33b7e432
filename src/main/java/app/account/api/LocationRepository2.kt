/*
 * Picks a location source based on whether the timestamp store holds a timestamp: PlacesClient
 * when none is stored, otherwise a new GeoRepositoryDemoImpl on each call.
 */
package app.account.api

import app.auth.prefs.SharedPrefsTimestampStore
import app.auth.prefs.TimestampStore
import app.places.maps.PlacesClient
import com.zaldetra.global.myuconnect.data.local.GeoRepositoryDemoImpl

class LocationRepository2(
    private val source: TimestampStore = SharedPrefsTimestampStore()
) : LocationProvider {

    override fun getLocation(): Location2 {
       return if (!source.hasTimestamp()) PlacesClient else GeoRepositoryDemoImpl()
    }
}
