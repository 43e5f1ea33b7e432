package com.zaldetra.global.myuconnect.application

import android.content.Context

/** The stored sign-in token (FcaApplication.authPreferences()): the JWT of the last sign-in, e.g. the demo account's. */
class AuthPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveToken(jwt: String) = prefs.edit().putString(KEY_TOKEN, jwt).apply()

    fun token(): String? = prefs.getString(KEY_TOKEN, null)

    fun clear() = prefs.edit().clear().apply()

    companion object {
        private const val PREFS = "auth_preferences"
        private const val KEY_TOKEN = "token"
    }
}
