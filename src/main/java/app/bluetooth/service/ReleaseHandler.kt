/*
 * Handles a release request on a ConnectionSession host. It writes two states under the release
 * key, then stops the session's controller and returns an empty result. With no such host, it sets
 * error from the last auth error and returns early.
 */
package app.bluetooth.service

import app.config.foundation.core.ErrorSerializer
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.o2x.ConnectionSession
import app.config.o2x.data.ManagerFlags
import app.config.o2x.data.ManagerKeys
import app.config.o2x.data.SessionHolder

class ReleaseHandler : BaseRequest() {
    override suspend fun execute(next: () -> Unit) {
        super.execute(next)
        Logger.info("parameters: $parameters")
        val obj = viewHostRef?.get() as? ConnectionSession
        if (obj == null) {
                val error = SessionHolder.lastAuthError()
                Logger.error(error.toString())
                this.error = ErrorSerializer.serialize(error)
                next.invoke()
                return
            }

            // The initial state is written before the released state, so the released state is the
            // last value left under the release key.
            obj.subscriptionManager().setSubscription(
                ManagerKeys.releaseKey(),
                ManagerFlags.initialState()
            )
            obj.subscriptionManager().setSubscription(
                ManagerKeys.releaseKey(),
                ManagerFlags.releasedState()
            )

            obj.controller?.stop()
            this.result = emptyMap<String, Any>()
            next.invoke()
    }

}
