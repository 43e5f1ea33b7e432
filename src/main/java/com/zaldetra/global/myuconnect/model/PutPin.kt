package com.zaldetra.global.myuconnect.model

/** A new PIN (Base64) set on the account. */
data class PutPin(
    val pin: String?
)
