package com.zaldetra.global.myuconnect.fragment

/** State of the vehicle connection that a connection banner reports. */
enum class MqttBannerKind {
    CONNECTING,
    CONNECTION_ERROR,
    CONNECTION_LOST,
    API_FAIL,
}
