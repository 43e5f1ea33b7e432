/*
 * Tracks the user's country choice. On creation it loads the preferred country into a StateFlow
 * and the saved country name into LiveData on a background dispatcher. Later it saves updates and
 * checks country support through the country repository.
 */
package app.country.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.CountryRepository
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountryViewModel @JvmOverloads constructor(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val countryRepository: CountryRepository = FcaApplication.countryRepository(),
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository) {

    private val selectedCountryMutable = MutableStateFlow<String?>(null)
    val selectedCountry = selectedCountryMutable.asStateFlow()

    private val countryNameMutable = MutableLiveData<String>()
    val countryName: LiveData<String>
        get() = countryNameMutable

    /**
     * Runs on ioDispatcher, so countryName is published with postValue; selectedCountry stays null
     * if preferences hold no country.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            selectedCountryMutable.value = repository.getPreferences().value?.country
            // Nothing is posted when no country is saved, so countryName keeps no value.
            countryRepository.savedCountry()?.let { savedCountry ->
                countryNameMutable.postValue(savedCountry)
            }
        }
    }

    fun saveCountry(country: String) {
        countryRepository.saveCountry(country)
        // Assigning value directly means saveCountry must be called on the main thread.
        countryNameMutable.value = country
    }

    suspend fun isCountrySupported(isoA2Country: String): Boolean {
        return countryRepository.isCountrySupported(isoA2Country)
    }

}
