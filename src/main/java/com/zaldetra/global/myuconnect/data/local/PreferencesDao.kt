package com.zaldetra.global.myuconnect.data.local

import android.content.SharedPreferences
import com.google.gson.Gson

/** Keeps the user's [Preferences] (language, country ...) from the account's profile, as JSON in [preferences]. */
class PreferencesDao(private val preferences: SharedPreferences) {

    private val gson = Gson()

    fun get(): Preferences? = preferences.getString(KEY, null)?.let { gson.fromJson(it, Preferences::class.java) }

    fun insert(value: Preferences) {
        preferences.edit().putString(KEY, gson.toJson(value)).apply()
    }

    fun clearAll() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "user_preferences"
    }
}
