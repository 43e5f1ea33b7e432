package com.zaldetra.global.myuconnect.model

import com.google.gson.annotations.SerializedName
import com.zaldetra.global.myuconnect.data.local.NotificationData

/** One page of the notifications of an account or a vehicle, as the backend answers it. */
data class NotificationResponse(
    @SerializedName("notifications") private val page: Notifications? = null
) {
    /** The page (null when the answer holds none). */
    fun getNotifications(): Notifications? = page

    data class Notifications(
        val items: List<NotificationData>? = null,
        val count: Int? = null
    )
}
