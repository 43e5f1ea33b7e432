// Stand-in for Firebase Remote Config (not served by Maven Central), written from the app's calls:
// the values live in memory. setDefaultsAsync gives the defaults; no server is reached, so
// fetchAndActivate completes successfully with the values it holds (and reports that nothing new
// was activated). A key that is absent (or null) reads as "" / false.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any?>): Task<Void?> {
        synchronized(values) {
            for ((key, value) in defaults) {
                if (value == null) values.remove(key) else values[key] = value.toString()
            }
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String?): String = synchronized(values) { values[key] } ?: ""

    fun getBoolean(key: String?): Boolean = getString(key).trim().lowercase().let { it == "true" || it == "1" }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
