package app.alerts.util

import android.content.Context

/** Remembers the e-mail and zip code of the last account set up on this device (the sign-in form fills them in). */
object CredentialHelper {
    const val PREFS = "credential_helper"
    const val KEY_EMAIL = "email"
    const val KEY_ZIP = "zip_code"

    fun saveEnabledState(context: Context, email: String, zipCode: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_EMAIL, email)
            .putString(KEY_ZIP, zipCode)
            .apply()
    }

    fun savedEmail(context: Context): String? = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EMAIL, null)
}
