package com.zaldetra.global.myuconnect.model

/** A PIN reset authorized by the answered security questions: the answers and the new PIN (Base64). */
data class ResetPin(
    val securityQuestions: SecurityQuestionList?,
    val newPin: String?
)
