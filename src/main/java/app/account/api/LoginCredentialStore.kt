package app.account.api

import android.content.SharedPreferences

/**
 * Keeps the e-mail and password of the last sign-in of an enrollment so that the app can sign in with
 * them when the enrollment ends (in the app's private preferences).
 */
class LoginCredentialStore(private val preferences: SharedPreferences) {

    data class Credentials(val email: String, val password: String)

    fun storeCredentials(credentials: Credentials) {
        preferences.edit()
            .putString(KEY_EMAIL, credentials.email)
            .putString(KEY_PASSWORD, credentials.password)
            .apply()
    }

    fun credentials(): Credentials? {
        val email = preferences.getString(KEY_EMAIL, null) ?: return null
        val password = preferences.getString(KEY_PASSWORD, null) ?: return null
        return Credentials(email, password)
    }

    fun clear() {
        preferences.edit().remove(KEY_EMAIL).remove(KEY_PASSWORD).apply()
    }

    companion object {
        const val KEY_EMAIL = "enrollment_login_email"
        const val KEY_PASSWORD = "enrollment_login_password"
    }
}
