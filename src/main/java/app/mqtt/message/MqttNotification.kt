package app.mqtt.message

import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.entity.MqttChannelEvents
import com.zaldetra.global.myuconnect.entity.MqttChannelType

/**
 * Represent a notification received for the mqtt suitable channel type
 *
 * @property channelType channel type of the message
 * @property vin vehicle vin identification
 * @property timestamp timestamp value of the notification received
 * @property pushNotification if present, contains the notification data
 * @property event if present, contains the channel event
 */
data class MqttNotification(
    override val channelType: MqttChannelType,
    val vin: String? = null,
    val timestamp: Long,
    val pushNotification: NotificationData? = null,
    var event: MqttChannelEvents? = null
) : MqttMessage(channelType)
