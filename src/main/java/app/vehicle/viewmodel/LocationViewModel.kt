/*
 * Exposes the selected vehicle's last known location as LiveData and writes new locations through
 * the repository on the IO dispatcher, then signals completion through state.
 */
package app.vehicle.viewmodel

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue

import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LocationViewModel exposes the last known location of the current vehicle and saves location
 * updates through the repository.
 */
class LocationViewModel(repository: VehicleRepository = FcaApplication.Companion.vehicleRepository()) : BaseViewModel(repository) {

	/**
	 * Read from the session on every access, so it follows whichever vehicle is selected at that
	 * moment.
	 */
	val vin: String
		get() = session.selectedVehicle().vin

	private var mutableState: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
	val state: LiveData<ConsumableValue<Boolean>> = mutableState

	/**
	 * Obtained once during construction, using the vin selected at that time.
	 */
	val lastKnownLocation: LiveData<LastKnownLocation> = repository.getLastKnownLocation(vin)

	fun updateLocation(location: Location) {
		viewModelScope.launch (Dispatchers.IO) {
			repository.updateLastKnownLocation(
				vin = vin,
				location = location
			)

			// Reached only if the repository update returns without throwing; this path never
			// posts false.
			postResult(true)
		}
	}

	fun postResult(success: Boolean) {
		// postValue is used because callers such as updateLocation run off the main thread.
		mutableState.postValue(ConsumableValue(success))
	}
}
