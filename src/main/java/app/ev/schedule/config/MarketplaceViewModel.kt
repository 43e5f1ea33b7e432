/*
 * Exposes, for the selected vehicle, a deeplink and app id taken from its stored marketplace
 * partners, plus a one-time distance from its last known location to a given point. Construction
 * loads partners by VIN and then fills the link fields. requestDistance reads the location on the
 * IO dispatcher, asks the places client for the distance and publishes the meters through
 * distance. Until the partner coroutine finishes, openDeeplink sees a null link and does nothing.
 */
package app.ev.schedule.config

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.util.launchAppLink
import app.util.toItemList
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarketplaceViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel(repository, remoteConfig = remoteConfig) {

    private val distanceData = MutableLiveData<Long?>()
    val distance: LiveData<Long?> = distanceData
    /**
     * Set before the null check, so the first call uses up the single request even when its
     * location is null, and later calls are ignored.
     */
    private var requested: Boolean = false

    private var partnersDeferred: Deferred<List<MarketplaceModel.MarketplacePartner>>

    var androidLink: String? = null
        private set
    private var androidAppId: String? = null

    init {
        val vin = session.selectedVehicle().vin
        partnersDeferred = viewModelScope.async {
            repository.marketplacePartnersDao().getByVinSync(vin)?.partners?.toItemList() ?: emptyList()
        }
        // Each partner overwrites both fields, including with null, so after the loop they hold
        // the last partner's values; an empty list leaves them null.
        viewModelScope.launch {
            partnersDeferred.await().forEach { partner ->
                androidLink = partner.customExtension?.deeplinks?.find {
                    it.key == MarketplaceModel.DeeplinkKey.MASERATI_CHARGING_STATION.name &&
                        StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")
                }?.androidLink
                androidAppId = partner.customExtension?.appIds?.android
            }
        }
    }

    fun requestDistance(location: LatLng?) {
        if(requested) return
        requested = true
        if (location == null) return

        viewModelScope.launch {
            fetchDistance(location)
        }
    }

    fun openDeeplink(context: Context, id: String?) {
        val currentId = androidAppId ?: StringDecryptor.decrypt("", "")
        id?.let {
            // A null id or a missing link launches nothing. Otherwise every occurrence of the
            // decrypted token in the link is replaced by id.
            androidLink?.replace(StringDecryptor.decrypt("", ""), it)?.let { link ->
                context.launchAppLink(link, currentId)
            }
        }
    }

    private suspend fun fetchDistance(location: LatLng) {
        val vin = session.selectedVehicle().vin
        val currentLocation = loadLocation(vin)
        if (currentLocation == null) return
        try {
            val result = app.places.maps.PlacesClient.distance(currentLocation, listOf(location))
            // Only one destination is sent, so the answer sits at row 0, element 0. Any missing
            // level gives null, and that null is still posted.
            val distanceValue = result.rows
                .getOrNull(0)?.elements
                ?.getOrNull(0)?.distance
                ?.inMeters
            // Assigning value directly works because, after withContext returns, execution is back
            // on viewModelScope's main dispatcher.
            distanceData.value = distanceValue
        } catch (error: VolleyError) {
            // The distance stays unset when the request fails
        }
    }

    private suspend fun loadLocation(vin: String): LatLng? {
        return withContext(ioDispatcher) {
            // A null location value gives null here, which makes fetchDistance return without
            // sending a request.
            repository.getLastKnownLocation(vin).value?.let { LatLng(it.latitude, it.longitude) }
        }
    }

    fun isFeatureEnabled() = remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))

}
