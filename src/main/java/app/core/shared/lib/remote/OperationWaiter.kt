package app.core.shared.lib.remote

import app.mqtt.message.MqttNotification
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.services.RemoteOperationService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The wait for the result of the remote [command] when results come over the notification broker
 * (RemoteOperationService): created when the backend has taken the command, it listens to the broker's
 * notifications; the first one about a pending command of the session ends the wait, and the command is
 * no longer counted as failed.
 */
class OperationWaiter(private val service: RemoteOperationService, private val command: String) {

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onNotification(message: MqttNotification) {
        val correlationId = message.pushNotification?.correlationId ?: return
        val pending = FcaApplication.sessionHandler().pendingCorrelationIds()
        if (!pending.remove(correlationId)) return
        FcaApplication.sessionHandler().clearOperationStatus(command)
        EventBus.getDefault().unregister(this)
    }
}
