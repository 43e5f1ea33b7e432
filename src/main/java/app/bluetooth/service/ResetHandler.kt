/*
 * Forwards a reset request's parameters to a ConnectionSession host by storing them under the
 * reset key in its subscription manager, then returns an empty result. Without such a host, the
 * last auth error is serialized into error.
 */
package app.bluetooth.service

import app.config.foundation.core.ErrorSerializer
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.o2x.ConnectionSession
import app.config.o2x.data.ManagerKeys
import app.config.o2x.data.SessionHolder

class ResetHandler : BaseRequest() {
    override suspend fun execute(next: () -> Unit) {
        super.execute(next)
        Logger.info("parameters: $parameters")

        val viewHost = this.viewHostRef?.get()
        val obj = viewHost as? ConnectionSession

        if (obj == null) {
                val error = SessionHolder.lastAuthError()
                Logger.error("$error")
                this.error = ErrorSerializer.serialize(error)
                next.invoke()
            // Returning here keeps next from being invoked a second time below.
            return
        }

        // The host is read again; the cast throws if it is gone by now
        (this.viewHostRef?.get() as ConnectionSession).subscriptionManager().setSubscription(
            ManagerKeys.resetKey(),
            parameters
        )

        this.result = emptyMap<String, Any>()
        next.invoke()
    }
}
