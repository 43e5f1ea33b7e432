package com.zaldetra.global.myuconnect.model

/** The PIN status of a user (GET pin/status): whether the PIN, which guards remote commands, is set. */
data class ConfiguredPin(
    val pinConfigured: Boolean = false
)
