/*
 * Answers a connect request by subscribing this request with the subscription manager of its
 * ConnectionSession host, or sets error from the last auth error when there is no such host.
 */
package app.bluetooth.service

import app.config.foundation.core.ErrorSerializer
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.o2x.ConnectionSession
import app.config.o2x.data.SessionHolder

class ConnectHandler : BaseRequest() {
    override suspend fun execute(next: () -> Unit) {
        super.execute(next)
        Logger.info("parameters: $parameters")
        // A missing reference, a cleared reference and a host of another type all give null here.
        val view = viewHostRef?.get() as? ConnectionSession
        if (view == null) {
                val authError = SessionHolder.lastAuthError()
                Logger.error(authError.toString())
                this.error = ErrorSerializer.serialize(authError)
                next.invoke()
                return
            }

            view.subscriptionManager().subscribe(this)

            result = emptyMap<String, Any>()

            next.invoke()
    }

}
