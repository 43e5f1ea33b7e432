package com.zaldetra.global.myuconnect.fragment

/** Kind of banner that DialogUtils.showBanner shows; it picks the banner's colour, icon and place. */
enum class BannerType {
    SUCCESS,
    ALERT,
    ERROR,
    REMINDER,
    ERROR_API_FAIL,
    ERROR_CONNECTION,
    ERROR_CONNECTION_MQTT,
    ERROR_ENTITY_FAIL,
}
