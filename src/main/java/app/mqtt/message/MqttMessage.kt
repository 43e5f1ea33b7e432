/*
 * Base type that tags each MQTT message with its channel.
 */
package app.mqtt.message

import com.zaldetra.global.myuconnect.entity.MqttChannelType

abstract class MqttMessage(
    open val channelType: MqttChannelType
)
