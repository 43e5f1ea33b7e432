package com.zaldetra.global.myuconnect.model

/** The PIN token the backend issues for remote operations, with its expiry (epoch ms). */
data class Pin(
    val token: String = "",
    val expiry: Long = 0L
)
