package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.data.local.NotificationData

/** The backend's notification history of a vehicle, one page of it. */
data class NotificationResponse(
    val notifications: Notifications? = null
) {
    data class Notifications(
        val items: List<NotificationData>? = null,
        val count: Int? = null
    )
}
