package app.alerts.util

/** The app's log of messages and errors (kept by [DebugLog]). */
object ErrorLogger {
    @JvmStatic
    fun log(message: String?) = DebugLog.log(message.toString())

    @JvmStatic
    fun logError(e: Throwable?) = DebugLog.logError(e)
}
