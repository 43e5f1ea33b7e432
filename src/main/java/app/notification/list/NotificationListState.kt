/*
 * Holds the notification list with its VIN and an optional view, and vin and view stay mutable.
 */
package app.notification.list

import android.view.View
import com.zaldetra.global.myuconnect.data.local.NotificationData

data class NotificationListState (
       val notifications: List<NotificationData>,
        var vin: String?,
        val hasHistory: Boolean = false,
        var view: View? = null
)
