/*
 * Applies three Long settings (scan, loose connection, change status) to the ConnectionSession
 * reached through the request's view host reference. Results go back through the inherited error
 * and result fields, followed by sendResult. Each value comes from requiredLong. A failure
 * carrying the aborting code ends the request, and any other failure takes the session's default.
 * The setters run only after all three values are resolved, so an aborted request changes nothing.
 */
package app.bluetooth.service

import app.config.o2x.ConnectionSession
import app.config.o2x.data.SessionHolder
import app.config.foundation.core.AuthError
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.serialize
import app.config.foundation.request.BaseRequest

class ApplySettings : BaseRequest() {

  override suspend fun execute(sendResult: () -> Unit) {
    super.execute(sendResult)
    Logger.debug("parameters: $parameters")
    // If the host is absent or is not a ConnectionSession, the request serializes the holder's
    // missing-session error and returns before reading any parameter.
    val session = viewHostRef?.get() as? ConnectionSession ?: run {
      val error = SessionHolder.missingSessionError()
      Logger.error(error.toString())
      this.error = error.serialize()
      sendResult.invoke()
      return
    }
    // Error code 2102 aborts the request; any other parameter error falls back to the session's default
    val scan: Long = try {
      requiredLong(parameters, "scan")
    } catch (e: AuthError) {
      if (e.code != 2102) {
        session.defaultScan()
      } else {
        Logger.error(e.toString())
        this.error = e.serialize()
        sendResult.invoke()
        return
      }
    }
    // For example, with only scan = 5L supplied, scan becomes 5 and this key's missing-parameter
    // error falls back to defaultLooseConnection(), unless that error carries the aborting code.
    val looseConnection: Long = try {
      requiredLong(parameters, "looseConnection")
    } catch (e: AuthError) {
      if (e.code != 2102) {
        session.defaultLooseConnection()
      } else {
        Logger.error(e.toString())
        this.error = e.serialize()
        sendResult.invoke()
        return
      }
    }
    val changeStatus: Long = try {
      requiredLong(parameters, "changeStatus")
    } catch (e: AuthError) {
      if (e.code != 2102) {
        session.defaultChangeStatus()
      } else {
        Logger.error(e.toString())
        this.error = e.serialize()
        sendResult.invoke()
        return
      }
    }
    session.setScan(scan)
    session.setLooseConnection(looseConnection)
    session.setChangeStatus(changeStatus)
    // Success carries no data, only an empty result map.
    result = emptyMap()
    sendResult.invoke()
  }

  // Reads a required Long parameter; absent keys and blank strings count as missing, other types as invalid
  private fun requiredLong(params: Map<String, *>?, key: String): Long {
    if (params == null) {
      throw ErrorFactory2.missingParameter(key)
    }
    if (params.isEmpty()) {
      throw ErrorFactory2.missingParameter(key)
    }
    if (!params.containsKey(key)) {
      throw ErrorFactory2.missingParameter(key)
    }
    // Any present value that is not a Long, including null or an Int, raises invalidParameter.
    if (params[key] !is Long) {
      throw ErrorFactory2.invalidParameter(key)
    }
    val value = params[key]
    if (value is String && value.isBlank()) {
      throw ErrorFactory2.missingParameter(key)
    }
    if (params[key] !is Long) {
      throw ErrorFactory2.missingParameter(key)
    }
    return params[key] as Long
  }

}
