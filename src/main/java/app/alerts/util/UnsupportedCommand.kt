package app.alerts.util

import com.zaldetra.global.myuconnect.utils.RemoteOperations

/** The event names a command that the app's remote operations don't hold (the banner then reports its notification id). */
fun String.isUnsupportedCommand(): Boolean = RemoteOperations.values().none { it.name.equals(this, ignoreCase = true) }
