package app.auth.gigya

import app.mqtt.message.MqttNotification
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.entity.MqttChannelType
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A handle on the app's one connection to the notification broker (MQTT over AWS IoT); every
 * instance shares it. The code that connects hands this manager to the connection as its status
 * callback: each status change reaches the callbacks added with [addStatusCallback]. Once connected,
 * [syncEntities] subscribes to the client's entity topics; each message that arrives is posted on
 * the EventBus as an [MqttNotification] of its channel (the topic's last segment).
 */
class MqttManager(
    private val eventBus: EventBus = EventBus.getDefault()
) : AWSIotMqttClientStatusCallback, AWSIotMqttNewMessageCallback {

    fun isConnected(): Boolean = status == AWSIotMqttClientStatus.Connected

    /** [callback] hears the current status at once, then each change. */
    fun addStatusCallback(callback: (AWSIotMqttClientStatus?) -> Unit) {
        statusCallbacks.add(callback)
        status?.let(callback)
    }

    override fun onStatusChanged(newStatus: AWSIotMqttClientStatus?, throwable: Throwable?) {
        status = newStatus
        if (newStatus != AWSIotMqttClientStatus.Connected) subscribedTopics.clear()
        statusCallbacks.forEach { it(newStatus) }
    }

    /**
     * Subscribes the client [clientId] of the broker at [endpoint] to the topics of the entity
     * channels (those with a topic name), so that their updates arrive; topics already subscribed
     * are left alone. Does nothing while not connected.
     */
    fun syncEntities(endpoint: String?, clientId: String?) {
        if (endpoint.isNullOrEmpty() || clientId.isNullOrEmpty() || !isConnected()) return
        val mqttClient = client?.takeIf { clientKey == "$clientId@$endpoint" }
            ?: AWSIotMqttManager(clientId, endpoint).also {
                client = it
                clientKey = "$clientId@$endpoint"
            }
        entityTopics(clientId).filter { subscribedTopics.add(it) }.forEach { topic ->
            mqttClient.subscribeToTopic(topic, AWSIotMqttQos.QOS0, this)
        }
    }

    override fun onMessageArrived(topic: String?, data: ByteArray?) {
        toNotification(topic ?: return, data ?: return)?.let { eventBus.post(it) }
    }

    companion object {
        @Volatile
        private var status: AWSIotMqttClientStatus? = null
        private val statusCallbacks = CopyOnWriteArrayList<(AWSIotMqttClientStatus?) -> Unit>()
        private val subscribedTopics: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
        private var client: AWSIotMqttManager? = null
        private var clientKey: String? = null
        private val gson = Gson()

        /** The topics "<clientId>/<topic name>" of the channels that carry entities. */
        fun entityTopics(clientId: String): List<String> =
            MqttChannelType.values().mapNotNull { type -> type.topicName?.let { "$clientId/$it" } }

        /**
         * Reads a message of [topic]: its channel is the topic's last segment, its JSON gives the
         * vehicle ("vin") and the time ("timestamp"); a NOTIFICATIONS message is itself the
         * notification. Null when the payload is not a JSON object.
         */
        fun toNotification(topic: String, data: ByteArray): MqttNotification? {
            val json = try {
                JsonParser.parseString(String(data, Charsets.UTF_8)) as? JsonObject
            } catch (e: Exception) {
                null
            } ?: return null
            val channelType = MqttChannelType.fromName(topic.substringAfterLast('/'))
            val vin = json.get("vin")?.takeIf { it.isJsonPrimitive }?.asString
            val timestamp = json.get("timestamp")?.takeIf { it.isJsonPrimitive }?.asLong ?: System.currentTimeMillis()
            val push = if (channelType == MqttChannelType.NOTIFICATIONS) gson.fromJson(json, NotificationData::class.java) else null
            return MqttNotification(channelType, vin, timestamp, push)
        }
    }
}
