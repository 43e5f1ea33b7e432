package com.zaldetra.global.myuconnect.model

import android.view.View

/**
 * A row of a contact's notification settings: a notification group with its switch ([key],
 * [label], [checked]), or the contact's details row ([contactModel], opened with
 * [arrowClickListener]) or the delete button ([deleteClickListener]).
 */
data class NotificationSetting(
    val key: String,
    val label: String?,
    val description: String?,
    var checked: Boolean,
    val arrowClickListener: View.OnClickListener? = null,
    val contactModel: NotificationContact.Get.Model? = null,
    val deleteClickListener: View.OnClickListener? = null
) {
    val title: String? get() = label
    val subtitle: String? get() = description
    val notificationContactModel: NotificationContact.Get.Model? get() = contactModel
    val editProfileListener: View.OnClickListener? get() = arrowClickListener
    val buttonListener: View.OnClickListener? get() = deleteClickListener
}
