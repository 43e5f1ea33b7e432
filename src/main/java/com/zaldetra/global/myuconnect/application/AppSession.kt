package com.zaldetra.global.myuconnect.application

/**
 * The state of one signed-in run of the app that is kept in memory only (FcaApplication.appSession()):
 * reset() at logout drops it, so that the next user starts with no pending error, no PIN screen
 * and the loading indicator signed out.
 */
class AppSession {
    fun reset() {
        FcaApplication.errorPending = false
        FcaApplication.setPinScreenShowing(false)
        FcaApplication.loadingIndicator()?.setLoggedIn(false)
    }
}
