package app.config.foundation.core.logging

import android.util.Log

/**
 * The one logger of the vehicle SDK glue and of the app modules that share it. Java callers reach it
 * as Logger.INSTANCE, Logger.LOG, Logger.LOGGER, Logger.log, Logger.logger or statically; Kotlin
 * callers as Logger.x(...). Everything goes to Logcat under one tag.
 */
object Logger {
    private const val TAG = "Sdk"

    @JvmField val LOG: Logger = this
    @JvmField val LOGGER: Logger = this
    @JvmField val log: Logger = this
    @JvmField val logger: Logger = this
    @JvmField val instance: Logger = this

    @JvmStatic fun trace(message: String?) { Log.v(TAG, message.toString()) }

    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun log(message: String?) { Log.d(TAG, message.toString()) }

    @JvmStatic fun info(message: String?) { Log.i(TAG, message.toString()) }

    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.toString()) }

    @JvmStatic fun warn(throwable: Throwable?, message: String?) { Log.w(TAG, message.toString(), throwable) }

    @JvmStatic fun warning(message: String?) { Log.w(TAG, message.toString()) }

    @JvmStatic fun error(message: String?) { Log.e(TAG, message.toString()) }

    @JvmStatic fun error(error: Any?) { Log.e(TAG, error.toString(), error as? Throwable) }

    @JvmStatic fun error(throwable: Throwable?, message: String?) { Log.e(TAG, message.toString(), throwable) }

    @JvmStatic @JvmOverloads
    fun exception(throwable: Throwable?, message: String? = throwable?.message) { Log.e(TAG, message.toString(), throwable) }

    @JvmStatic fun logError(error: Any?) = error(error)

    @JvmStatic fun logException(throwable: Throwable?) = exception(throwable)
}
