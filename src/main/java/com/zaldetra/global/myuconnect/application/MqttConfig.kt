package com.zaldetra.global.myuconnect.application

/** The MQTT broker's endpoint and the client id this app connects with (FcaApplication.config). */
data class MqttConfig(
    var endpoint: String? = null,
    var clientId: String? = null
)
