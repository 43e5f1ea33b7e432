package app.core.main.shared.vehicle.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.data.local.NotificationData

/**
 * The notification the insights screen shows in full (NotificationInsightsFragmentArgs: the
 * notification, and whether it was opened from the tray), and what its button opens.
 */
class NotificationInsightsViewModel(private val handle: SavedStateHandle) : BaseViewModel() {

    fun notificationData(): NotificationData? = handle["notificationData"]

    fun isFromTray(): Boolean? = handle["isFromTray"]

    /** The action the notification's button runs: its click action, else its in-app action. */
    fun notificationSource(): String? =
        notificationData()?.notification?.let { it.clickAction ?: it.inApp?.action }

    fun title(): String? = notificationData()?.notification?.inApp?.title

    fun body(): String? = notificationData()?.notification?.inApp?.let { it.body ?: it.subtitle }
}
