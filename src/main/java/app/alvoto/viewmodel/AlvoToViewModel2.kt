package app.alvoto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.api.Resource
import app.account.api.VehicleRepository
import com.google.android.gms.maps.model.LatLng
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import kotlinx.coroutines.launch

/**
 * The Jeep trails around a point of the map (the trail guides' results): searched through the trail
 * locator, then sorted as the user picks (by name when the picked label names it, else by distance).
 */
class AlvoToViewModel2(
    private val center: LatLng,
    private val repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : ViewModel() {

    private val trails = MutableLiveData<Resource<List<AlvoToLocatorModel.JeepTrail>>>()

    fun trailsResult(): LiveData<Resource<List<AlvoToLocatorModel.JeepTrail>>> = trails

    /** Searches the trails within [SEARCH_RADIUS_KM] of [around] (the screen's center when none is given). */
    fun loadTrails(around: LatLng = center) {
        trails.value = Resource.loading(null)
        viewModelScope.launch {
            val vin = FcaApplication.sessionHandler().selectedVin()
            val request = AlvoToLocatorModel.Post.Request(AlvoToLocatorModel.Position(around.latitude, around.longitude), SEARCH_RADIUS_KM)
            val found = if (vin.isNullOrEmpty()) null else repository.searchJeepTrails(vin, request)
            trails.value = if (found == null) Resource.error("No trails", null) else Resource.success(found.sortedBy { it.distance ?: Double.MAX_VALUE })
        }
    }

    /** Sorts the trails found by the order the label [option] names. */
    fun sortTrails(option: String) {
        val current = trails.value?.data ?: return
        val byName = option.contains("name", ignoreCase = true) || option.contains("a-z", ignoreCase = true)
        trails.value = Resource.success(if (byName) current.sortedBy { it.poi.name.orEmpty() } else current.sortedBy { it.distance ?: Double.MAX_VALUE })
    }

    companion object {
        const val SEARCH_RADIUS_KM = 50.0
    }
}
