package app.account.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The app-wide state that screens show while they wait: signed in or not, loading, offline; and the
 * loading of one vehicle's record from the vehicle service.
 */
interface LoadingIndicator {
    fun loadingState(): MutableLiveData<Boolean>
    fun offlineState(): MutableLiveData<Boolean>
    fun loggedInState(): LiveData<Boolean>
    fun setLoggedIn(loggedIn: Boolean)
    fun clearCache()

    /** Loads the record of the vehicle [vin] and hands the outcome to [callback]. */
    fun loadVehicle(vin: String, callback: RepositoryCallback)

    fun interface RepositoryCallback {
        fun onResult(result: Result<Any?>)
    }
}

/**
 * The indicator of the vehicle repository: its loading and offline states, the sign-in state, and the
 * vehicle records that [vehicleLoader] fetches (null: no vehicle service, every load fails).
 */
class VehicleLoadingIndicator(
    private val repository: VehicleRepository,
    private val vehicleLoader: ((vin: String, done: (Result<Any?>) -> Unit) -> Unit)? = null
) : LoadingIndicator {
    private val loggedIn = MutableLiveData(false)

    override fun loadingState(): MutableLiveData<Boolean> = repository.loadingState()
    override fun offlineState(): MutableLiveData<Boolean> = repository.offlineState()
    override fun loggedInState(): LiveData<Boolean> = loggedIn
    override fun setLoggedIn(loggedIn: Boolean) = this.loggedIn.postValue(loggedIn)
    override fun clearCache() = repository.clearCache()

    override fun loadVehicle(vin: String, callback: LoadingIndicator.RepositoryCallback) {
        val loader = vehicleLoader
        if (loader == null) {
            callback.onResult(Result.failure(IllegalStateException("No vehicle service for $vin")))
            return
        }
        loadingState().postValue(true)
        loader(vin) { result ->
            loadingState().postValue(false)
            callback.onResult(result)
        }
    }
}
