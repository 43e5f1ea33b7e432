package com.zaldetra.global.myuconnect.model.voicecode

data class UpdateVoicePinUserPreferencesRequest(
    val pudValid: Boolean,
    val pudExecution: Boolean
)
