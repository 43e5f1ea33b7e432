package com.zaldetra.global.myuconnect.model

/** Where a one-time password is sent. */
enum class NOTIF_PREFERENCE {
    EMAIL,
    SMS
}
