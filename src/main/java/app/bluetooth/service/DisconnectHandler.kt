/*
 * Handles a disconnect by releasing the injected controller and returning an empty result; with a
 * null controller the release is skipped, but the result is still set.
 */
package app.bluetooth.service

import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.service.contract.ServiceController

class DisconnectHandler(val controller: ServiceController?) : BaseRequest() {
    override suspend fun execute(next: () -> Unit) {
        super.execute(next)
        Logger.info("parameters: $parameters")

            controller?.release()

            result = emptyMap<String, Any>()
            next.invoke()
    }

}
