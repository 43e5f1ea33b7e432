package app.config.vehiclemedia.settings

import android.content.SharedPreferences
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.request.BaseRequest
import app.config.vehiclemedia.internal.mapping.VehicleSettingsMapper
import app.config.vehiclemedia.provider.VehicleProvider
import app.config.vehiclemedia.results.VehicleResult
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The handlers of the vehicle media component. The profile's radio settings are kept in the
 * component's storage, one boolean per flag (an absent flag is not set); the vehicle's are
 * reached through the [VehicleProvider].
 */
internal object SavedMediaSettings {
    private val keys = listOf("serviceAnnouncements", "sourceHandover", "trafficAnnouncements", "alternativeFrequency")

    /** The storage of the component that runs [request]. */
    fun storage(request: BaseRequest): SharedPreferences? = (request.viewHostRef?.get() as? BaseConnectivityService)?.storage()

    fun read(prefs: SharedPreferences): VCMediaSettings {
        val flags = keys.map { if (prefs.contains(it)) prefs.getBoolean(it, false) else null }
        return VCMediaSettings(flags[0], flags[1], flags[2], flags[3])
    }

    /** Saves the flags [settings] holds; a null flag keeps the saved one. */
    fun write(prefs: SharedPreferences, settings: VCMediaSettings) {
        val editor = prefs.edit()
        VehicleSettingsMapper.mediaSettingsToMap(settings).forEach { (key, value) -> editor.putBoolean(key, value as Boolean) }
        editor.apply()
    }

    fun clear(prefs: SharedPreferences) {
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}

/** Answers the vehicle's radio settings, then publishes them on every change the vehicle reports. */
class MediaStateListener(private val scope: CoroutineScope, private val provider: VehicleProvider) : BaseRequest() {
    private var watching: Job? = null

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        when (val vehicle = provider.mediaSettings()) {
            is VehicleResult.VehicleError -> fail(vehicle.error())
            is VehicleResult.VehicleSuccess -> {
                complete(VehicleSettingsMapper.mediaSettingsToMap(vehicle.value()))
                if (watching?.isActive != true) {
                    watching = scope.launch { provider.settingsChanges().drop(1).collect { publish(VehicleSettingsMapper.mediaSettingsToMap(it)) } }
                }
            }
        }
        callback()
    }
}

/** Answers the profile's saved radio settings. */
class MediaSettingsLoader : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val prefs = SavedMediaSettings.storage(this)
        if (prefs == null) fail(ErrorCodes.notInitialized())
        else complete(VehicleSettingsMapper.mediaSettingsToMap(SavedMediaSettings.read(prefs)))
        callback()
    }
}

/** Reads the vehicle's radio settings into the profile's saved ones, and answers them. */
class MediaVehicleSync(private val provider: VehicleProvider) : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        when (val vehicle = provider.mediaSettings()) {
            is VehicleResult.VehicleError -> fail(vehicle.error())
            is VehicleResult.VehicleSuccess -> {
                SavedMediaSettings.storage(this)?.let { SavedMediaSettings.write(it, vehicle.value()) }
                complete(VehicleSettingsMapper.mediaSettingsToMap(vehicle.value()))
            }
        }
        callback()
    }
}

/**
 * Sends the profile's saved radio settings to the vehicle: answers at once with what it sends,
 * then publishes the vehicle's settings after, or {"error"} when the vehicle could not take them.
 */
class MediaProfileSync(private val scope: CoroutineScope, private val provider: VehicleProvider) : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val prefs = SavedMediaSettings.storage(this)
        if (prefs == null) {
            fail(ErrorCodes.notInitialized())
            callback()
            return
        }
        val saved = SavedMediaSettings.read(prefs)
        complete(VehicleSettingsMapper.mediaSettingsToMap(saved))
        callback()
        scope.launch {
            when (val vehicle = provider.applySettings(saved)) {
                is VehicleResult.VehicleError -> publish(mapOf("error" to ErrorSerializer.serialize(vehicle.error())))
                is VehicleResult.VehicleSuccess -> publish(VehicleSettingsMapper.mediaSettingsToMap(vehicle.value() as VCMediaSettings))
            }
        }
    }
}

/** Answers the frequency ranges of the vehicle's tuner. */
class MediaUpdateHandler(private val provider: VehicleProvider) : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        when (val vehicle = provider.frequencyRanges()) {
            is VehicleResult.VehicleError -> fail(vehicle.error())
            is VehicleResult.VehicleSuccess -> complete(VehicleSettingsMapper.frequencyRangesToMap(vehicle.value()))
        }
        callback()
    }
}

/** Keeps the profile's saved radio settings in step with every change the vehicle reports; answers the saved ones. */
class MediaSettingsUpdater(private val scope: CoroutineScope, private val provider: VehicleProvider) : BaseRequest() {
    private var syncing: Job? = null

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val prefs = SavedMediaSettings.storage(this)
        if (prefs == null) fail(ErrorCodes.notInitialized())
        else {
            if (syncing?.isActive != true) {
                syncing = scope.launch { provider.settingsChanges().collect { SavedMediaSettings.write(prefs, it) } }
            }
            complete(VehicleSettingsMapper.mediaSettingsToMap(SavedMediaSettings.read(prefs)))
        }
        callback()
    }
}

/** Clears the profile's saved radio settings. */
class MediaSettingsReset : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val prefs = SavedMediaSettings.storage(this)
        if (prefs == null) fail(ErrorCodes.notInitialized())
        else {
            SavedMediaSettings.clear(prefs)
            complete(emptyMap<String, Any>())
        }
        callback()
    }
}
