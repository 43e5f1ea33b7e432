package com.zaldetra.global.myuconnect.model

/** The one-time code the user entered ([otp]) and what it is checked for ([otpScope]). */
class OtpValidate {
    var otp: String? = null
    var otpScope: OTP_SCOPE? = null
}
