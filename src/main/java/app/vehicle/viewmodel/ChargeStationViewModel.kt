package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.Location2
import app.account.api.Resource
import app.account.api.VehicleRepository
import app.places.maps.PlacesClient
import com.google.android.gms.maps.model.LatLng
import com.google.maps.model.PlaceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import kotlinx.coroutines.launch

/**
 * The search results of the vehicle finder: the places of [placeType] or matching [query] around a
 * position, with their driving distances ([placeResults]), or the charge stations around the vehicle
 * ([chargeStations], their number in [chargeStationCount]); both can be sorted by distance.
 */
class ChargeStationViewModel(
    private val placeType: PlaceType?,
    private val query: String?,
    private val location: LatLng,
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val places: Location2 = PlacesClient
) : BaseViewModel(repository) {

    val vehicleDetails: LiveData<VehicleDetails> = vehicleDetailsLiveData

    val placeResults: LiveData<Resource<List<PlaceResultDistance>>> = MutableLiveData()
    val chargeStations: LiveData<Resource<List<ChargeStationLocatorModel.ChargeStation>>> = MutableLiveData()
    val chargeStationCount: LiveData<Int> = MutableLiveData()

    /** Whether the list shown was just sorted (the screen keeps its sheet as it is then). */
    var isSorted = false

    /** Looks up the places around [center] and their driving distances from the search position. */
    fun fetchPlaces(center: LatLng) {
        val results = placeResults as MutableLiveData
        results.value = Resource.loading(null)
        viewModelScope.launch {
            val around = com.google.maps.model.LatLng(center.latitude, center.longitude)
            val found = runCatching {
                when {
                    query != null -> places.textSearch(query, around).results
                    placeType != null -> places.nearbySearch(placeType, around).results
                    else -> emptyArray()
                }.orEmpty()
            }.getOrElse {
                results.value = Resource.error(it.message.orEmpty(), null)
                return@launch
            }
            val origin = com.google.maps.model.LatLng(location.latitude, location.longitude)
            val distances = runCatching {
                places.distance(origin, found.map { it.geometry.location }).rows.firstOrNull()?.elements
            }.getOrNull()
            results.value = Resource.success(found.mapIndexed { i, place -> PlaceResultDistance(place, distances?.getOrNull(i)) })
        }
    }

    /** Looks up the charge stations around [center] that have the connectors of [filter] (all when none). */
    fun fetchChargeStations(filter: List<ChargeStationLocatorModel.ConnectorType>?, center: LatLng) {
        val stations = chargeStations as MutableLiveData
        stations.value = Resource.loading(null)
        val vin = vehicleDetailsLiveData.value?.vehicle?.vin ?: session.selectedVehicle().vin
        viewModelScope.launch {
            val found = repository.fetchChargeStations(
                vin, ChargeStationLocatorModel.Post.Request(center.latitude, center.longitude, connectorTypes = filter)
            )
            if (found == null) {
                stations.value = Resource.error("charge stations not loaded", null)
            } else {
                stations.value = Resource.success(found.results)
                (chargeStationCount as MutableLiveData).value = found.results.size
            }
        }
    }

    /** Sorts the charge stations shown by their distance, the nearest first. */
    @Suppress("UNUSED_PARAMETER")
    fun sortChargeStations(option: String) {
        val shown = chargeStations.value?.data ?: return
        isSorted = true
        (chargeStations as MutableLiveData).value = Resource.success(shown.sortedBy { it.distance ?: Double.MAX_VALUE })
    }

    /** Sorts the places shown by their driving distance, the nearest first. */
    @Suppress("UNUSED_PARAMETER")
    fun sortPlaceResults(option: String) {
        val shown = placeResults.value?.data ?: return
        isSorted = true
        (placeResults as MutableLiveData).value = Resource.success(shown.sortedBy { it.distance?.distance?.inMeters ?: Long.MAX_VALUE })
    }
}
