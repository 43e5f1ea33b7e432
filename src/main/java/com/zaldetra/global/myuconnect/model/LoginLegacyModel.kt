package com.zaldetra.global.myuconnect.model

/** The sign-in of the older backend: sent with the user's name and password, answered with the token. */
data class LoginLegacyModel(
    val username: String? = null,
    val password: String? = null,
    val token: String? = null,
)
