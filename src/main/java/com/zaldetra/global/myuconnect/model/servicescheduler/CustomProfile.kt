package com.zaldetra.global.myuconnect.model.servicescheduler

/** The owner as the scheduler books for them: name, email and phone. */
data class CustomProfile(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null
)
