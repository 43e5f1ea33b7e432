/*
 * Keeps only notifications whose nested notificationId matches one of two fixed values. A null
 * list gives an empty list.
 */
package app.alerts.util

import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object NotificationFilter {
    fun filterNotifications(notifications: List<NotificationData>?): List<NotificationData> {
        return notifications?.filter {
            // A null anywhere along this chain drops the entry.
            when (it.notification?.data?.notificationId) {
                null -> false
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") -> true
                else -> false
            }
        } ?: emptyList()
    }
}
