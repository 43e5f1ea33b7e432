package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** A notification received for a vehicle (push, MQTT or the result of a remote operation). */
data class NotificationData(
    val vin: String? = null,
    val eventName: String? = null,
    val correlationId: String? = null,
    val title: String? = null,
    val userId: String? = null,
    val timestamp: Long = 0L,
    var isRead: Boolean = false,
    val serviceAppointmentExtra: String? = null,
    val notification: Notification? = null
) : Serializable
