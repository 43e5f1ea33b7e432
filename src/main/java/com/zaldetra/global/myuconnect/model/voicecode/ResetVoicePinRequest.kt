package com.zaldetra.global.myuconnect.model.voicecode

/** Body of the voice PIN reset: the new PIN (Base64), the OTP token and the security answers. */
data class ResetVoicePinRequest(
    val newPinCode: String,
    val otpToken: String?,
    val securityAnswers: List<QnARequest>?,
    val sdp: String?
)
