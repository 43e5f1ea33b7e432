/*
 * Base view model that exposes a vehicle's details, preferences and session from
 * VehicleRepository. It also turns the repository's callback-based image lookup into a suspending
 * call. observeImageUrl wraps requestImageUrl in a LiveData that waits for the first non-loading
 * result of fetchVehicleImages. isRemoteConfigReady passes the remote config and the current
 * vehicle details to ConfigUtils.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import app.account.api.Resource
import app.account.api.VehicleRepository
import app.alerts.util.ConfigUtils
import app.base.viewmodel.BaseViewModel
import app.network.SessionHandler
import app.util.VehicleHelper
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

abstract class VehicleViewModel @JvmOverloads constructor(
    handle: SavedStateHandle,
    private val repository: VehicleRepository = FcaApplication.Companion.vehicleRepository(),
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : BaseViewModel(handle) {

    /**
     * Read once at construction, so every observer of this property shares one LiveData instance.
     */
    val vehicleDetails: MutableLiveData<VehicleDetails> = repository.getVehicleDetails()
    /**
     * Lazy, so getPreferences is called only on first access, and the same LiveData is reused
     * after that.
     */
    val preferences:  LiveData<Preferences> by lazy {
        repository.getPreferences()
    }
    /**
     * Throws at construction if the session LiveData has no value yet.
     */
    var uiState: SessionHandler = repository.getSession().value!!
    fun isRemoteConfigReady() = ConfigUtils.isEnabledForVehicle(remoteConfig, vehicleDetails.value)

    /**
     * The builder block starts only once the LiveData gains an active observer, so the image
     * request is not made before then.
     */
    fun observeImageUrl(vin: String?): LiveData<String?> = liveData {
        if (vin == null) {
            emit(StringDecryptor.decrypt("", ""))
        } else {
            // Suspends until the repository reports a status other than loading.
            val url = requestImageUrl(vin)
            emit(url)
        }
    }

    /** The display name of the vehicle [vin] (its nickname, else its model; empty when it is not known). */
    fun vehicleNameFor(vin: String): LiveData<String> =
        MutableLiveData(VehicleHelper.getVehicleDisplayName(repository.findVehicle(vin)) ?: "")

    // Resumes once the image request stops loading; without a user id it never resumes.
    suspend fun requestImageUrl(vin: String): String? = suspendCancellableCoroutine { continuation ->
        FcaApplication.sessionHandler().userId()?.let { userId ->
            repository.fetchVehicleImages(vin, true, userId.toInt()) { resource ->
                if (resource.status != Resource.Status.LOADING) {
                    // Both error and success resume the coroutine. Null data or null items give a
                    // null URL; otherwise the result is the first item's precise URL.
                    continuation.resume(resource.data?.items?.get(0)?.preciseImageURL)
                }
            }
        }
    }

}
