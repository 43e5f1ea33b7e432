package com.zaldetra.global.myuconnect.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's local store (VehicleRepository.localStore()): JSON documents by key, e.g. the demo
 * data set, kept in private preferences; logout empties it (dao().deleteAll()).
 */
class AppDatabase private constructor(context: Context) {

    private val dao = StoreDao(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))

    fun dao(): StoreDao = dao

    /** The documents of the store. */
    class StoreDao(private val preferences: SharedPreferences) {
        fun insert(key: String, json: String) = preferences.edit().putString(key, json).apply()

        fun get(key: String): String? = preferences.getString(key, null)

        fun keys(): Set<String> = preferences.all.keys

        fun delete(key: String) = preferences.edit().remove(key).apply()

        fun deleteAll() = preferences.edit().clear().apply()
    }

    companion object {
        private const val NAME = "app_database"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase(context.applicationContext).also { instance = it } }
    }
}
