package com.zaldetra.global.myuconnect.model

/** The PIN reset profile sent to the backend: the PIN token, the new value (Base64) and the PIN change details. */
data class SecurityProfile(
    val token: String? = null,
    val value: String? = null,
    val pinUpdateItems: Any? = null
)

/** A security question with its answer (Base64). */
data class SecurityQuestion(val question: String, val answer: String)

data class SecurityQuestionList(val questions: List<SecurityQuestion>)

/** A question the backend offers, with its id. */
data class SecurityQuestionWithId(val questionId: String? = null, val question: String? = null)

data class SecurityQuestionListWithQuestionId(val questions: List<SecurityQuestionWithId> = emptyList())
