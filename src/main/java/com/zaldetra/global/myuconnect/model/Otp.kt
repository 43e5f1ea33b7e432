package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** A request for a one-time password, sent through [notificationPreferences] (e-mail or SMS); [otpScope]: what it authorizes. */
data class Otp(
    val notificationPreferences: List<NOTIF_PREFERENCE>,
    val otpScope: OTP_SCOPE? = null
) : Serializable

/** A one-time password typed in by the user, for [otpScope]. */
data class OtpValidate(
    var otp: String? = null,
    var otpScope: OTP_SCOPE? = null
) : Serializable
