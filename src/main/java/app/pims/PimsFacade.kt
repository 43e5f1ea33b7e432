package app.pims

import android.content.SharedPreferences
import app.core.store.SecureStore
import com.obreno.mmx.foundation.tools.StoreMode

/** The PIMS host of the settings commands (AppLaunchHandler, PushTokenHandler): its preference store. */
interface PimsFacade {
    fun preferenceStore(): PreferenceStore
}

/** The host's preferences, kept through SecureStore. */
class PreferenceStore(private val storage: SharedPreferences) {
    fun put(key: String, value: String?, mode: StoreMode) = SecureStore.put(storage, key, value, mode)

    fun get(key: String, mode: StoreMode): String? = SecureStore.get(storage, key, mode)

    fun remove(key: String, mode: StoreMode) = SecureStore.remove(storage, key, mode)
}
