package com.zaldetra.global.myuconnect.model.voicecode

import java.io.Serializable

/** An answer (Base64) to the security question [questionId]. */
data class QnARequest(
    val answer: String?,
    val questionId: String?
) : Serializable
