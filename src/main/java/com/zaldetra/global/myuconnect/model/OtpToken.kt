package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** Token the backend answers for a validated one-time password. */
data class OtpToken(
    var token: String? = null
) : Serializable
