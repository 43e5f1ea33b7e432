package app.notification.list

import android.view.View
import com.zaldetra.global.myuconnect.data.local.NotificationData

/**
 * A page of the notification tray: the notifications of one vehicle ([vin]; null: the account's
 * own), and the page's view once the pager made it.
 */
data class NotificationPageData(
    val vin: String?,
    val notifications: List<NotificationData>,
    var view: View? = null
)
