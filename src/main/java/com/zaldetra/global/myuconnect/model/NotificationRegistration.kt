package com.zaldetra.global.myuconnect.model

/** The backend's answer to a push token registration: the id it keeps the device under. */
data class NotificationRegistration(
    val registrationId: String? = null,
    val status: String? = null
)
