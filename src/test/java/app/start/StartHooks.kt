package app.start

import android.app.Activity

/** What the start command does on a screen once it is up (fills the login form with -Dstart.account). */
object StartHooks {
    fun onScreen(activity: Activity) {}
}
