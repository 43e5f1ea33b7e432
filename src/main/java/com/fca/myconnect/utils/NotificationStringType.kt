package com.fca.myconnect.utils

/** Which text of a notification's in-app part to read (app.util.getNotificationString). */
enum class NotificationStringType {
    IN_APP_NOTIFICATION_TITLE,
    IN_APP_NOTIFICATION_SUBTITLE,
    IN_APP_NOTIFICATION_BODY
}

/** A notification contact's name: letters, spaces and . ' - , up to 50 characters. */
val notificationContactNameRX = Regex("^[\\p{L} .'-]{0,50}$")
