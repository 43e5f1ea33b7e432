package app.vehicle.viewmodel

import androidx.lifecycle.ViewModel
import app.util.TextHelper

/**
 * The notification groups of a contact's settings (NotificationSettingsFragment): a group's label
 * ([settingValue], the app's text for the group's key; empty for a group the app has no text for,
 * which is not shown) and the order the shown groups come in (the order they were first asked for).
 */
class NotificationViewModel2 : ViewModel() {

    private val order = LinkedHashSet<String>()

    fun settingValue(group: String?): String {
        val label = TextHelper.localize(group)
        if (group != null && label.isNotBlank()) order.add(group)
        return label
    }

    fun settingOrder(): List<String> = order.toList()
}
