package com.zaldetra.global.myuconnect.model.enrollment

/** The enrollment code read from the head unit's QR code (or typed in), sent for validation. */
data class EnrollmentQRCode2FACode(val code: String)

/** An SMS one-time code and the operation it confirms (e.g. "mobilehu"). */
data class EnrollmentSMSOTPCodeOperation(val code: String, val operation: String)

/** The backend's answer to an enrollment code or SMS code. */
data class EnrollmentQRCodeValidateResponse(
    val valid: Boolean = false,
    val vin: String? = null
)

/** A short link to expand (Bitly's "bitlink" is the link without its scheme). */
data class BitlyURLRequestData(val bitlink_id: String)

data class ExpandBitlyURLResponse(val long_url: String? = null, val link: String? = null)

/** A failed sign-in: the service's error code, its message, and whether it came from the session-token sign-in. */
data class LoginError(val errorCode: String, val message: String?, val fromToken: Boolean)
