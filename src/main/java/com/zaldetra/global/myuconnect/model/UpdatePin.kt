package com.zaldetra.global.myuconnect.model

/** Change of the account PIN: old and new PIN, both Base64. */
data class UpdatePin(
    val oldPin: String?,
    val newPin: String?
)
