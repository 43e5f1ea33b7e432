package com.zaldetra.global.myuconnect.entity

/** Events a DISCOVERY MQTT message carries: a vehicle was added to or removed from the account. */
enum class MqttChannelEvents { VEHICLE_ADDED, VEHICLE_REMOVED }
