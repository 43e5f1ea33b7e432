/*
 * Answers a log-path request by putting the current log file's absolute path, or null when there
 * is no file, under "logPath", then invoking callback.
 */
package app.commands

import app.config.foundation.core.logging.LogFiles
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest

internal class LogPathHandler(private val logger: LogFiles = Logger) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        Logger.debug("")
        val path = logger.currentFile()?.absolutePath
        result = mapOf("logPath" to path)
        callback()
    }
}
