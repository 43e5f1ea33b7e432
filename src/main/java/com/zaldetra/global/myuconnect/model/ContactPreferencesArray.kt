package com.zaldetra.global.myuconnect.model

/**
 * The notification settings of the account's contacts: per contact, the groups switched on or off,
 * and the account's contact limits.
 */
data class ContactPreferencesArray(
    val contacts: List<Contact?>? = null,
    val config: NotificationContact.Get.Config? = null
) {
    data class Contact(
        val contactId: String? = null,
        val contactType: String? = null,
        val notificationPreferences: List<Preference?>? = null
    )

    data class Preference(val group: String? = null, val enabled: Boolean? = null)
}
