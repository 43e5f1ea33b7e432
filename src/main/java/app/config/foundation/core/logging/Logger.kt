package app.config.foundation.core.logging

import android.util.Log
import java.io.File

/**
 * The one logger of the vehicle SDK glue and of the app modules that share it. Java callers reach it
 * as Logger.INSTANCE, Logger.LOG, Logger.LOGGER, Logger.log, Logger.logger or statically; Kotlin
 * callers as Logger.x(...). Everything goes to Logcat under one tag, and also to logFile while
 * one is set.
 */
object Logger : LogFiles {
    private const val TAG = "Sdk"

    /** The file the log is also appended to; null writes to Logcat only. */
    @Volatile
    @JvmStatic
    var logFile: File? = null

    override fun currentFile(): File? = logFile

    private fun toFile(level: Char, message: String?, throwable: Throwable? = null) {
        val file = logFile ?: return
        runCatching { file.appendText("$level/$TAG: $message${throwable?.let { " " + Log.getStackTraceString(it) } ?: ""}\n") }
    }

    @JvmField val LOG: Logger = this
    @JvmField val LOGGER: Logger = this
    @JvmField val log: Logger = this
    @JvmField val logger: Logger = this
    @JvmField val instance: Logger = this

    @JvmStatic fun trace(message: String?) { Log.v(TAG, message.toString()); toFile('V', message) }

    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.toString()); toFile('D', message) }

    @JvmStatic fun log(message: String?) { Log.d(TAG, message.toString()); toFile('D', message) }

    @JvmStatic fun info(message: String?) { Log.i(TAG, message.toString()); toFile('I', message) }

    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.toString()); toFile('W', message) }

    @JvmStatic fun warn(throwable: Throwable?, message: String?) { Log.w(TAG, message.toString(), throwable); toFile('W', message, throwable) }

    @JvmStatic fun warning(message: String?) = warn(message)

    @JvmStatic fun error(message: String?) { Log.e(TAG, message.toString()); toFile('E', message) }

    @JvmStatic fun error(error: Any?) = error(error as? Throwable, error.toString())

    @JvmStatic fun error(throwable: Throwable?, message: String?) { Log.e(TAG, message.toString(), throwable); toFile('E', message, throwable) }

    @JvmStatic @JvmOverloads
    fun exception(throwable: Throwable?, message: String? = throwable?.message) = error(throwable, message)

    @JvmStatic fun logError(error: Any?) = error(error)

    @JvmStatic fun logException(throwable: Throwable?) = exception(throwable)
}
