package com.zaldetra.global.myuconnect.model

/** The backend's answer naming the vehicles a user gets notifications for. */
data class NotificationVehicleResponse(
    val vins: List<String>? = null
)
