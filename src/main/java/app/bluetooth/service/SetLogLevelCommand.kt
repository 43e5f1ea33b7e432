/*
 * Handles a request that changes the log level of the active connection session. It reads the
 * nested 'monitoring' map from the request parameters, takes its 'logLevel' string and matches it
 * against the LogLevel values, ignoring case. Each failure is logged, serialized into error and
 * reported through callback with an early return; success sets an empty result before the
 * callback.
 */
package app.bluetooth.service

import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorMessages
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.foundation.core.ErrorSerializer
import app.config.o2x.ConnectionSession
import app.config.o2x.data.SessionHolder
import com.obreno.pims.o2x.commands.LogLevel

/**
 * Sets the log level given in the 'monitoring' parameter.
 */
class SetLogLevelCommand() : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        Logger.debug("parameters: $parameters")

        // The session comes from the host reference held by the base request; if it is missing or
        // not a ConnectionSession, no parameters are read and a no-active-session error is
        // returned.
        val connection = this.viewHostRef?.get() as? ConnectionSession
        if (connection == null) {
            val trunkError = SessionHolder.noActiveSessionError()
            Logger.error(trunkError.toString())
            this.error = ErrorSerializer.serialize(trunkError)
            callback()
            return
        }

        //region monitoring
        val monitoring: Map<String, String>
        try {
            val params = this.parameters
            if (params == null) {
                throw ErrorFactory2.missingParameter("monitoring")
            }
            if (params.isEmpty()) {
                throw ErrorFactory2.missingParameter("monitoring")
            }
            if (!params.containsKey("monitoring")) {
                throw ErrorFactory2.missingParameter("monitoring")
            }
            // A non-map value, such as a string, is reported as a type error rather than as a
            // missing parameter.
            if (params["monitoring"] !is Map<*, *>) {
                throw ErrorFactory2.invalidParameterType("monitoring")
            }
            if (params["monitoring"] is String && (params["monitoring"] as String).isBlank()) {
                throw ErrorFactory2.missingParameter("monitoring")
            }
            if (params["monitoring"] !is Map<*, *>) {
                throw ErrorFactory2.missingParameter("monitoring")
            }
            // Only the outer type is checked, because generics are erased, so entry types are
            // first tested when logLevel is read below.
            monitoring = params["monitoring"] as Map<String, String>
        } catch (exception: AuthError) {
            Logger.error(exception.toString())
            this.error = ErrorSerializer.serialize(exception)
            callback()
            return
        }
        //endregion

        //region logLevel
        val logLevel: LogLevel?
        try {
            // An empty map, e.g. {"monitoring": {}}, is reported as a missing logLevel, the same
            // as an absent key.
            if (monitoring.isEmpty()) {
                throw ErrorFactory2.missingParameter("logLevel")
            }
            if (!monitoring.containsKey("logLevel")) {
                throw ErrorFactory2.missingParameter("logLevel")
            }
            if (monitoring["logLevel"] !is String) {
                throw ErrorFactory2.invalidParameterType("logLevel")
            }
            if (monitoring["logLevel"] is String && (monitoring["logLevel"] as String).isBlank()) {
                throw ErrorFactory2.missingParameter("logLevel")
            }
            if (monitoring["logLevel"] !is String) {
                throw ErrorFactory2.missingParameter("logLevel")
            }
            val logLevelString: String = monitoring["logLevel"] as String
            // The match ignores case on each constant's value, so input differing from a value
            // only in letter case is accepted; no match gives null.
            logLevel = LogLevel.values().find { it.value.equals(logLevelString, true) }
            if (logLevel == null) {
                // An unknown level fails with code 2102 and an invalid-value message instead of
                // the missing or type errors above.
                throw ErrorFactory2.create(2102, ErrorMessages.invalidValue("logLevel"))
            }
        } catch (exception: AuthError) {
            Logger.error(exception.toString())
            this.error = ErrorSerializer.serialize(exception)
            callback()
            return
        }
        //endregion

        when (logLevel) {
            LogLevel.HIGH -> {
                connection.setLogLevel(logLevel)
            }
            LogLevel.LOW -> {
                connection.setLogLevel(logLevel)
            }
        }
        // An empty map signals success with no data to return.
        this.result = emptyMap()
        callback()
    }
}
