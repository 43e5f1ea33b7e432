package com.zaldetra.global.myuconnect.model.voicecode

import java.io.Serializable

/** What resets a forgotten voice code: the one-time-password token and the security answers. */
data class ResetVoiceAuthorization(
    val token: String?,
    val answer: List<QnARequest>?
) : Serializable
