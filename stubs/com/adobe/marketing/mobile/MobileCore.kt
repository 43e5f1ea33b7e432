// Stand-in for Adobe Mobile Core (not served by Maven Central), written from the app's calls:
// nothing is sent anywhere; the application and the lifecycle session (running or paused, its
// context data and how many times it was started) are kept in memory.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    var application: Application? = null
        private set
    var isLifecycleRunning = false
        private set
    var lifecycleContextData: Map<String, String> = emptyMap()
        private set
    var lifecycleStarts = 0
        private set

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    /** Starts (or resumes) the lifecycle session; a running session is left as it is. */
    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        if (isLifecycleRunning) return
        isLifecycleRunning = true
        lifecycleStarts++
        lifecycleContextData = additionalContextData.orEmpty()
    }

    @JvmStatic
    fun lifecyclePause() {
        isLifecycleRunning = false
    }
}
