/*
 * Reports whether the session's configuration is enabled, returning the flag under the single key
 * "o2x". Without a ConnectionSession host, it serializes the missing-session error instead and
 * still calls sendResult.
 */
package app.bluetooth.service

import app.config.o2x.ConnectionSession
import app.config.o2x.data.SessionHolder
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.serialize
import app.config.foundation.request.BaseRequest

class ReportStatus : BaseRequest() {

  override suspend fun execute(sendResult: () -> Unit) {
    super.execute(sendResult)
    Logger.debug("parameters: $parameters")
    val session = viewHostRef?.get() as? ConnectionSession ?: run {
      val error = SessionHolder.missingSessionError()
      Logger.error(error.toString())
      this.error = error.serialize()
      sendResult.invoke()
      return
    }
    val o2x = session.config().isEnabled()
    result = mapOf("o2x" to o2x)
    sendResult.invoke()
  }

}
