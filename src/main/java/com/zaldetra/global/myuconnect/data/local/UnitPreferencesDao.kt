package com.zaldetra.global.myuconnect.data.local

import android.content.SharedPreferences
import com.google.gson.Gson

/** Keeps each user's [UnitPreferences] (as JSON, in [preferences], one entry per user). */
class UnitPreferencesDao(private val preferences: SharedPreferences) {

    private val gson = Gson()

    fun getByUserSync(userId: String?): UnitPreferences? =
        userId?.let { preferences.getString(KEY_PREFIX + it, null) }?.let { gson.fromJson(it, UnitPreferences::class.java) }

    fun insert(unitPreferences: UnitPreferences) {
        preferences.edit().putString(KEY_PREFIX + unitPreferences.userId, gson.toJson(unitPreferences)).apply()
    }

    private companion object {
        const val KEY_PREFIX = "unit_preferences_"
    }
}
