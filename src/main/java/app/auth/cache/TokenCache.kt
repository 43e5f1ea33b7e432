package app.auth.cache

import android.content.Context
import android.content.SharedPreferences
import app.core.store.SecureStore
import app.oauth.TokenBody
import com.obreno.mmx.foundation.tools.StoreMode

/** The tokens of the basic authentication and the user's e-mail, kept in the component's store. */
class TokenCache(val context: Context, private val storage: SharedPreferences) {

    fun save(body: TokenBody) {
        body.accessToken?.let { SecureStore.put(storage, KEY_ACCESS, it, StoreMode.SECURE) }
        body.idToken?.let { SecureStore.put(storage, KEY_ID, it, StoreMode.SECURE) }
        body.refreshToken?.let { SecureStore.put(storage, KEY_REFRESH, it, StoreMode.SECURE) }
        body.expiresIn?.let { storage.edit().putLong(KEY_EXPIRY, System.currentTimeMillis() + it * 1000).apply() }
    }

    fun accessToken(): String? = SecureStore.get(storage, KEY_ACCESS, StoreMode.SECURE)
    fun idToken(): String? = SecureStore.get(storage, KEY_ID, StoreMode.SECURE)
    fun refreshToken(): String? = SecureStore.get(storage, KEY_REFRESH, StoreMode.SECURE)

    /** When the access token expires (ms since the epoch), null when unknown. */
    fun expiration(): Long? = storage.getLong(KEY_EXPIRY, 0L).takeIf { it > 0 }

    fun saveCustomerToken(token: String?) = SecureStore.put(storage, KEY_CUSTOMER, token, StoreMode.SECURE)
    fun customerToken(): String? = SecureStore.get(storage, KEY_CUSTOMER, StoreMode.SECURE)

    fun saveEmail(email: String?) = SecureStore.put(storage, KEY_EMAIL, email, StoreMode.SECURE)
    fun email(): String? = SecureStore.get(storage, KEY_EMAIL, StoreMode.SECURE)

    fun clear() {
        listOf(KEY_ACCESS, KEY_ID, KEY_REFRESH, KEY_CUSTOMER, KEY_EMAIL).forEach { SecureStore.remove(storage, it, StoreMode.SECURE) }
        storage.edit().remove(KEY_EXPIRY).apply()
    }

    private companion object {
        const val KEY_ACCESS = "cvs_token"
        const val KEY_ID = "id_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_EXPIRY = "cvs_token_expiry"
        const val KEY_CUSTOMER = "customer_token"
        const val KEY_EMAIL = "email"
    }
}
