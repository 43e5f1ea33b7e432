package com.zaldetra.global.myuconnect.model.voicecode

data class CreateVoicePinRequest(
    val pinCode: String,
    val pudValid: Boolean,
    val pudExecution: Boolean
)
