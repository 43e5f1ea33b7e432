package com.zaldetra.global.myuconnect.application

import android.content.Context

/**
 * Whether this device is registered for the PIMS vehicles' services (FcaApplication.pimsManager()):
 * logout marks it unregistered; it is kept across restarts.
 */
class PimsManager(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isRegistered(): Boolean = prefs.getBoolean(KEY_REGISTERED, false)

    fun setRegistered(registered: Boolean) = prefs.edit().putBoolean(KEY_REGISTERED, registered).apply()

    fun unregister() = setRegistered(false)

    companion object {
        private const val PREFS = "pims_manager"
        private const val KEY_REGISTERED = "registered"
    }
}
