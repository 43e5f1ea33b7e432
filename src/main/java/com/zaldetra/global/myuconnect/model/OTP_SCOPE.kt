package com.zaldetra.global.myuconnect.model

/** What a one-time password authorizes. */
enum class OTP_SCOPE {
    RESET_VOICE_PIN
}
