package com.zaldetra.global.myuconnect.application

import android.os.SystemClock
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Told by ApplicationObserver when the app comes to the foreground or goes to the background: back in
 * the foreground after longer than one pseudo-real-time period, a signed-in user's selected vehicle
 * gets its status refreshed at once.
 */
class AppLifecycleManager {
    private var backgroundSince = 0L

    fun onAppBackground() {
        backgroundSince = SystemClock.elapsedRealtime()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun onAppForeground() {
        val away = backgroundSince != 0L &&
            SystemClock.elapsedRealtime() - backgroundSince > FcaApplication.PSEUDO_REAL_TIME_PERIOD_MS
        backgroundSince = 0L
        val session = FcaApplication.sessionHandler()
        val vin = session.selectedVehicle().vin
        if (away && session.isLoggedIn() && !vin.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.IO) { FcaApplication.vehicleRepository().refreshVehicleStatus(vin, vin) }
        }
    }
}
