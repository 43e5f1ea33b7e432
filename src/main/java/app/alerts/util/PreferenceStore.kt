package app.alerts.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.application.FcaApplication

/** The app's shared preferences: plain values as they are, other values as JSON. */
object PreferenceStore {

    val instance: PreferenceStore get() = this

    @JvmField
    val gson = Gson()

    fun getGson(): Gson = gson

    fun getPreferences(context: Context = FcaApplication.getAppContext()): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun put(view: SharedPreferences, key: String, value: Any?) {
        view.edit().apply {
            @Suppress("UNCHECKED_CAST")
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Set<*> -> putStringSet(key, value as Set<String>)
                else -> putString(key, gson.toJson(value))
            }
        }.apply()
    }

    /** The value kept under [key], read as the type of [defaultValue]; [defaultValue] when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(view: SharedPreferences, key: String, defaultValue: T): T {
        if (!view.contains(key)) return defaultValue
        return try {
            when (defaultValue) {
                is String -> view.getString(key, defaultValue) as T
                is Boolean -> view.getBoolean(key, defaultValue) as T
                is Int -> view.getInt(key, defaultValue) as T
                is Long -> view.getLong(key, defaultValue) as T
                is Float -> view.getFloat(key, defaultValue) as T
                is Set<*> -> view.getStringSet(key, defaultValue as Set<String>) as T
                null -> view.all[key] as T
                else -> gson.fromJson(view.getString(key, null), (defaultValue as Any).javaClass) as T ?: defaultValue
            }
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun remove(view: SharedPreferences, key: String) {
        view.edit().remove(key).apply()
    }
}
