package app.common.android.core.viewmodel.evrouting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.api.Location2
import app.alerts.util.ConsumableValue
import app.places.maps.PlacesClient
import com.google.maps.model.PlacesSearchResult
import kotlinx.coroutines.launch

/** The place search of the EV routing: the places matching the owner's text ([searchResults], once each search). */
class TripReportNavigation(private val places: Location2 = PlacesClient) : ViewModel() {

    private val mutableResults = MutableLiveData<ConsumableValue<List<PlacesSearchResult>>>()
    val searchResults: LiveData<ConsumableValue<List<PlacesSearchResult>>> = mutableResults

    private val mutableLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableLoading

    fun search(query: String) {
        if (query.isBlank()) return
        mutableLoading.value = true
        viewModelScope.launch {
            val found = runCatching { places.textSearch(query, null).results?.toList() }.getOrNull().orEmpty()
            mutableResults.value = ConsumableValue(found)
            mutableLoading.value = false
        }
    }
}
