package com.zaldetra.global.myuconnect.application

/** App-wide settings that screens change (FcaApplication.settings): whether the account's data must be loaded again. */
class AppSettings {
    /** A load of the account's data failed (ShareActivity), so the next screen loads it again. */
    var isRefreshRequired: Boolean = false
        private set

    fun setRequiresRefresh(required: Boolean) {
        isRefreshRequired = required
    }
}
