/*
 * Keeps a cached vehicle entity for the UI in step with stored vehicle records and live vehicle
 * results. loadEntity resolves the entity through ImageUrlResolver on a background coroutine and
 * publishes it through entityData. fetchVehicleByVin asks the loading indicator for a result,
 * PimsResultCallback turns that result into a PimsVehicleResult, and refreshVehicle merges it into
 * the cached entity and answers through VehicleCallback. The entity and regTimestamp fields are
 * shared by these coroutines and the callback. A POWERDOWN system state clears the indicator's
 * cache.
 */
package app.vehicle.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.LoadingIndicator
import app.account.api.PimsCommandException
import app.account.api.VehicleRepository
import app.alerts.util.DebugLog
import app.alerts.util.ImageUrlResolver
import app.config.foundation.json.JsonMapper
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.copy
import com.zaldetra.global.myuconnect.model.pims.PimsVehicleResult
import com.zaldetra.global.myuconnect.model.pims.PimsVehicleSystemState
import com.zaldetra.global.myuconnect.model.pims.TopolinoEntity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The defaults come from application-wide singletons. When indicator is null, the two state
 * LiveData stay false, fetchVehicleByVin fails at once and clearSession does nothing.
 */
open class VehicleViewModel(
    private val indicator: LoadingIndicator? = FcaApplication.loadingIndicator(),
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository(),
    config: FirebaseRemoteConfig = Firebase.remoteConfig,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(vehicleRepository, remoteConfig = config) {

    /**
     * Holds the last resolved entity. loadEntity and refreshVehicle overwrite it from background
     * coroutines, and the refresh-only path of loadEntity re-posts it without fetching.
     */
    var entity: TopolinoEntity? = null

    private val entityLiveData = MutableLiveData<TopolinoEntity>()
    val entityData: LiveData<TopolinoEntity> get() = entityLiveData

    /**
     * Without an indicator these are plain LiveData fixed at false, and nothing in this class
     * updates them.
     */
    val isLoading: LiveData<Boolean> = indicator?.loadingState() ?: MutableLiveData<Boolean>(false)
    val isOffline: LiveData<Boolean> = indicator?.offlineState() ?: MutableLiveData<Boolean>(false)

    /**
     * forcePrimary takes precedence over isFirstFetch. For example, isFirstFetch=true with
     * forcePrimary=false tries the fallback first and uses the primary only if the fallback is
     * null. forcePrimary=true never tries the fallback, so null can be posted.
     */
    fun loadEntity(isRefreshOnly: Boolean = false, isFirstFetch: Boolean = false, forcePrimary: Boolean = false) {
        if (isRefreshOnly) {
            val cached = entity
            if (cached != null) {
                entityLiveData.postValue(cached)
                return
            }
        }
        // This launch uses Dispatchers.IO directly, so an injected ioDispatcher has no effect
        // here. postValue is needed because the value is set off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val resolved: TopolinoEntity? = when {
                forcePrimary -> ImageUrlResolver.primaryEntity()
                isFirstFetch -> ImageUrlResolver.fallbackEntity() ?: ImageUrlResolver.primaryEntity()
                else -> ImageUrlResolver.primaryEntity() ?: ImageUrlResolver.fallbackEntity()
            }
            entity = resolved
            entityLiveData.postValue(entity)
        }
    }

    /**
     * Returns early when the entity has no vehicle body. A missing stored record counts as version
     * 0, so an incoming version of 3 is saved. Equal versions are skipped.
     */
    fun syncVehicleVersion(resolved: TopolinoEntity?) {
        val vehicleBody = resolved?.data?.vehicle ?: return
        viewModelScope.launch(ioDispatcher) {
            val persisted = repository.findByVin(session.selectedVehicle().vin)
            val currentVersion = persisted?.version ?: 0
            val incomingVersion = resolved.version
            // Only persist when the incoming entity is newer than the stored vehicle
            if (currentVersion < incomingVersion) {
                val refreshedBody = vehicleBody.copy(version = resolved.version)
                val fetched = ImageUrlResolver.fetchVehicle(
                    vin = session.selectedVehicle().vin,
                    vehicleBody = refreshedBody,
                    vehiclePims = null
                )
                repository.saveVehicles(arrayListOf(fetched))
            }
        }
    }

    /**
     * The local named repo is the loading indicator. A null indicator reports an error without
     * issuing a request.
     */
    fun fetchVehicleByVin(vin: String, forceRefresh: Boolean = false, callback: VehicleCallback) {
        val repo = indicator
        if (repo == null) {
            callback.onError(StringDecryptor.decrypt("", ""))
            return
        }
        repo.loadVehicle(vin, PimsResultCallback(forceRefresh, vin, callback))
    }

    /**
     * Posts to the indicator's offline LiveData. With no indicator, only the log line runs.
     */
    fun setOfflineFlag(flag: Boolean) {
        val live = indicator?.offlineState()
        live?.postValue(flag)
        DebugLog.log(StringDecryptor.decrypt("", "") + flag)
    }

    fun clearSession() {
        viewModelScope.launch {
            indicator?.clearCache()
        }
    }

    /**
     * Fills entity from the primary source if it is still null, then stamps a copy of its vehicle
     * with the entity's version. The fetched vehicle replaces the entity's vehicle and supplies
     * regTimestamp before the entity is posted and onSuccess fires. systemState is null on the
     * refresh-only failure path.
     */
    private fun refreshVehicle(vin: String, systemState: PimsVehicleResult?, callback: VehicleCallback) {
        viewModelScope.launch(ioDispatcher) {
            if (entity == null) {
                entity = ImageUrlResolver.primaryEntity()
            }
            val vehicleBody: VehicleResponse? = entity?.data?.vehicle?.copy(version = entity?.version)
            if (vehicleBody == null) {
                DebugLog.log(StringDecryptor.decrypt("", ""))
                callback.onError(StringDecryptor.decrypt("", ""))
                return@launch
            }
            val fetched = ImageUrlResolver.fetchVehicle(vin, vehicleBody, systemState)
            regTimestamp = fetched.regTimestamp
            entity?.data?.vehicle = fetched
            entityLiveData.postValue(entity)
            callback.onSuccess(fetched)
        }
    }

    /**
     * Returns when there is no response or no state. Otherwise the raw state is compared with
     * POWERDOWN's state value.
     */
    fun handleSystemState(response: PimsVehicleResult?) {
        val state = response?.data?.systemState ?: return
        if (state == PimsVehicleSystemState.POWERDOWN.state) {
            DebugLog.log(StringDecryptor.decrypt("", "") + state + StringDecryptor.decrypt("", ""))
            clearSession()
        } else {
            DebugLog.log(StringDecryptor.decrypt("", "") + state)
        }
    }

    suspend fun saveVehicleResponse(
        response: VehicleResponse,
        addIfMissing: Boolean
    ): VehicleResponse? = repository.persistVehicle(response, addIfMissing)

    /**
     * Despite its name, this logs the VIN and deletes the stored vehicle for that VIN.
     */
    fun storeVin(vin: String) {
        DebugLog.log(StringDecryptor.decrypt("", "") + vin)
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteVehicle(vin)
        }
    }

    var regTimestamp: String? = null

    /**
     * isRefreshOnly receives the forceRefresh argument of fetchVehicleByVin.
     */
    inner class PimsResultCallback internal constructor(
        private val isRefreshOnly: Boolean,
        private val vin: String,
        private val callback: VehicleCallback
    ) : LoadingIndicator.RepositoryCallback {
        override fun onResult(result: Result<Any?>) {
            DebugLog.log(StringDecryptor.decrypt("", "") + result)
            if (result.isSuccess) {
                val raw = result.getOrNull()
                var response: PimsVehicleResult? = null
                if (raw != null) {
                    // The payload may arrive as the model itself, as JSON text or as a map
                    try {
                        // The checks use exact class equality, so a subclass falls through to the
                        // map branch. Any value that is not a HashMap throws ClassCastException,
                        // which the catch below swallows, leaving response null.
                        response = when {
                            raw::class == PimsVehicleResult::class -> raw as PimsVehicleResult
                            raw::class == String::class -> Gson().fromJson(raw as String, PimsVehicleResult::class.java)
                            else -> {
                                @Suppress("UNCHECKED_CAST") val map = raw as HashMap<String, Any>
                                val json = try {
                                    // If serialization throws JsonParseException, the substitute
                                    // string below is parsed instead.
                                    JsonMapper.gson().toJson(map, HashMap::class.java)
                                } catch (e: JsonParseException) {
                                    StringDecryptor.decrypt("", "")
                                }
                                Gson().fromJson(json, PimsVehicleResult::class.java)
                            }
                        }
                    } catch (e: Exception) {
                        DebugLog.log(StringDecryptor.decrypt("", "") + PimsVehicleResult::class.java)
                    }
                }
                if (response == null) {
                    DebugLog.log(StringDecryptor.decrypt("", ""))
                }
                val hasData = response != null
                // The flag passed is whether a result was parsed, not whether the request failed.
                setOfflineFlag(hasData)

                // A refresh-only request proceeds to refreshVehicle even when response is null. A
                // normal request with an unparseable payload ends in onError.
                if (!isRefreshOnly && !hasData) {
                    callback.onError(StringDecryptor.decrypt("", ""))
                } else {
                    refreshVehicle(vin, response, callback)
                    handleSystemState(response)
                }
            } else {
                setOfflineFlag(false)
                if (isRefreshOnly) {
                    refreshVehicle(vin, null, callback)
                } else {
                    // The message comes from the PimsCommandException payload detail when one is
                    // present; otherwise a default message is used.
                    val payload = (result.exceptionOrNull() as? PimsCommandException)?.payloadValue
                    DebugLog.log(StringDecryptor.decrypt("", "") + payload)
                    callback.onError(payload?.detail ?: StringDecryptor.decrypt("", ""))
                }
            }
        }
    }

    /**
     * Each call path ends in exactly one of these, and onSuccess may run on a background thread.
     */
    interface VehicleCallback {
        fun onSuccess(vehicleResponse: VehicleResponse?)
        fun onError(message: String?)
    }
}
