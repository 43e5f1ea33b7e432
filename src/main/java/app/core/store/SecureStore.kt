package app.core.store

import android.content.SharedPreferences
import com.obreno.mmx.foundation.tools.StoreMode

/** The values a PIMS component keeps in its private store (BaseConnectivityService.storage()). */
object SecureStore {
    fun put(storage: SharedPreferences, key: String, value: String?, mode: StoreMode) {
        storage.edit().putString(key, value).apply()
    }

    fun get(storage: SharedPreferences, key: String, mode: StoreMode): String? = storage.getString(key, null)

    fun remove(storage: SharedPreferences, key: String, mode: StoreMode) {
        storage.edit().remove(key).apply()
    }
}
