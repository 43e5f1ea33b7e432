package app.alerts.util

import android.app.Activity

/** The analytics of the sign-in: the login event, and the analytics token that the AWS login hands out. */
object AnalyticsAgent {
    @Volatile
    var token: String? = null
        private set

    fun setToken(token: String?) {
        this.token = token
    }

    fun trackLogin(activity: Activity, authToken: String) {
        AnalyticsTracker.trackAction(activity, null, "login", mapOf("gcv.user.type" to AnalyticsTracker.userType()))
    }
}
