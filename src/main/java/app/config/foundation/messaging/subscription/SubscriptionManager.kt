package app.config.foundation.messaging.subscription

import app.config.foundation.command.CommandName
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.request.BaseRequest
import com.obreno.mmx.foundation.tools.CommandStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The requests that asked for updates, and the values handlers leave for each other. A
 * publication goes to every subscribed request: {"topic", "status", "data" or "error"} plus the
 * publication's parameters.
 */
class SubscriptionManager {
    private val subscribers = CopyOnWriteArrayList<BaseRequest>()
    private val values = ConcurrentHashMap<String, Any>()

    fun subscribe(request: BaseRequest) {
        if (!subscribers.contains(request)) subscribers.add(request)
    }

    fun setSubscription(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun subscription(key: String): Any? = values[key]

    fun publish(topic: CommandName, payload: Map<String, Any?>, params: Map<String, Any> = emptyMap()) {
        send(params + mapOf("topic" to topic.value, "status" to CommandStatus.SUCCEEDED.name, "data" to payload))
    }

    fun publishError(topic: CommandName, error: AuthError, params: Map<String, Any> = emptyMap()) {
        send(params + mapOf("topic" to topic.value, "status" to CommandStatus.FAILED.name, "error" to ErrorSerializer.serialize(error)))
    }

    private fun send(update: Map<String, Any?>) {
        subscribers.forEach { it.publish(update) }
    }
}
